/*
 * Groups plain data holders as inner classes of healthy. Each one keeps public String fields,
 * sometimes alongside a List of a further inner class, and most override toString to print their
 * fields as name='value' pairs. No method here reads input, checks values or computes anything:
 * code that creates these objects fills and reads the fields directly, and the only behavior is
 * building text. Every nested class is a non-static inner class, so an instance can only be made
 * through an enclosing instance, as in h.new CityBean(). healthy, RecommendBean and
 * RecommendBean.Goor are the only types declared Serializable.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own and acts as the enclosing instance for every inner class below. It
 * declares no serialVersionUID, so Java derives one from the class declaration. Changing healthy
 * can therefore make streams written earlier, which carry a healthy along with any serialized
 * RecommendBean, fail to read back with InvalidClassException.
 */
public class healthy implements Serializable {

    // Fixed text; no field values are read.
    @Override
    public String toString() {
        // Every call returns this same text whatever state exists, because the pieces are only
        // literals. Names such as orderId or mobile are not fields of healthy, so editing a label
        // here changes nothing but the printed string.
        return "MapQBean{" +
                "member_xx='', member_yy='', shops_id='', address='', orderId='', status='39" +
                ", order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name=''" +
                ", market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy=''" +
                ", address_name='', mobile_shop='', market_mobile=''" +
                "}";
    }

    /**
     * Keeps three summary values as Strings plus a list of Contents entries. Anything numeric in
     * them stays text, so a reader must parse it and handle null or non-numeric input itself.
     */
    public class UserEvaluationBean {

        public String delay_order;
        public String score;
        public String user_num;
        /**
         * Stays null until assigned, and toString then prints contents=null. An empty list prints
         * contents=[], and a filled one prints each entry through Contents.toString, e.g.
         * [Contents{pic='a', ...}].
         */
        public List<Contents> contents;

        @Override
        public String toString() {
            // A null String field is joined as the word null inside the quotes, so an unset score
            // prints score='null', which reads like a value; check the field itself rather than
            // the printed text.
            return "UserEvaluationBean{" +
                    "delay_order='" + delay_order + '\'' +
                    ", score='" + score + '\'' +
                    ", user_num='" + user_num + '\'' +
                    ", contents=" + contents +
                    '}';
        }

        /**
         * This is an inner class of an inner class. Creating one needs a UserEvaluationBean, which
         * in turn needs a healthy, e.g. h.new UserEvaluationBean().new Contents().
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
                // Prints all six fields in declaration order; any unset one appears as 'null'.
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
    }

    /**
     * Unlike the other holders here, its fields are private, so code outside healthy reaches them
     * only through these getters and setters.
     */
    public class RiderModel {

        private String riderName;
        private String riderMobile;
        private String letters;

        public String getLetters() {
            return letters;
        }

        /**
         * Stores the reference as given with no check, so null or empty text is accepted and later
         * returned unchanged by getLetters.
         */
        public void setLetters(String letters) {
            this.letters = letters;
        }



        public String getRiderName() {
            return riderName;
        }

        /**
         * Same plain assignment as the other setters, with no trimming or validation.
         */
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
            // Reads the fields directly rather than through the getters, so a subclass that
            // overrides a getter does not change this text.
            return "RiderModel{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    ", letters='" + letters + '\'' +
                    '}';
        }

    }



    /**
     * Has the same three fields, the same toString layout and the same printed label as
     * ldentitybean further down, so the printed text cannot tell the two apart. They remain
     * distinct types that cannot be assigned to each other.
     */
    public class ldentitybean1 {
        /**
         * identity_z : 正面
         * identity_f : 反面
         * healthy : 健康证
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
     * Matches MyAccountlsBean field for field, and its toString prints the label MyAccountlsBean.
     * Its nested Details is the separate type healthy.MyAccountlsBea2n.Details, so lists of the
     * two Details types cannot be swapped.
     */
    public class MyAccountlsBea2n {

        @Override
        public String toString() {
            // Reads fields declared below it, which Java allows because the method runs on a fully
            // built object. details is printed via the list's toString, so each element uses
            // Details.toString.
            return "MyAccountlsBean{" +
                    "freeprice='" + freeprice + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", details=" + details +
                    '}';
        }


        public String freeprice;
        public String order_num;
        /**
         * Details here resolves to the inner class declared just below, not to the Details of
         * MyAccountlsBean or of the other holders.
         */
        public List<Details> details;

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
     * Can be built only through a healthy instance, as h.new ldentitybean(), and its fields stay
     * null until set.
     */
    public class ldentitybean {
        /**
         * identity_z : 正面
         * identity_f : 反面
         * healthy : 健康证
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
     * A flat holder of 23 String fields with no list. toString prints every field in declaration
     * order, so a new field must be added in both places to appear in the text.
     */
    public class InDistributionBean {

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
            // The output lists one pair per field. A holder with each field set to x prints
            // InDistributionBean{orderId='x', address='x', ... rediorunleg='x'}.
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
     * Shares identity_z and identity_f with ldentitybean but keeps pic in place of healthy. Its
     * toString still starts with the label ldentitybean, so pic= in the text is what marks it as
     * this type.
     */
    public class IdentityHealthy {
        /**
         * identity_z : 正面
         * identity_f : 反面
         */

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

    /**
     * Four String fields printed in declaration order; nothing here checks or formats mobile or
     * photo.
     */
    public class HomePageBean {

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
     * toString prints riderName before riderMobile, the reverse of the declaration order. Text
     * from this class and from RiderModel therefore begins with the same two names in the same
     * order.
     */
    public class HcRiderSingleBean {

        public String riderMobile;
        public String riderName;

        @Override
        public String toString() {
            return "HcRiderSingleBean{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    '}';
        }
    }

    /**
     * A single-field holder. The toString above the field can read it because where a field sits
     * in a class does not affect access from methods.
     */
    public class DaoDianBean {

        @Override
        public String toString() {
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }

        public String dateArriveTime;

    }

    /**
     * id is a String, so compare ids with equals rather than ==. No class here defines equals or
     * hashCode, so two instances with equal fields are still unequal objects and do not match as
     * map keys.
     */
    public class CityBean {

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
     * Declares no toString, and neither does its ListBean. Printing either gives Object's default,
     * the binary class name such as com.valsalix.ypd.useless.healthy$AlreadylsTBean followed by @
     * and a hexadecimal hash code, instead of the field values.
     */
    public class AlreadylsTBean {

        public String ot_m_order;
        public String f_m_order;
        public String a_mark;
        public String b_mark;
        public String c_mark;
        public String d_mark;
        /**
         * Its elements are the ListBean declared just below, and each one needs an AlreadylsTBean
         * as its enclosing instance.
         */
        public List<ListBean> list;
        /**
         * Has the same seven field names as AlreadylsBean.Details and MyAccountBean.Details, but
         * none of these types is related to the others, so moving data between them means copying
         * field by field.
         */
        public class ListBean {

            public String orderId;
            public String sh_address;
            public String address;
            public String title;
            public String shouhuo_time;
            public String delay;
            public String order_on;

        }
    }

    /**
     * Holds month_order, delay_order and four complete_ fields as Strings, and prints details
     * through Details.toString.
     */
    public class AlreadylsBean {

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


        public String month_order;
        public String delay_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        public List<Details> details;



        /**
         * Same seven fields and the same print order as MyAccountBean.Details, yet a separate
         * type.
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
     * toString prints the two short fields first, then the order list with each element printed
     * through Order.toString.
     */
    public class AlreadyCompletedBean {

        @Override
        public String toString() {
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }

        public String yi;
        public String wei;
        public List<Order> order;



        /**
         * Seven String fields printed in declaration order; an unset rider_state shows as 'null'.
         */
        public class Order {

            public String orderId;
            public String order_on;
            public String address_member;
            public String songda_time;
            public String address_shop;
            public String title;
            public String rider_state;

            @Override
            public String toString() {
                return "Order{" +
                        "orderId='" + orderId + '\'' +
                        ", order_on='" + order_on + '\'' +
                        ", address_member='" + address_member + '\'' +
                        ", songda_time='" + songda_time + '\'' +
                        ", address_shop='" + address_shop + '\'' +
                        ", title='" + title + '\'' +
                        ", rider_state='" + rider_state + '\'' +
                        '}';
            }
        }
    }

    /**
     * Has the same fields and printing as MyAccountlsBea2n, and here the printed label matches the
     * class name.
     */
    public class MyAccountlsBean {

        @Override
        public String toString() {
            return "MyAccountlsBean{" +
                    "freeprice='" + freeprice + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", details=" + details +
                    '}';
        }


        public String freeprice;
        public String order_num;
        public List<Details> details;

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
     * Has the fields of AlreadylsBean except month_order, and adds today_order and complete_order.
     * toString prints them all, with details last.
     */
    public class MyAccountBean {

        @Override
        public String toString() {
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

        public String today_order;
        public String delay_order;
        public String complete_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        public List<Details> details;

        /**
         * Another independent Details type with the seven names shared by AlreadylsBean.Details.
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
     * Nine String fields printed in declaration order. riderid and marketid are text, so matching
     * them needs equals.
     */
    public class MarketInfo {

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
     * Carries an id and two lists whose element types, Goor and Goor_1, have the same 13 field
     * names in a different order. The text labels the second list goor1, without the underscore of
     * the field goor_1.
     */
    public class MapQDBean {

        @Override
        public String toString() {
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }

        public String id;
        public List<Goor> goor;
        public List<Goor_1> goor_1;

        /**
         * Prints its 13 fields in declaration order, so a Goor and a Goor_1 with equal values
         * produce text listing the fields in different orders.
         */
        public class Goor {
            @Override
            public String toString() {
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

            public String market_name;
            public String market_address;
            public String orderId;
            public String shops_id;
            public String uid;
            public String market_xx;
            public String market_yy;
            public String member_address;
            public String member_xx;
            public String member_yy;
            public String order_on;
            public String status;
            public String place_time;


        }

        /**
         * Not a subtype of Goor despite sharing every field name, so an element from one list
         * cannot be added to the other.
         */
        public class Goor_1 {
            @Override
            public String toString() {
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

            public String member_xx;
            public String member_yy;
            public String uid;
            public String shops_id;
            public String member_address;
            public String orderId;
            public String status;
            public String order_on;
            public String place_time;
            public String market_xx;
            public String market_yy;
            public String market_name;
            public String market_address;


        }
    }

    /**
     * Holds one banben String plus a list of Order. That Order is its own inner type, separate
     * from AlreadyCompletedBean.Order.
     */
    public class NewTaskBean {


        public String banben;
        public List<Order> order;

        @Override
        public String toString() {
            return "NewTaskBean{" +
                    "banben='" + banben + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * Has 22 String fields, printed in the same order as they are declared below the method.
         * It overlaps InDistributionBean and PickUpBean by name only; no type is shared.
         */
        public class Order {
            @Override
            public String toString() {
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


            public String title;
            public String address_u;
            public String m_xx;
            public String m_yy;
            public String s_address;
            public String jie_time;
            public String order_on;
            public String o_xx;
            public String miao;
            public String tuan;
            public String o_yy;
            public String rider_state;
            public String distance_m;
            public String distance;
            public String orderId;
            public String songtime;
            public String packing;
            public String delaydata;
            public String c_time;
            public String delay;
            public String riderdata;
            public String ific;
        }
    }

    /**
     * Prints orderList first, with each element going through OrderBean.toString, then today, comp
     * and delay.
     */
    public class OrderListBean {

        @Override
        public String toString() {
            return "OrderListBean{" +
                    "orderList=" + orderList +
                    ", today='" + today + '\'' +
                    ", comp='" + comp + '\'' +
                    ", delay='" + delay + '\'' +
                    '}';
        }

        public List<OrderBean> orderList;
        public String today;
        public String comp;
        public String delay;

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
                // The label printed for each element is aa, so text from this class is found by
                // searching for aa{ rather than the class name.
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
     * The largest holder here, with 44 String fields split into two groups around toString, plus a
     * list of Dtelet entries. toString names each field by hand, so adding a field means adding a
     * line there as well.
     */
    public class OrderDetailsBean {


        public String title;
        public String marking;
        public String userLogin_Mobile;
        public String address_name;
        public String address_member;
        public String address_shop;
        public String mobile_member;
        public String mobile_shop;
        public String note;
        public String arriveTime;
        public String jiedan_time;
        public String quhuo_time;
        public String songda_time;
        public String discount;
        public String delay;
        public String goods_sumPrice;
        public String ysd_time;
        public String turn_time;
        public String freeprice;
        public String reduce;
        public String muchv;
        public String paidan_time;
        public String orderId;
        public String order_on;
        public String distance_m;
        public String distance_member;
        /**
         * Stays null until assigned; when printed, each entry goes through Dtelet.toString.
         */
        public List<Dtelet> dtelet;

        /**
         * Five Strings. toString prints img before price, which is not the declaration order.
         */
        public class Dtelet {

            public String title;
            public String price;
            public String img;
            public String quantity;
            public String send;

            @Override
            public String toString() {
                return "Dtelet{" +
                        "title='" + title + '\'' +
                        ", img='" + img + '\'' +
                        ", price='" + price + '\'' +
                        ", quantity='" + quantity + '\'' +
                        ", send='" + send + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints every field of both groups in an order unlike the declarations, with orderId
            // first and dtelet and out_time last. With all fields null, the text still lists each
            // name followed by null.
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
                    ", arriveTime=" + arriveTime + '\'' +
                    ", dtelet=" + dtelet +
                    ", out_time=" + out_time +
                    '}';
        }

        public String m_xx;
        public String m_yy;
        public String shop_xx;
        public String shop_yy;
        public String xx;
        public String yy;
        public String mobile_xx;
        public String mobile_yy;
        public String rider_state;
        public String out_time;
        public String youhui;
        public String songtime;
        public String support_time;
        public String packing;
        public String riderdata;
        public String ific;
        public String photographed;

    }

    /**
     * Nine Strings, including start_time and end_time as text; nothing here compares or parses
     * them.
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

    /**
     * The only inner holder declared Serializable. Writing it with ObjectOutputStream also writes
     * its hidden reference to the enclosing healthy, which therefore must be Serializable too. The
     * goor list object and each Goor must be serializable as well, or writing fails with
     * NotSerializableException. The other inner classes here are not Serializable and would fail
     * the same way.
     */
    public class RecommendBean implements Serializable {

        /**
         * Fixed at 1L so that streams written earlier still match this class after compatible
         * edits; changing it makes reading those streams fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        public String id;
        public List<Goor> goor;


        /**
         * Serializable for the same reason as its holder. Each Goor keeps a reference to the
         * RecommendBean that created it, and that bean is written along with it.
         */
        public class Goor implements Serializable {

            private static final long serialVersionUID = 1L;

            public String blage_id;
            public String id;
            public String ific;
            public String orderid;
            public String second;
            public String place_time;
            public String market_name;
            public String market_address;
            public String member_address;
            /**
             * Uses camel case where MapQDBean.Goor uses member_xx, yet toString prints the label
             * member_xx, so the printed name differs from the field name.
             */
            public String memberXx;
            public String memberYy;
            public String status;
            public String regiments;
            public String da_time;
            public String rediorunleg;
            public String predetermined;
            public String order_on;

            /**
             * Same naming split as memberXx: the field is marketXx while the printed label is
             * market_xx.
             */
            public String marketXx;
            public String marketYy;
            public String order_source;

            @Override
            public String toString() {
                // Lists 18 of the 20 fields. rediorunleg and order_source are held but not
                // printed, so their values never appear in this text.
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
            // Prints id and then the goor list, each element through Goor.toString; an unset list
            // shows goor=null.
            return "RecommendBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    '}';
        }
    }

    /**
     * Has 25 String fields, sharing many names with InDistributionBean and adding others such as
     * shop_mobile, shop_xx and out_time.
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

        @Override
        public String toString() {
            // Prints every field in declaration order, so an unset holder yields
            // PickUpBean{orderId='null', title='null', ...}.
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
}
