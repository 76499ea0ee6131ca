/*
 * Groups plain data holders, each declared as a non-static inner class of one Serializable outer
 * class. Most expose public String fields, some add a List of a further nested holder, and most
 * override toString to join their field values into labelled text. No holder calls another's
 * methods. The only links are List fields whose elements are the next level down, so printing a
 * parent prints each element through the element's own toString. None overrides equals or
 * hashCode, so two holders with identical values still compare unequal and count as distinct keys
 * in hash-based collections. The outer class has no fields, so the holders share no state.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization computes the
 * identifier from the class declaration at runtime. Each nested holder is an inner class, so its
 * instances keep an implicit reference to an instance of this class: create them as outer.new
 * CityBean(), never with a bare new from outside.
 */
public class uunndless implements Serializable {
    /**
     * Returns one constant literal and reads no state. The class declares no fields, so every
     * instance prints exactly the same text and the result says nothing about any nested holder.
     */
    @Override
    public String toString() {
        return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
    }

    //首页-用户评价
    public class UserEvaluationBean {

        /**
         * Counts and scores here arrive and stay as text, so delay_order, score and user_num are
         * never parsed. Code that needs arithmetic must parse them and handle null or non-numeric
         * values itself.
         */
        public String delay_order;
        public String score;
        public String user_num;
        /**
         * Null until assigned. toString then prints contents=null, while an empty list prints
         * contents=[], so the two cases can be told apart in the output.
         */
        public List<Contents> contents;

        /**
         * Joins the fields in declaration order. String concatenation turns a null field into the
         * text null inside the quotes: with delay_order unset and score "4.5", the result begins
         * UserEvaluationBean{delay_order='null', score='4.5'. The contents part comes from
         * List.toString, which calls Contents.toString on each element.
         */
        @Override
        public String toString() {
            return "UserEvaluationBean{" +
                    "delay_order='" + delay_order + '\'' +
                    ", score='" + score + '\'' +
                    ", user_num='" + user_num + '\'' +
                    ", contents=" + contents +
                    '}';
        }

        /**
         * Nested two levels deep, so creating one needs a UserEvaluationBean instance, as in
         * bean.new Contents(), and that bean in turn needs an outer instance. The element
         * therefore holds a reference to its parent bean.
         */
        public class Contents {
            public String pic;
            public String add_time;
            public String nickname;
            public String meets;
            public String conter;
            public String spend_time;

            /**
             * Prints all six fields in declaration order, each wrapped in single quotes and
             * inserted as-is, so unset fields read 'null' and long values appear in full.
             */
            @Override
            public String toString() {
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
     * The only holder here whose fields are private behind getters and setters. Each setter stores
     * the passed reference unchanged, accepting null or empty text, and each getter returns it as
     * stored, with no defaulting.
     */
    public class RiderModel {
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

        /**
         * Reads the fields directly rather than through the getters, so a subclass that overrides
         * a getter does not change the printed text.
         */
        @Override
        public String toString() {
            return "RiderModel{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    ", letters='" + letters + '\'' +
                    '}';
        }

    }

    /**
     * Implements Serializable with its own fixed identifier. Because it is an inner class, writing
     * one with Java serialization also writes its hidden enclosing outer instance, which works
     * only because the outer class is Serializable too.
     */
    public class RecommendBean implements Serializable {

        /**
         * Fixed at 1L, so a stream written before a field change is still accepted after it.
         * Unknown or missing fields are then skipped or left at their defaults instead of failing
         * on a version mismatch.
         */
        private static final long serialVersionUID = 1L;
        public String id;
        /**
         * For Java serialization of a RecommendBean to succeed, the List implementation held here
         * and every element in it must be serializable as well. Goor implements Serializable, so
         * its instances qualify.
         */
        public List<Goor> goor;

        /**
         * Prints id, then the goor list through List.toString, which calls Goor.toString for each
         * element; a null list prints as goor=null.
         */
        @Override
        public String toString() {
            return "RecommendBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    '}';
        }

        /**
         * Declares its own serialVersionUID of 1L, separate from RecommendBean's. When a stream is
         * read, each class's identifier is compared on its own.
         */
        public class Goor implements Serializable {
            private static final long serialVersionUID = 1L;
            public String id;
            public String blage_id;
            public String orderid;
            public String market_name;
            public String market_address;
            public String marketXx;
            public String marketYy;
            public String member_address;
            public String memberXx;
            public String memberYy;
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

            /**
             * Labels do not always match field names. blage_id prints as blageId, and marketXx,
             * marketYy, memberXx and memberYy print as market_xx, market_yy, member_xx and
             * member_yy. rediorunleg and order_source are left out of the text, so searching
             * output for those names finds nothing.
             */
            @Override
            public String toString() {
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

    }

    //骑手接单接受取单命令
    public class PickUpBean {

        /**
         * Holds 25 public String fields, including ones named for distances and times. No unit
         * conversion, rounding or formatting happens here: whatever text is assigned is exactly
         * what toString prints.
         */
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
         * Prints all 25 fields in declaration order. On a freshly created instance every entry
         * reads 'null', giving PickUpBean{orderId='null', title='null', and so on to
         * out_time='null'}.
         */
        @Override
        public String toString() {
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
     * Pairs a list of OrderBean with three summary Strings that are stored independently of the
     * list. Nothing here keeps today, comp or delay consistent with how many orders the list
     * holds.
     */
    public class OrderListBean {

        /**
         * Null until assigned. Elements are OrderBean instances, which are inner to OrderListBean,
         * so each one is created from a specific OrderListBean instance.
         */
        public List<OrderBean> orderList;
        public String today;
        public String comp;
        public String delay;

        /**
         * Prints the list first through List.toString, then the three summary values in
         * declaration order.
         */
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
         * Shares the names orderId, order_on and delay with several other holders here, but it is
         * a separate type. Values moving between them must be copied field by field.
         */
        public class OrderBean {
            public String marketTitle;
            public String marketAddress;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;
            public String shouhuo_time;

            /**
             * The printed label is aa{ rather than the class name, so log lines for this type
             * start with aa{; the seven fields follow in declaration order.
             */
            @Override
            public String toString() {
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

    //骑手-取单后订单详情页面
    public class OrderDetailsBean {

        /**
         * The largest holder here: 43 String fields plus a list of Dtelet line items. Several
         * fields come in pairs, such as m_xx and m_yy, shop_xx and shop_yy, xx and yy, and
         * mobile_xx and mobile_yy. All are kept as text, so no field is checked against another.
         */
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
         * Null until assigned. Elements are Dtelet instances, created from a specific
         * OrderDetailsBean instance because Dtelet is an inner class.
         */
        public List<Dtelet> dtelet;

        /**
         * Most fields print as name='value'. arriveTime and out_time are appended with no opening
         * quote, a quote follows arriveTime's value, and dtelet prints before out_time although it
         * is declared after it. For example, arriveTime "12:30" with dtelet and out_time unset
         * ends as arriveTime=12:30', dtelet=null, out_time=null}.
         */
        @Override
        public String toString() {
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
         * A line item held in OrderDetailsBean.dtelet. price and quantity are Strings, so any
         * total must be computed by parsing them, and nothing here checks that either holds a
         * number.
         */
        public class Dtelet {
            public String title;
            public String img;
            public String price;
            public String quantity;
            public String send;

            /**
             * Prints the five fields in declaration order; img is included as-is, so long values
             * appear in full.
             */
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
    }

    //骑手-我的-通知信息列表
    public class NotificationManagerBean {

        /**
         * A flat holder with no list. start_time and end_time are stored as received, so nothing
         * here checks their format or that one comes before the other.
         */
        public String id;
        public String title;
        public String order_type;
        public String rider_subsidy;
        public String start_time;
        public String end_time;
        public String state;
        public String add_time;
        public String city;

        /**
         * Prints all nine fields in declaration order, each quoted, with unset ones shown as
         * 'null'.
         */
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

    public class NewTaskBean {

        /**
         * Stored next to the order list but independent of it. toString prints it first, before
         * the list.
         */
        public String banben;
        public List<Order> order;

        /**
         * The order part comes from List.toString, which calls Order.toString for each element; an
         * empty list prints order=[].
         */
        @Override
        public String toString() {
            return "NewTaskBean{" +
                    "banben='" + banben + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * A different type from AlreadyCompletedBean.Order despite the same simple name, so
         * outside code must qualify it as NewTaskBean.Order. It shares most field names with
         * PickUpBean, but has o_xx and o_yy where PickUpBean has shop_xx and shop_yy, and it lacks
         * shop_mobile, rediorunleg and out_time.
         */
        public class Order {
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

            /**
             * Prints all 22 fields in declaration order, including o_xx and o_yy at their declared
             * positions between order_on and rider_state.
             */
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
        }
    }

    //骑手-首页-我的账户-本月完成订单
    public class MyAccountlsBea2n {

        /**
         * Same fields and nested Details shape as MyAccountlsBean further down. Its toString
         * prints the label MyAccountlsBean{, so printed output alone does not show which of the
         * two classes produced it.
         */
        public String freeprice;
        public String order_num;
        /**
         * Holds this class's own Details, a separate type from MyAccountlsBean.Details even though
         * the fields match. A list of one cannot be assigned to a field expecting the other.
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
         * Needs a MyAccountlsBea2n instance to be created; its four fields are plain text, so
         * freeprice is never parsed or summed into the parent's freeprice.
         */
        public class Details {
            public String freeprice;
            public String orderId;
            public String title;
            public String shouhuo_time;

            /**
             * Prints the four fields in declaration order, each quoted.
             */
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

    //骑手-首页-我的账户/骑手中心
    public class MyAccountBean {

        /**
         * complete_order and the four complete_ counters are separate Strings. Nothing here
         * derives complete_order from them or checks that they add up.
         */
        public String today_order;
        public String delay_order;
        public String complete_order;
        public String complete_a;//即时单完成数目
        public String complete_b;//准时达完成数目
        public String complete_c;//预约单完成数目
        public String complete_d;//代购单完成数目
        /**
         * Null until assigned. Each element is this class's own Details, distinct from the
         * same-named classes inside other holders.
         */
        public List<Details> details;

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

        /**
         * Same seven fields as AlreadylsBean.Details and AlreadylsTBean.ListBean, but an unrelated
         * type. Converting between them means copying each field.
         */
        public class Details {
            public String shouhuo_time;
            public String title;
            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;

            /**
             * Prints the seven fields in declaration order, each quoted.
             */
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

    //骑手-商户信息
    public class MarketInfo {

        /**
         * A flat holder of nine Strings. ridersize is kept as text like every other field here, so
         * a reader needing a count must parse it and handle null.
         */
        public String riderid;
        public String marketid;
        public String name;
        public String status;
        public String logo;
        public String phone;
        public String address;
        public String ridersize;
        public String noticeshop;

        /**
         * Prints all nine fields in declaration order, each quoted.
         */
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

    //骑手-获取即时排队骑手信息
    public class MapQDBean {

        /**
         * Carries two lists, goor and goor_1. Their element types hold the same 13 field names
         * declared in different orders, and each toString prints in its own declaration order, so
         * the same data appears in a different sequence depending on the list.
         */
        public String id;
        public List<Goor> goor;
        public List<Goor_1> goor_1;

        /**
         * goor_1 prints under the label goor1, without the underscore, after the goor list.
         */
        @Override
        public String toString() {
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }

        /**
         * The 13 fields start with the member_ values here, whereas Goor below starts with the
         * market_ values. The two types are unrelated and cannot be assigned to one another.
         */
        public class Goor_1 {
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

            /**
             * The label is Goor1, without the underscore, followed by the fields in declaration
             * order.
             */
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
        }

        /**
         * Separate from RecommendBean.Goor: this one has 13 fields and does not implement
         * Serializable. Outside code must refer to it as MapQDBean.Goor.
         */
        public class Goor {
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

            /**
             * Prints the 13 fields in declaration order, market values first, each quoted.
             */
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
        }
    }

    //返回身份证，健康证,未返回时空字符串
    public class ldentitybean1 {
        /**
         * Per the existing comments, an empty string marks a value that was not returned. A field
         * never assigned is null instead, and a check for empty text alone will not catch that
         * case.
         */
        public String identity_z;//身份证正面,空字符串为未返回
        public String identity_f;//身份证反面,空字符串为未返回
        public String healthy;//健康证,空字符串为未返回

        /**
         * Prints the label ldentitybean{ without the 1. Its output is identical to ldentitybean's
         * for the same values.
         */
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
     * Same shape as MyAccountlsBea2n above and prints the same label. Code choosing between them
     * must go by type, not by printed text.
     */
    public class MyAccountlsBean {

        public String freeprice;
        public String order_num;
        /**
         * Holds MyAccountlsBean.Details, which has the same four fields as
         * MyAccountlsBea2n.Details but is not assignable to it.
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
         * Created through a MyAccountlsBean instance; all four values are text, so freeprice is
         * not summed or checked against the parent's freeprice.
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
     * Same three fields and the same printed label as ldentitybean1, so a value of one must be
     * copied field by field into the other.
     */
    public class ldentitybean {
        public String identity_z;//身份证正面，空字符串为未返回
        public String identity_f;//身份证反面,空字符串为未返回
        public String healthy;//健康证,空字符串为未返回

        @Override
        public String toString() {
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", healthy='" + healthy + '\'' +
                    '}';
        }
    }

    //骑手-进行中-配送中即时单
    public class InDistributionBean {
        /**
         * Holds 23 String fields. It shares most names with PickUpBean but has address,
         * address_name, mobile, xx, yy, mobile_xx and mobile_yy where PickUpBean has other fields.
         * The two are unrelated types, so moving data between them is a field-by-field copy.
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

        /**
         * Prints all 23 fields in declaration order, each quoted, with unset ones shown as 'null'.
         */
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
     * Same shape as ldentitybean except the third field is pic instead of healthy. Its toString
     * also prints the ldentitybean{ label, so only the pic= key tells its output apart.
     */
    public class IdentityHealthy {
        public String identity_z;//身份证正面，空字符串为未返回
        public String identity_f;//身份证反面,空字符串为未返回
        public String pic;//健康证,空字符串为未返回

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
     * A flat holder of four Strings. photo is kept as text, so any loading or validation happens
     * outside this class.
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
     * Holds riderName and riderMobile as public fields with no letters field. It is not a
     * RiderModel and cannot stand in where one is expected.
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
     * dateArriveTime is held as text, so its format is whatever the assigner supplies, and nothing
     * here parses or checks it.
     */
    public class DaoDianBean {

        public String dateArriveTime;

        @Override
        public String toString() {
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }
    }

    /**
     * Two Strings with no equals or hashCode override. Two CityBean objects with the same id are
     * therefore different keys in a HashMap or HashSet.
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
     * No toString override, so printing one gives Object's default class name and hash text, and
     * neither the counters nor list appear in it.
     */
    public class AlreadylsTBean {

        public String f_m_order;
        public String ot_m_order;
        public String a_mark;
        public String b_mark;
        public String c_mark;
        public String d_mark;
        /**
         * Null until assigned. Elements are ListBean instances, each created through a specific
         * AlreadylsTBean instance.
         */
        public List<ListBean> list;

        /**
         * Same seven fields as AlreadylsBean.Details, but with no toString override, so printing a
         * list of them shows the default Object text for each element.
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

    //骑手-已完成-1 月/3 月/6 月
    public class AlreadylsBean {
        /**
         * month_order and delay_order sit beside complete_a to complete_d, names also used in
         * MyAccountBean. All are Strings set independently, with no link to the size of details.
         */
        public String month_order;
        public String delay_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        public List<Details> details;

        /**
         * Prints the six counters, then details through List.toString, which calls
         * Details.toString for each element.
         */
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
         * Created through an AlreadylsBean instance. Its seven fields match MyAccountBean.Details,
         * yet the two types are not interchangeable.
         */
        public class Details {
            public String shouhuo_time;
            public String title;
            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;

            /**
             * Prints the seven fields in declaration order, each quoted.
             */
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

    //骑手-已完成
    public class AlreadyCompletedBean {

        /**
         * yi and wei are stored separately from the order list, and nothing here derives either
         * value from the list or keeps them in step.
         */
        public String yi;
        public String wei;
        public List<Order> order;

        @Override
        public String toString() {
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * Distinct from NewTaskBean.Order despite the same simple name. Refer to it as
         * AlreadyCompletedBean.Order; it holds only seven of the fields that type has.
         */
        public class Order {
            public String orderId;
            public String order_on;
            public String address_member;
            public String songda_time;
            public String title;
            public String address_shop;
            public String rider_state;

            /**
             * Prints the seven fields in declaration order, each quoted, with unset ones shown as
             * 'null'.
             */
            @Override
            public String toString() {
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
    }
}
