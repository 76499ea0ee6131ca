/*
 * Declares a set of plain data holders nested inside getAlii. Each holds String fields, either
 * public or behind accessors, and some also hold a List of a further nested type. Most render
 * their fields as labelled text through toString. Every nested type is a non-static inner class,
 * so an instance can only be made through an enclosing instance, for example new getAlii().new
 * CityBean(); two-level types such as Contents need the outer, then the middle, then the inner
 * object. Printing a parent also prints its children, because List.toString calls each element's
 * toString and joins the results inside square brackets. No type here overrides equals or
 * hashCode, so two objects with identical field values are still unequal in a HashSet or as
 * HashMap keys.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own; it mainly serves as the enclosing instance that every inner type below
 * needs before it can be constructed. It implements Serializable, which matters for RecommendBean
 * and its Goor: serializing an inner-class instance also writes the hidden reference to its
 * enclosing object. If the outer class were not serializable, writing those beans would fail with
 * NotSerializableException.
 */
public class getAlii implements Serializable {
    /**
     * Builds its result only from string literals and reads no state, so the compiler folds the
     * concatenation into one constant. Every getAlii instance prints exactly the same text,
     * whatever inner objects were created through it.
     */
    @Override
    public String toString() {
        return "MapQBean{" +
                "member_xx=''" +
                ", member_yy=''" +
                ", shops_id=''" +
                ", address=''" +
                ", orderId=''" +
                ", status='39" +
                ", order_on=''" +
                ", songtime=''" +
                ", mobile=''" +
                ", market_xx=''" +
                ", market_yy=''" +
                ", market_name=''" +
                ", market_address=''" +
                ", arrive_time=''" +
                ", shop_xx=''" +
                ", shop_yy=''" +
                ", mobile_xx=''" +
                ", mobile_yy=''" +
                ", address_name=''" +
                ", mobile_shop=''" +
                ", market_mobile=''" +
                '}';
    }

    /**
     * Inner class of getAlii, created as outer.new UserEvaluationBean(). Its three text fields
     * start as null until assigned, and the contents list starts as null rather than empty.
     */
    public class UserEvaluationBean {

        public String delay_order;
        public String score;
        public String user_num;
        /**
         * The element type Contents is itself an inner class of UserEvaluationBean, so each
         * element carries a reference to the UserEvaluationBean that created it, not necessarily
         * the one whose list holds it.
         */
        public List<Contents> contents;

        @Override
        public String toString() {
            // The string fields are wrapped in single quotes but the list is not, so an unset
            // string shows as 'null' while an unset list shows as a bare null. An empty list
            // prints as []. For example, score "4.5" with no contents gives score='4.5',
            // contents=null.
            return "UserEvaluationBean{" +
                    "delay_order='" + delay_order + '\'' +
                    ", score='" + score + '\'' +
                    ", user_num='" + user_num + '\'' +
                    ", contents=" + contents +
                    '}';
        }

        /**
         * Reaching this type takes two steps: getAlii g = new getAlii(); UserEvaluationBean u =
         * g.new UserEvaluationBean(); Contents c = u.new Contents(). Skipping a level does not
         * compile.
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
                // Prints all six fields in the order they are declared, so a field added above
                // must also be added here to appear in log output.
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
     * The only type here whose fields are private and reached through getters and setters; every
     * other holder exposes public fields directly. All three values are null until a setter runs.
     */
    public class RiderModel {
        private String riderName;
        private String riderMobile;
        private String letters;

        /**
         * Returns the stored reference as is, so the result is null until setLetters has been
         * called at least once.
         */
        public String getLetters() {
            return letters;
        }

        /**
         * Stores whatever it is given, including null or an empty string, with no checks or
         * trimming. Later calls simply overwrite the value.
         */
        public void setLetters(String letters) {
            this.letters = letters;
        }

        public String getRiderName() {
            return riderName;
        }

        /**
         * Like the other setters, this keeps the caller's reference. Since String is immutable,
         * later changes by the caller cannot alter the stored name.
         */
        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public String getRiderMobile() {
            return riderMobile;
        }

        /**
         * No format check is done on the mobile value, so any text, including an empty string, is
         * kept as given.
         */
        public void setRiderMobile(String riderMobile) {
            this.riderMobile = riderMobile;
        }

        @Override
        public String toString() {
            // Prints riderName, riderMobile and letters in that order, which differs from the
            // order the getters are declared. A null field shows as 'null' inside quotes.
            return "RiderModel{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    ", letters='" + letters + '\'' +
                    '}';
        }
    }

    /**
     * Serializable with a fixed serialVersionUID, so stream compatibility depends on that constant
     * rather than on a hash of the class shape. Because it is an inner class, its serialized form
     * also carries the enclosing getAlii instance.
     */
    public class RecommendBean implements Serializable {
        /**
         * Reading a stream written with a different value for this constant throws
         * InvalidClassException. Keeping it at 1L lets field additions stay readable, with new
         * fields left at their default values.
         */
        private static final long serialVersionUID = 1L;

        public String id;
        /**
         * For the whole bean to serialize, the List implementation held here must itself be
         * serializable, as ArrayList is, and so must each Goor. A list type that is not
         * serializable makes writeObject fail at run time.
         */
        public List<Goor> goor;

        @Override
        public String toString() {
            return "RecommendBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    '}';
        }

        /**
         * Inner class of RecommendBean, so serializing a single Goor also writes its enclosing
         * RecommendBean and, through that, the getAlii above it. This is a different type from
         * MapQDBean.Goor, despite the shared simple name.
         */
        public class Goor implements Serializable {
            /**
             * Has its own version constant; the nested class is versioned independently of
             * RecommendBean.
             */
            private static final long serialVersionUID = 1L;

            public String id;
            public String blage_id;
            public String orderid;
            public String market_name;
            public String market_address;
            public String marketXx;
            public String marketYy;
            public String regiments;
            public String predetermined;
            public String order_on;
            public String status;
            public String order_source;
            public String second;
            public String member_address;
            public String memberXx;
            public String memberYy;
            public String da_time;
            public String place_time;
            public String ific;
            public String rediorunleg;

            @Override
            public String toString() {
                // Prints fields in an order that differs from their declaration. Some printed
                // labels also differ from the field names: blage_id appears as blageId, and
                // marketXx, marketYy, memberXx and memberYy appear in underscore form such as
                // market_xx. Search log text by the printed label.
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

    /**
     * A flat holder whose fields are all text, including the ones named like distances and times.
     * Callers must parse them before doing any arithmetic or comparison, and must handle null when
     * a value was never set.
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
        /**
         * Kept as a String, so ordering by it with compareTo is lexicographic: "9" sorts after
         * "10" unless the caller parses it to a number first.
         */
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
            // Prints all twenty-five declared fields in declaration order, each quoted, so a null
            // field reads as 'null' rather than being omitted.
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
     * Pairs a list of OrderBean elements with three summary strings. Each element is an inner
     * instance of this class, so it can only be created through an OrderListBean, as listBean.new
     * OrderBean().
     */
    public class OrderListBean {

        /**
         * Starts as null until assigned. toString prints it through List.toString, so each
         * OrderBean's own text appears inside square brackets.
         */
        public List<OrderBean> orderList;
        public String today;
        public String comp;
        public String delay;

        @Override
        public String toString() {
            // Prints the list first and unquoted, then the three summary strings in quotes.
            return "OrderListBean{" +
                    "orderList=" + orderList +
                    ", today='" + today + '\'' +
                    ", comp='" + comp + '\'' +
                    ", delay='" + delay + '\'' +
                    '}';
        }

        /**
         * Inner class of OrderListBean, holding seven text fields for one entry of the list above.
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
                // Prints the seven fields in the order they are declared.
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
     * The largest holder here, with over forty String fields plus one list. Every amount and time
     * in it is text, so totals or durations derived from these values need parsing by the caller,
     * and a null field must be handled.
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
        /**
         * Held as text like every other field, so summing it with other amounts requires parsing,
         * for example Double.parseDouble("12.50") giving 12.5; a null or empty value makes that
         * parse throw.
         */
        public String goods_sumPrice;
        public String rider_state;
        public String youhui;
        public String songtime;
        public String ysd_time;
        public String packing;
        public String riderdata;
        public String ific;
        public String photographed;
        public String out_time;
        public String arriveTime;

        @Override
        public String toString() {
            // Reads dtelet even though that field is declared after this method. Java resolves
            // fields by name anywhere in the class body, so declaration order does not matter for
            // this access.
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
         * Starts as null. When set, it is printed through List.toString, which calls each Dtelet's
         * toString in list order.
         */
        public List<Dtelet> dtelet;
        /**
         * Inner class of OrderDetailsBean, so each Dtelet holds a reference to the
         * OrderDetailsBean it was created from.
         */
        public class Dtelet{
            public String title;
            public String img;
            /**
             * 字符串类型的Double
             */
            public String price;
            /**
             * Also text. A caller computing a line total must parse both this and price, for
             * example "3" and "2.50" giving 3 × 2.5 = 7.5. A non-numeric or null value makes the
             * parse throw.
             */
            public String quantity;
            public String send;

            @Override
            public String toString() {
                // Prints the five fields in declaration order, each in single quotes.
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
     * All nine fields are text, including the start and end times. Any check of whether a moment
     * falls between them must parse both values; comparing the raw strings only works if both use
     * the same fixed-width format.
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
            // Prints every field in declaration order.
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
     * Holds one text field and a list of Order entries. Order here is this class's own inner type,
     * not AlreadyCompletedBean.Order.
     */
    public class NewTaskBean {

        public String banben;
        /**
         * Starts as null until assigned. An empty list prints as [] and a null one as null in
         * toString.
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
         * Shares its simple name with AlreadyCompletedBean.Order, but the two are unrelated types
         * with different fields. Code that uses both must qualify at least one of them.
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

            @Override
            public String toString() {
                // Prints all twenty-two fields in the order they are declared.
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
     * Has the same field names and the same nested Details shape as MyAccountlsBean, but they are
     * distinct types. Values cannot be assigned from one to the other; converting means copying
     * field by field.
     */
    public class MyAccountlsBea2n {

        public String freeprice;
        public String order_num;
        /**
         * The simple name Details here resolves to this class's own member class, so its elements
         * are MyAccountlsBea2n.Details, not MyAccountlsBean.Details.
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
         * Inner class of MyAccountlsBea2n with four text fields. It is created through an instance
         * of that enclosing class.
         */
        public class Details {

            public String freeprice;
            public String orderId;
            public String title;
            public String shouhuo_time;

            @Override
            public String toString() {
                // Prints the four fields in declaration order.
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
     * Groups several count-like text fields with a list of Details entries. Like every other
     * holder here, it leaves every value as a String, so totals across fields need parsing.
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
         * Element type is MyAccountBean.Details, because inside this class the name Details refers
         * to its own member class. AlreadylsBean.Details has the same fields but is a different
         * type.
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
         * Inner class of MyAccountBean, holding seven text fields per entry.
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
                // Prints fields in declaration order, each in single quotes.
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
     * Holds identifiers such as riderid and marketid as text. Compare them with equals rather than
     * ==, since == on Strings compares references and can be false for equal text.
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
            // Prints all nine fields in declaration order.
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
     * Carries two lists whose element types, Goor and Goor_1, declare the same thirteen field
     * names in a different order. They remain separate types, so one list's elements cannot be
     * placed in the other.
     */
    public class MapQDBean {

        public String id;
        /**
         * This Goor is MapQDBean.Goor, unrelated to RecommendBean.Goor. Both lists start as null
         * until assigned.
         */
        public  List<Goor> goor;
        public List<Goor_1> goor_1;

        @Override
        public String toString() {
            // Labels the second list as goor1 in the printed text, although the field itself is
            // goor_1.
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }

        /**
         * Inner class of MapQDBean, created as mapBean.new Goor_1().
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

            @Override
            public String toString() {
                // Prints all thirteen fields in declaration order under the label Goor1.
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
         * Same field names as Goor_1 but declared in a different order. It is an inner class of
         * MapQDBean.
         */
        public class Goor {

            public String market_name;
            public String market_address;
            public String orderId;
            public String shops_id;
            public String uid;
            public String member_xx;
            public String member_yy;
            public String market_xx;
            public String market_yy;
            public String member_address;
            public String order_on;
            public String status;
            public String place_time;

            @Override
            public String toString() {
                // Prints the fields in an order that differs from both this class's declaration
                // and Goor_1's printout, so lines from the two types do not align field by field.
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

    /**
     * Declares the same three fields as ldentitybean; the two are separate types and are not
     * assignable to each other.
     */
    public class ldentitybean1 {

        public String identity_z;
        public String identity_f;
        public String healthy;

        @Override
        public String toString() {
            // Prints the three fields in declaration order.
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", healthy='" + healthy + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as MyAccountlsBea2n, with its own member class Details that is a separate type
     * from the one in that class.
     */
    public class MyAccountlsBean {

        public String freeprice;
        public String order_num;
        /**
         * Resolves to MyAccountlsBean.Details, the member class declared just below.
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
         * Inner class of MyAccountlsBean, holding four text fields per entry.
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
     * Holds three text fields. It is an inner class, so it is created as outer.new ldentitybean().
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
     * A flat holder of twenty-three text fields. Its toString prints orderId first rather than in
     * declaration order.
     */
    public class InDistributionBean {

        public String address;
        public String address_name;
        public String mobile;
        public String xx;
        public String yy;
        public String mobile_xx;
        public String mobile_yy;
        public String order_on;
        public String jie_time;
        public String miao;
        public String tuan;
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
        public String rediorunleg;

        @Override
        public String toString() {
            // The printed order differs from the declaration order: distance fields come before
            // rider_state, and songtime and packing come before miao and tuan.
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
     * Shares identity_z and identity_f with ldentitybean but has pic where that class has healthy.
     * It is a distinct type.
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

    /**
     * Four text fields, all null until assigned.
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
     * Holds the same two field names as RiderModel, but as public fields with no accessors and
     * without letters. Values must be copied by hand between the two types.
     */
    public class HcRiderSingleBean {

        public String riderName;
        public String riderMobile;

        @Override
        public String toString() {
            // Prints both fields in declaration order.
            return "HcRiderSingleBean{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    '}';
        }
    }

    /**
     * A single-field holder; the time value is kept as text and is null until assigned.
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
     * Does not override equals or hashCode, so two CityBean objects with the same id and name are
     * different keys in a HashMap. Deduplicating by id means comparing the id field directly.
     */
    public class CityBean {

        public String id;
        public String name;

        @Override
        public String toString() {
            // Prints id then name, each in single quotes.
            return "CityBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Defines no toString, so printing it falls back to Object.toString: the class's binary name,
     * for example getAlii$AlreadylsTBean, followed by @ and a hexadecimal hash code.
     */
    public class AlreadylsTBean {

        public String f_m_order;
        public String ot_m_order;
        public String a_mark;
        public String b_mark;
        public String c_mark;
        public String d_mark;
        /**
         * Starts as null. Elements are AlreadylsTBean.ListBean instances, created through an
         * AlreadylsTBean as bean.new ListBean().
         */
        public List<ListBean> list;

        /**
         * Also has no toString, so even if a list of these is printed, each element shows in the
         * default class-name-and-hash form rather than its fields.
         */
        public class ListBean {

            public String address;
            public String sh_address;
            public String orderId;
            public String order_on;
            public String delay;
            public String shouhuo_time;
            public String title;
        }
    }

    /**
     * Shares most field names with MyAccountBean but has month_order where that class has
     * today_order and complete_order, and it declares its own Details type.
     */
    public class AlreadylsBean {

        public String month_order;
        public String delay_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        /**
         * Resolves to AlreadylsBean.Details, the member class declared below, not
         * MyAccountBean.Details.
         */
        public List<Details> details;

        @Override
        public String toString() {
            // Prints all seven fields in declaration order, with the list last and unquoted.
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
         * Inner class of AlreadylsBean with seven text fields, created through an AlreadylsBean
         * instance.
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
     * Pairs two text fields with a list of this class's own Order entries, which differ from
     * NewTaskBean.Order.
     */
    public class AlreadyCompletedBean {

        public String yi;
        public String wei;
        public List<Order> order;

        @Override
        public String toString() {
            // Prints yi and wei quoted, then the list through List.toString, so each Order appears
            // using its own toString.
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * Inner class of AlreadyCompletedBean, holding seven text fields per order. It is created
         * as completedBean.new Order().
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
                // Prints all seven fields in declaration order, each in single quotes.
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
