/*
 * Groups data holders as inner classes of one Serializable outer class. Most hold public String
 * fields, some hold a List of their own nested item type, and each overrides toString except
 * AlreadylsTBean and its ListBean. Nothing here parses, checks or copies values: callers assign
 * the fields directly, or use RiderModel's setters, and read them back as text. Every nested type
 * is a non-static inner class, so each instance needs an enclosing instance: outer.new Type() for
 * a bean and holder.new Item() for a list item. Printing a holder chains through List.toString
 * into each element's own toString.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class declares no fields of its own and serves as the enclosing instance for every
 * bean below. Being Serializable, it can be written along with those inner instances that are
 * serializable themselves.
 */
@SuppressWarnings("ALL")
public class unless implements Serializable {

    // Fixed text, not built from any field
    @Override
    public String toString() {
        // Returns the same literal on every call, so logging an outer instance reveals nothing
        // about any bean created from it.
        return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
    }

    /**
     * UserEvaluation(评论)
     */
     public class UserEvaluationBean {

        /**
         * Each field keeps the text exactly as assigned, with no conversion or range check, and an
         * unassigned field stays null.
         */
        public String delay_order;
        public String score;
        public String user_num;
        /**
         * Null until assigned. The holder's toString then prints null, prints [] for an empty
         * list, and otherwise prints each Contents through its own toString, comma separated.
         */
        public List<Contents> contents;

         /**
          * Item type of contents. As an inner class of UserEvaluationBean it is created from a
          * holder instance, for example bean.new Contents().
          */
         public class Contents {

            public String pic;
            public String add_time;
            public String nickname;
            public String meets;
            public String conter;
            public String spend_time;

             @Override
             public String toString() {
                 // A null field prints as the word null inside the quotes. With pic set to a.jpg
                 // and the rest unset, the result begins Contents{pic='a.jpg', add_time='null',
                 // and the remaining fields follow the same pattern.
                 return "Contents{" +
                         "pic='" + pic + '\'' +
                         ", add_time='" + add_time + '\'' +
                         ", nickname='" + nickname + '\'' +
                         ", meets='" + meets + '\'' +
                         ", conter='" + conter + '\'' +
                         ", spend_time='" + spend_time + '\'' +
                         '}';
             }
         }

         @Override
         public String toString() {
             // contents is appended without quotes because it is a List. A two-item list prints as
             // [Contents{...}, Contents{...}].
             return "UserEvaluationBean{" +
                     "delay_order='" + delay_order + '\'' +
                     ", score='" + score + '\'' +
                     ", user_num='" + user_num + '\'' +
                     ", contents=" + contents +
                     '}';
         }

     }


    /**
     * One of only two nested types that implement Serializable, the other being its Goor items.
     * Passing any other nested bean to ObjectOutputStream throws NotSerializableException.
     */
    public  class RecommendBean implements Serializable {

        /**
         * A fixed id keeps old streams readable after compatible edits such as adding a field.
         * Removing a field or changing its type still breaks reading older data.
         */
        private  static final long serialVersionUID = 1L;

        public String id;
        /**
         * For serialization, the list assigned here must itself be serializable, as ArrayList is.
         * Each Goor in it also writes the RecommendBean it belongs to.
         */
        public List<Goor> goor;

        /**
         * Each Goor holds a hidden reference to the RecommendBean that created it. Serializing one
         * Goor therefore also writes that RecommendBean and, through it, the outer instance.
         */
        public class Goor implements Serializable{

            /**
             * Separate from the holder's id, with the same compatibility rule.
             */
            private  static final long serialVersionUID = 1L;

             /**
              * This id hides the holder's field of the same name. Inside Goor, plain id means this
              * field, and the holder's value is reached as RecommendBean.this.id.
              */
             public String id;
            public String blage_id;
            public String orderid;
            public String market_name;
            public String market_address;
            public String marketXx;
            public String marketYy;
            public String memberXx;
            public String memberYy;
            public String member_address;
            public String place_time;
            public String da_time;
            public String status;
            public String second;
            public String regiments;
            public String predetermined;
            public String order_on;
            public String ific;
            public String rediorunleg;
            public String order_source;

            @Override
            public String toString() {
                // Some output keys differ from the field names: blage_id prints as blageId, and
                // marketXx, marketYy, memberXx and memberYy print under snake-case keys. Searching
                // logs by the Java field name can therefore miss them.
                return "Goor{" +
                        "id='" + id + '\'' +
                        ", blageId='" + blage_id + '\'' +
                        ", orderid='" + orderid + '\'' +
                        ", market_name='" + market_name + '\'' +
                        ", market_address='" + market_address + '\'' +
                        ", market_xx='" + marketXx + '\'' +
                        ", market_yy='" + marketYy + '\'' +
                        ", member_address='" + member_address + '\'' +
                        ", member_xx='" + memberXx + '\'' +
                        ", member_yy='" + memberYy + '\'' +
                        ", place_time='" + place_time + '\'' +
                        ", da_time='" + da_time + '\'' +
                        ", status='" + status + '\'' +
                        ", second='" + second + '\'' +
                        ", regiments='" + regiments + '\'' +
                        ", predetermined='" + predetermined + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", ific='" + ific + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // goor prints through List.toString, which calls each Goor's toString in list order. A
            // null list prints as goor=null.
            return "RecommendBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    '}';
        }
    }

    /**
     * Flat record with no nested list; all nine fields are text and stay null until set.
     */
    public class NotificationManagerBean {

         public String id;
        public String title;
        public String order_type;
        public String rider_subsidy;
        public String start_time;
        public String end_time;
        public String state;
        public String add_time;
        public String city;

        @Override
        public String toString() {
            // Prints the nine fields in declaration order, each quoted, so a null value shows as
            // 'null'.
            return "NotificationManagerBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", order_type='" + order_type + '\'' +
                    ", rider_subsidy='" + rider_subsidy + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", state='" + state + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }
    }
    public class NewTaskBean {

        /**
         * Plain text beside the list; no format is checked when it is set.
         */
        public String banben;
        /**
         * Null until assigned, and printed unquoted by the holder's toString through each Order's
         * own output.
         */
        public List<Order> order;

        @Override
        public String toString() {
            return "NewTaskBean{" +
                    "banben='" + banben + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * Shares many field names with PickUpBean and InDistributionBean, but the types are
         * unrelated. Values move between them only by copying field by field.
         */
        public class Order {

            public String miao;
            public String address_u;
            public String m_xx;
            public String m_yy;
            public String title;
            public String order_on;
            public String distance_m;
            public String distance;
            public String tuan;
            public String o_xx;
            public String o_yy;

            public String s_address;
            public String songtime;
            public String packing;
            public String delaydata;
            public String c_time;
            public String delay;
            public String riderdata;
            public String ific;
            public String jie_time;
            public String rider_state;
            public String orderId;

            @Override
            public String toString() {
                // Prints all 22 fields, but in an order that differs from their declaration,
                // beginning with title. Log output therefore does not follow the source layout.
                return "Order{" +
                        "title='" + title + '\'' +
                        ", address_u='" + address_u + '\'' +
                        ", m_xx='" + m_xx + '\'' +
                        ", m_yy='" + m_yy + '\'' +
                        ", s_address='" + s_address + '\'' +
                        ", jie_time='" + jie_time + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", o_xx='" + o_xx + '\'' +
                        ", miao='" + miao + '\'' +
                        ", tuan='" + tuan + '\'' +
                        ", o_yy='" + o_yy + '\'' +
                        ", rider_state='" + rider_state + '\'' +
                        ", distance_m='" + distance_m + '\'' +
                        ", distance='" + distance + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", songtime='" + songtime + '\'' +
                        ", packing='" + packing + '\'' +
                        ", delaydata='" + delaydata + '\'' +
                        ", c_time='" + c_time + '\'' +
                        ", delay='" + delay + '\'' +
                        ", riderdata='" + riderdata + '\'' +
                        ", ific='" + ific + '\'' +
                        '}';
            }
        }
    }
    /**
     * Its Details type is distinct from the Details types in MyAccountlsBean, MyAccountlsBea2n and
     * AlreadylsBean. Code outside this class must qualify it, as unless.MyAccountBean.Details.
     */
    public class MyAccountBean {

        public String today_order;
        public String delay_order;
        public String complete_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        /**
         * Holds Details created through a MyAccountBean instance. A Details of any other holder
         * type cannot be added here.
         */
        public List<Details> details;

        @Override
        public String toString() {
            // details prints through List.toString, so an empty list shows as details=[] and an
            // unset one as details=null.
            return "MyAccountBean{" +
                    "today_order='" + today_order + '\'' +
                    ", delay_order='" + delay_order + '\'' +
                    ", complete_order='" + complete_order + '\'' +
                    ", complete_a='" + complete_a + '\'' +
                    ", complete_b='" + complete_b + '\'' +
                    ", complete_c='" + complete_c + '\'' +
                    ", complete_d='" + complete_d + '\'' +
                    ", details=" + details +
                    '}';
        }

        /**
         * Declares the same seven fields as AlreadylsBean.Details but is a separate type, so a
         * list of one cannot be assigned to the other's field.
         */
        public class Details {

            public String shouhuo_time;
            public String title;
            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;

            @Override
            public String toString() {
                // Prints the seven fields in declaration order, quoted, with null shown as 'null'.
                return "Details{" +
                        "shouhuo_time='" + shouhuo_time + '\'' +
                        ", title='" + title + '\'' +
                        ", address='" + address + '\'' +
                        ", sh_address='" + sh_address + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", delay='" + delay + '\'' +
                        '}';
            }
        }
    }
     /**
      * The holder and each item both have a field called freeprice. These are independent values:
      * one on the holder and one per item.
      */
     public  class MyAccountlsBean {

        public String freeprice;
        public String order_num;
        /**
         * Elements must be this class's own Details, created as holder.new Details().
         */
        public List<Details> details;

         @Override
         public String toString() {
             return "MyAccountlsBean{" +
                     "freeprice='" + freeprice + '\'' +
                     ", order_num='" + order_num + '\'' +
                     ", details=" + details +
                     '}';
         }

         /**
          * Inside this class, freeprice refers to the item's own field, which hides the holder's.
          * The holder's value is reached as MyAccountlsBean.this.freeprice.
          */
         public class Details {

            public String freeprice;
            public String orderId;
            public String title;
            public String shouhuo_time;

             @Override
             public String toString() {
                 // Prints only this item's four fields; the enclosing holder's values do not
                 // appear.
                 return "Details{" +
                         "freeprice='" + freeprice + '\'' +
                         ", orderId='" + orderId + '\'' +
                         ", title='" + title + '\'' +
                         ", shouhuo_time='" + shouhuo_time + '\'' +
                         '}';
             }
         }
     }

    /**
     * Same fields and nested shape as MyAccountlsBean, but a distinct type. An instance of one
     * cannot be passed where the other is expected.
     */
    public  class MyAccountlsBea2n {

        public String freeprice;
        public String order_num;
        public List<Details> details;

        @Override
        public String toString() {
            return "MyAccountlsBean{" +
                    "freeprice='" + freeprice + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", details=" + details +
                    '}';
        }

        /**
         * A Details type of its own, not interchangeable with MyAccountlsBean.Details even though
         * the fields match.
         */
        public class Details {

            public String freeprice;
            public String orderId;
            public String title;
            public String shouhuo_time;

            @Override
            public String toString() {
                return "Details{" +
                        "freeprice='" + freeprice + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", title='" + title + '\'' +
                        ", shouhuo_time='" + shouhuo_time + '\'' +
                        '}';
            }
        }
    }
    /**
     * Flat record of nine text fields with no list, printed in declaration order by toString.
     */
    public class MarketInfo{


        public String riderid;
        public String marketid;
        public String name;
        public String status;
        public String logo;
        public String phone;
        public String address;
        public String ridersize;
        public String noticeshop;

        @Override
        public String toString() {
            return "MarketInfo{" +
                    "riderid='" + riderid + '\'' +
                    ", marketid='" + marketid + '\'' +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", logo='" + logo + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", ridersize='" + ridersize + '\'' +
                    ", noticeshop='" + noticeshop + '\'' +
                    '}';
        }
    }
    /**
     * Holds two lists, goor and goor_1, whose item types declare the same thirteen field names but
     * are separate classes. An element moves from one list to the other only by copying its fields
     * into a new instance.
     */
    public class MapQDBean {

        public String id;
        /**
         * Accepts only Goor items created from a MapQDBean, for example holder.new Goor().
         */
        public List<Goor> goor;
        /**
         * Accepts only Goor_1 items. A Goor with identical values still cannot be added here.
         */
        public List<Goor_1> goor_1;

        public class Goor {

            public String shops_id;
            public String status;
            public String order_on;
            public String orderId;
            public String market_address;
            public String uid;
            public String member_address;
            public String member_xx;
            public String member_yy;
            public String market_xx;
            public String market_yy;
            public String place_time;
            public String market_name;

            @Override
            public String toString() {
                // Prints all thirteen fields, starting with market_name rather than following
                // declaration order.
                return "Goor{" +
                        "market_name='" + market_name + '\'' +
                        ", market_address='" + market_address + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", shops_id='" + shops_id + '\'' +
                        ", uid='" + uid + '\'' +
                        ", market_xx='" + market_xx + '\'' +
                        ", market_yy='" + market_yy + '\'' +
                        ", member_address='" + member_address + '\'' +
                        ", member_xx='" + member_xx + '\'' +
                        ", member_yy='" + member_yy + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", status='" + status + '\'' +
                        ", place_time='" + place_time + '\'' +
                        '}';
            }
        }

        public class Goor_1 {

            public String shops_id;
            public String status;
            public String member_xx;
            public String order_on;
            public String member_yy;
            public String market_yy;
            public String market_xx;
            public String orderId;
            public String market_address;
            public String uid;
            public String member_address;
            public String place_time;
            public String market_name;

            @Override
            public String toString() {
                // The output is labelled Goor1, without the underscore, and the holder prints this
                // list under the key goor1. Log searches for goor_1 will not find it.
                return "Goor1{" +
                        "member_xx='" + member_xx + '\'' +
                        ", member_yy='" + member_yy + '\'' +
                        ", uid='" + uid + '\'' +
                        ", shops_id='" + shops_id + '\'' +
                        ", member_address='" + member_address + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", status='" + status + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", place_time='" + place_time + '\'' +
                        ", market_xx='" + market_xx + '\'' +
                        ", market_yy='" + market_yy + '\'' +
                        ", market_name='" + market_name + '\'' +
                        ", market_address='" + market_address + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // id is the only quoted entry; both lists are appended unquoted through List.toString.
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }
    }
    public class OrderListBean {

         /**
          * Unlike the other holders, the list is declared and printed first, ahead of the three
          * text fields.
          */
         public List<OrderBean> orderList;
        public String today;
        public String comp;
        public String delay;

         @Override
         public String toString() {
             return "OrderListBean{" +
                     "orderList=" + orderList +
                     ", today='" + today + '\'' +
                     ", comp='" + comp + '\'' +
                     ", delay='" + delay + '\'' +
                     '}';
         }

         /**
          * Entry type of orderList, created from an OrderListBean instance.
          */
         public class OrderBean {

            public String marketTitle;
            public String marketAddress;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;
            public String shouhuo_time;

             @Override
             public String toString() {
                 // Entries print under the label aa rather than the class name, so logs show them
                 // as aa{...}.
                 return "aa{" +
                         "marketTitle='" + marketTitle + '\'' +
                         ", marketAddress='" + marketAddress + '\'' +
                         ", sh_address='" + sh_address + '\'' +
                         ", orderId='" + orderId + '\'' +
                         ", order_on='" + order_on + '\'' +
                         ", delay='" + delay + '\'' +
                         ", shouhuo_time='" + shouhuo_time + '\'' +
                         '}';
             }
         }

     }
     /**
      * The widest record here, with forty-three text fields and a list of Dtelet line items. No
      * field depends on another, and none is filled in or derived here.
      */
     public class OrderDetailsBean {

        public String orderId;
        public String title;
        public String marking;
        public String userLogin_Mobile;
        public String address_shop;
        public String mobile_shop;
        public String address_name;
        public String mobile_member;
        public String address_member;
        public String m_xx;
        public String m_yy;
        public String shop_xx;
        public String shop_yy;
        public String xx;
        public String yy;
        public String mobile_xx;
        public String mobile_yy;
        public String note;
        public String support_time;
        public String freeprice;
        public String reduce;
        public String muchv;
        public String paidan_time;
        public String jiedan_time;
        public String quhuo_time;
        public String songda_time;
        public String turn_time;
        public String distance_m;
        public String distance_member;
        public String order_on;
        public String discount;
        public String delay;
        public String goods_sumPrice;
        public String rider_state;
        public String youhui;
        public String songtime;
        public String ysd_time;
        public String packing;
        public String riderdata;
        public String ific;
        public String photographed;
        public String arriveTime;
         
        public String out_time;
        /**
         * Null until assigned. Each element is a Dtelet created from this bean, as details.new
         * Dtelet().
         */
        public List<Dtelet> dtelet;

         @Override
         public String toString() {
             // out_time is printed last, after dtelet, although it is declared before the list.
             return "OrderDetailsBean{" +
                     "orderId='" + orderId + '\'' +
                     ", title='" + title + '\'' +
                     ", marking='" + marking + '\'' +
                     ", userLogin_Mobile='" + userLogin_Mobile + '\'' +
                     ", address_shop='" + address_shop + '\'' +
                     ", mobile_shop='" + mobile_shop + '\'' +
                     ", address_name='" + address_name + '\'' +
                     ", mobile_member='" + mobile_member + '\'' +
                     ", address_member='" + address_member + '\'' +
                     ", m_xx='" + m_xx + '\'' +
                     ", m_yy='" + m_yy + '\'' +
                     ", shop_xx='" + shop_xx + '\'' +
                     ", shop_yy='" + shop_yy + '\'' +
                     ", xx='" + xx + '\'' +
                     ", yy='" + yy + '\'' +
                     ", mobile_xx='" + mobile_xx + '\'' +
                     ", mobile_yy='" + mobile_yy + '\'' +
                     ", note='" + note + '\'' +
                     ", support_time='" + support_time + '\'' +
                     ", freeprice='" + freeprice + '\'' +
                     ", reduce='" + reduce + '\'' +
                     ", muchv='" + muchv + '\'' +
                     ", paidan_time='" + paidan_time + '\'' +
                     ", jiedan_time='" + jiedan_time + '\'' +
                     ", quhuo_time='" + quhuo_time + '\'' +
                     ", songda_time='" + songda_time + '\'' +
                     ", turn_time='" + turn_time + '\'' +
                     ", distance_m='" + distance_m + '\'' +
                     ", distance_member='" + distance_member + '\'' +
                     ", order_on='" + order_on + '\'' +
                     ", discount='" + discount + '\'' +
                     ", delay='" + delay + '\'' +
                     ", goods_sumPrice='" + goods_sumPrice + '\'' +
                     ", rider_state='" + rider_state + '\'' +
                     ", youhui='" + youhui + '\'' +
                     ", songtime='" + songtime + '\'' +
                     ", ysd_time='" + ysd_time + '\'' +
                     ", packing='" + packing + '\'' +
                     ", riderdata='" + riderdata + '\'' +
                     ", ific='" + ific + '\'' +
                     ", photographed='" + photographed + '\'' +
                     ", arriveTime=" + arriveTime +
                     "', dtelet=" + dtelet +
                     ", out_time=" + out_time +
                     '}';
         }

         /**
          * Line item of dtelet. price and quantity stay text, so any arithmetic on them needs
          * parsing by the caller.
          */
         public class Dtelet{
             public String title;
             public String img;
             public String price;
             public String quantity;
             public String send;

             @Override
             public String toString() {
                 // Prints the five fields in declaration order, quoted.
                 return "Dtelet{" +
                         "title='" + title + '\'' +
                         ", img='" + img + '\'' +
                         ", price='" + price + '\'' +
                         ", quantity='" + quantity + '\'' +
                         ", send='" + send + '\'' +
                         '}';
             }
         }
     }

     /**
      * The only nested type with private fields behind accessors. Each setter stores the argument
      * as given, null included, and each getter returns it unchanged.
      */
     public class RiderModel{

        private String riderName;
        private String riderMobile;
        private String letters;

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public String getRiderMobile() {
            return riderMobile;
        }

        public void setRiderMobile(String riderMobile) {
            this.riderMobile = riderMobile;
        }

         @Override
         public String toString() {
             // Reads the private fields directly, so it shows whatever the setters last stored.
             return "RiderModel{" +
                     "riderName='" + riderName + '\'' +
                     ", riderMobile='" + riderMobile + '\'' +
                     ", letters='" + letters + '\'' +
                     '}';
         }
     }




    /**
     * ldentity(认证)
     */
    public class ldentitybean1 {
        /**
         * Same three fields as ldentitybean below but a separate type. Values move between the two
         * only by copying.
         */
        public String identity_z;
        public String identity_f;
        public String healthy;

        @Override
        public String toString() {
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", healthy='" + healthy + '\'' +
                    '}';
        }
    }
    /**
     * Shares identity_z and identity_f with IdentityHealthy, which has pic where this class has
     * healthy.
     */
    public class ldentitybean {
        public String identity_z;
        public String identity_f;
        public String healthy;

        @Override
        public String toString() {
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", healthy='" + healthy + '\'' +
                    '}';
        }
    }

    /**
     * HomePage(主页的信息)
     */
    public class HomePageBean {
        /**
         * Four text fields, printed in declaration order by toString.
         */
        public String name;
        public String state;
        public String mobile;
        public String photo;

        @Override
        public String toString() {
            return "HomePageBean{" +
                    "name='" + name + '\'' +
                    ", state='" + state + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", photo='" + photo + '\'' +
                    '}';
        }
    }

    /**
     * InDistribution（配送中）
     */
    public class InDistributionBean {

        /**
         * Twenty-three text fields, all printed by toString in declaration order.
         */
        public String orderId;
        public String address;
        public String address_name;
        public String mobile;
        public String xx;
        public String yy;
        public String mobile_xx;
        public String mobile_yy;
        public String order_on;
        public String jie_time;
        public String distance_m;
        public String distance;
        public String rider_state;
        public String songtime;
        public String packing;
        public String miao;
        public String tuan;
        public String c_time;
        public String delaydata;
        public String delay;
        public String riderdata;
        public String ific;
        public String rediorunleg;

        @Override
        public String toString() {
            return "InDistributionBean{" +
                    "orderId='" + orderId + '\'' +
                    ", address='" + address + '\'' +
                    ", address_name='" + address_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", xx='" + xx + '\'' +
                    ", yy='" + yy + '\'' +
                    ", mobile_xx='" + mobile_xx + '\'' +
                    ", mobile_yy='" + mobile_yy + '\'' +
                    ", order_on='" + order_on + '\'' +
                    ", jie_time='" + jie_time + '\'' +
                    ", distance_m='" + distance_m + '\'' +
                    ", distance='" + distance + '\'' +
                    ", rider_state='" + rider_state + '\'' +
                    ", songtime='" + songtime + '\'' +
                    ", packing='" + packing + '\'' +
                    ", miao='" + miao + '\'' +
                    ", tuan='" + tuan + '\'' +
                    ", c_time='" + c_time + '\'' +
                    ", delaydata='" + delaydata + '\'' +
                    ", delay='" + delay + '\'' +
                    ", riderdata='" + riderdata + '\'' +
                    ", ific='" + ific + '\'' +
                    ", rediorunleg='" + rediorunleg + '\'' +
                    '}';
        }
    }
    /**
     * Twenty-five text fields, many sharing names with NewTaskBean.Order and InDistributionBean,
     * though the types are unrelated.
     */
    public class PickUpBean {

        public String orderId;
        public String title;
        public String address_u;
        public String m_xx;
        public String m_yy;
        public String s_address;
        public String jie_time;
        public String order_on;
        public String shop_xx;
        public String shop_yy;
        public String rider_state;
        public String distance_m;
        public String distance;
        public String shop_mobile;
        public String songtime;
        public String miao;
        public String tuan;
        public String packing;
        public String c_time;
        public String delaydata;
        public String delay;
        public String riderdata;
        public String ific;
        public String rediorunleg;
        public String out_time;

        /**
         * Same effect as the implicit default constructor. Like every inner-class constructor it
         * still takes the enclosing instance, so callers write outer.new PickUpBean().
         */
        public PickUpBean() {

        }

        @Override
        public String toString() {
            // Prints all twenty-five fields in declaration order, each quoted.
            return "PickUpBean{" +
                    "orderId='" + orderId + '\'' +
                    ", title='" + title + '\'' +
                    ", address_u='" + address_u + '\'' +
                    ", m_xx='" + m_xx + '\'' +
                    ", m_yy='" + m_yy + '\'' +
                    ", s_address='" + s_address + '\'' +
                    ", jie_time='" + jie_time + '\'' +
                    ", order_on='" + order_on + '\'' +
                    ", shop_xx='" + shop_xx + '\'' +
                    ", shop_yy='" + shop_yy + '\'' +
                    ", rider_state='" + rider_state + '\'' +
                    ", distance_m='" + distance_m + '\'' +
                    ", distance='" + distance + '\'' +
                    ", shop_mobile='" + shop_mobile + '\'' +
                    ", songtime='" + songtime + '\'' +
                    ", miao='" + miao + '\'' +
                    ", tuan='" + tuan + '\'' +
                    ", packing='" + packing + '\'' +
                    ", c_time='" + c_time + '\'' +
                    ", delaydata='" + delaydata + '\'' +
                    ", delay='" + delay + '\'' +
                    ", riderdata='" + riderdata + '\'' +
                    ", ific='" + ific + '\'' +
                    ", rediorunleg='" + rediorunleg + '\'' +
                    ", out_time='" + out_time + '\'' +
                    '}';
        }
    }

    /**
     * Public-field record holding a name and a mobile, like two of RiderModel's fields. The types
     * are unrelated, so values are copied by hand between them.
     */
    public class HcRiderSingleBean {

        public String riderName;
        public String riderMobile;

        @Override
        public String toString() {
            return "HcRiderSingleBean{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    '}';
        }
    }

    /**
     * CityBean(获取城市)
     */
    public class CityBean {
        /**
         * Text fields only; no format or uniqueness is checked when they are set.
         */
        public String id;

        public String name;

        @Override
        public String toString() {
            return "CityBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * DaoDianBean(到达时间)
     */
    public class DaoDianBean {
        /**
         * The single field is text. No date parsing happens here, so it holds whatever format was
         * assigned.
         */
        public String dateArriveTime;

        @Override
        public String toString() {
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }
    }


    public class AlreadylsBean {

        /**
         * Like MyAccountBean, but with month_order where that class has today_order, and no
         * complete_order.
         */
        public String month_order;
        public String delay_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        /**
         * Null until assigned. Elements are this class's own Details, created from an
         * AlreadylsBean instance.
         */
        public List<Details> details;

        @Override
        public String toString() {
            return "AlreadylsBean{" +
                    "month_order='" + month_order + '\'' +
                    ", delay_order='" + delay_order + '\'' +
                    ", complete_a='" + complete_a + '\'' +
                    ", complete_b='" + complete_b + '\'' +
                    ", complete_c='" + complete_c + '\'' +
                    ", complete_d='" + complete_d + '\'' +
                    ", details=" + details +
                    '}';
        }

        /**
         * Separate from MyAccountBean.Details despite matching fields, so the two cannot share a
         * list.
         */
        public class Details {

            public String shouhuo_time;
            public String title;
            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;

            @Override
            public String toString() {
                return "Details{" +
                        "shouhuo_time='" + shouhuo_time + '\'' +
                        ", title='" + title + '\'' +
                        ", address='" + address + '\'' +
                        ", sh_address='" + sh_address + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", delay='" + delay + '\'' +
                        '}';
            }
        }
    }
    /**
     * Neither this class nor ListBean overrides toString. Printing either gives Object's default
     * output: the class name, @ and a hexadecimal hash code, and a printed list shows its entries
     * in that form.
     */
    public class AlreadylsTBean {

        public String a_mark;
        public String b_mark;
        public String c_mark;
        public String d_mark;
        public String ot_m_order;
        public String f_m_order;
        /**
         * Elements are ListBean items created as holder.new ListBean(); null until assigned.
         */
        public List<ListBean> list;

        /**
         * Same seven field names as the Details types above, but unrelated to them.
         */
        public class ListBean {

            public String shouhuo_time;
            public String title;
            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;
        }
    }

    /**
     * AlreadyCompleted（已完成）
     */
    public class AlreadyCompletedBean {

        /**
         * Text fields beside the list. Nothing ties their values to the size or contents of order.
         */
        public String yi;
        public String wei;
        public List<Order> order;

        /**
         * Distinct from NewTaskBean.Order despite the shared simple name, so outside code must
         * qualify which one it means.
         */
        public class Order {

            public String orderId;
            public String order_on;
            public String address_member;
            public String songda_time;
            public String title;
            public String address_shop;
            public String rider_state;

            @Override
            public String toString() {
                // Prints the seven fields in declaration order, quoted.
                return "Order{" +
                        "orderId='" + orderId + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", address_member='" + address_member + '\'' +
                        ", songda_time='" + songda_time + '\'' +
                        ", title='" + title + '\'' +
                        ", address_shop='" + address_shop + '\'' +
                        ", rider_state='" + rider_state + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // order prints through List.toString, with each entry in its own Order form.
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }
    }

    /**
     * Same identity_z and identity_f fields as ldentitybean, plus pic. It is a separate type, and
     * values move between the two only by copying.
     */
    public class IdentityHealthy {

        public String identity_z;
        public String identity_f;
        public String pic;

        @Override
        public String toString() {
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", pic='" + pic + '\'' +
                    '}';
        }
    }

}
