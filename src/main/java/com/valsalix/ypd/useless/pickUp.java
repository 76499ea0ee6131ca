/*
 * Holds plain data records, each a non-static inner class of pickUp, built from public String
 * fields and List fields whose only behavior is a toString that builds name='value' text. Because
 * every nested type is an inner class, an instance can only be created through an enclosing
 * object, for example new pickUp().new CityBean(), and two-level types such as
 * AlreadylsBean.Details need an AlreadylsBean as well. Container types keep child rows in List
 * fields, and their toString calls List.toString, which calls each child's toString, so one call
 * prints the whole tree. No method validates, converts or copies data, so numbers, coordinates and
 * times stay as text for callers to parse and null-check. Of the nested types, only RecommendBean
 * and its Goor declare Serializable.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * pickUp declares no serialVersionUID, so the serialization runtime derives one from the class
 * structure. Adding or removing members of pickUp changes that derived value, and streams written
 * before the change then fail to load with InvalidClassException.
 */
public class pickUp implements Serializable {
    /**
     * member_xx :
     * member_yy :
     * shops_id :
     * address :
     * orderId :
     * status : 39
     * order_on :
     * songtime :
     * mobile :
     * market_xx :
     * market_yy :
     * market_name :
     * market_address :
     * arrive_time :
     * shop_xx :
     * shop_yy :
     * mobile_xx :
     * mobile_yy :
     * address_name :
     * mobile_shop :
     * market_mobile :
     */
    @Override
    public String toString() {
        // Returns a fixed literal and reads no state, so every pickUp prints the same text. The
        // text starts with MapQBean rather than pickUp, so searches of printed output must look
        // for that prefix.
        return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
    }

    //方圆10公里 骑手数量
    public class MarketInfo{

        /**
         * All nine fields are public Strings with no initializer, so each stays null until
         * assigned and prints as, for example, riderid='null'.
         */
        public String riderid;
        public String marketid;
        public String name;
        public String status;
        public String logo;
        public String phone;
        public String address;
        /**
         * Held as text, so numeric use needs parsing. Integer.parseInt("12") gives 12, while null
         * or "abc" throws NumberFormatException, which callers must catch or prevent.
         */
        public String ridersize;
        public String noticeshop;

        @Override
        public String toString() {
            // Concatenation wraps each value in single quotes and turns a null field into the four
            // letters null. A null field and a field holding the text "null" therefore print
            // identically.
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

    //商家的递和取    0:递   1:取
    public class RiderModel{

        /**
         * Unlike its sibling types, RiderModel keeps its fields private. Code outside pickUp
         * reaches them only through the getters and setters below, while code inside pickUp can
         * still access them directly under Java's nested-class rules.
         */
        private String riderName;
        private String riderMobile;
        private String letters;

        /**
         * Returns the stored reference unchanged. It is null when setLetters was never called or
         * was given null.
         */
        public String getLetters() {
            return letters;
        }

        /**
         * Accepts any value, null included, without trimming or checking it.
         */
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
            // Reads the private fields directly rather than through the getters. The output still
            // matches the getter values because the getters add no logic.
            return "RiderModel{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    ", letters='" + letters + '\'' +
                    '}';
        }
    }

    //和骑手的聊天记录
    public class HcRiderSingleBean {

        /**
         * Carries the same name and mobile pair as RiderModel, but as public fields and without
         * letters. The two types are unrelated, so moving values between them takes a
         * field-by-field copy.
         */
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

    //首页
    public class HomePageBean {

        public String name;
        public String state;
        /**
         * State and mobile are compared as text. Use equals rather than ==, because == on Strings
         * compares references and can be false for equal contents.
         */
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

    //骑手的身份证
    public class IdentityHealthy {
        /**
         * Shares identity_z and identity_f with ldentitybean and ldentitybean1, but its third
         * field is pic instead of healthy.
         */
        public String identity_z;
        public String identity_f;
        public String pic;

        @Override
        public String toString() {
            // Prints the prefix ldentitybean instead of this class's name. Its output differs from
            // the two ldentitybean types only in the last key, pic here versus healthy there.
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", pic='" + pic + '\'' +
                    '}';
        }
    }

    //骑手的身份证
    public class ldentitybean1 {
        /**
         * Has the same fields as ldentitybean yet is a separate type, so a value of one cannot be
         * assigned to the other. Both toString methods print the same prefix, so printed lines
         * don't show which type produced them.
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

    //骑手的身份证
    public class ldentitybean {
        /**
         * Holds the same three text fields as ldentitybean1. Each field defaults to null until
         * set.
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


    //已选城市
    public class CityBean {
        /**
         * id : 13
         * name : 嘉兴市
         */

        public String id;
        public String name;

        @Override
        public String toString() {
            // With id "13" and no name set, this prints CityBean{id='13', name='null'}.
            return "CityBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    //月度历史统计
    public class AlreadylsBean {

        public String month_order;
        public String delay_order;
        /**
         * These four count fields are text and must be parsed before arithmetic. For "3" and "4",
         * Integer.parseInt on each gives 7, while plain string + gives "34".
         */
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        /**
         * The simple name Details resolves to AlreadylsBean.Details, the nearest enclosing
         * declaration. In toString a null list prints details=null, an empty one details=[], and
         * otherwise each element's own toString appears inside the brackets, separated by commas.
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
         * This is an inner class of an inner class, so creating one needs an AlreadylsBean
         * instance, as in bean.new Details(). Although its seven fields match
         * MyAccountBean.Details and AlreadylsTBean.ListBean, these are three distinct types.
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
                // Prints all seven fields in declaration order.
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

    //月度统计
    public class AlreadylsTBean {

        /**
         * Declares no toString, so printing it falls back to Object.toString, which gives the
         * binary class name and a hash code, such as
         * com.valsalix.ypd.useless.pickUp$AlreadylsTBean@1b6d3586, rather than any field value.
         */
        public String f_m_order;
        public String ot_m_order;
        public String a_mark;
        public String b_mark;
        public String c_mark;
        public String d_mark;
        /**
         * Because no method here reads this list, printing the bean never shows its rows. Inspect
         * the rows by iterating the list.
         */
        public List<ListBean> list;

        /**
         * Has the same seven fields as the Details types but is its own type, and it also lacks a
         * toString. Converting between them is a field-by-field copy.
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

    //历史订单信息
    public class MyAccountBean {

        /**
         * Adds today_order and complete_order to the counts that AlreadylsBean also carries. The
         * two types are unrelated, so shared handling must go field by field.
         */
        public String today_order;
        public String delay_order;
        public String complete_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        /**
         * Here Details resolves to MyAccountBean.Details, not AlreadylsBean.Details, because the
         * inner declaration of this class is nearest.
         */
        public List<Details> details;


        @Override
        public String toString() {
            // Prints the seven text fields first and the details list last. The list is expanded
            // through each element's toString.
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
         * Needs a MyAccountBean instance to construct, as in account.new Details().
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
                // Prints the seven row fields in declaration order.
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

    public class MyAccountlsBean {

        /**
         * freeprice appears both here and in each row, and the two are independent strings. For
         * money sums, parse with BigDecimal: rows "2.5" and "3" add to 5.5 exactly, avoiding
         * double rounding.
         */
        public String freeprice;
        /**
         * order_num and details.size() are kept separately, and the bean keeps whatever values are
         * set, even when they differ.
         */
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
         * Carries four text fields per row. It is a separate type from the Details nested in
         * MyAccountlsBea2n despite matching fields.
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
     * Repeats MyAccountlsBean field for field, including its own inner Details. Its toString
     * prints the prefix MyAccountlsBean, so printed output from the two types reads the same.
     */
    public class MyAccountlsBea2n {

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
         * Matches MyAccountlsBean.Details, but a value of one cannot be assigned to the other.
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

    public class NewTaskBean {

        public String banben;
        /**
         * Order here means NewTaskBean.Order, a different type from AlreadyCompletedBean.Order
         * with a different field set.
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
         * Holds twenty-two text fields and no logic. Each field is null until assigned.
         */
        public class Order {

            public String title;
            public String address_u;
            /**
             * m_xx and m_yy arrive as two separate strings and should be parsed together. For
             * example, Double.parseDouble("120.75") gives 120.75, and null throws
             * NullPointerException.
             */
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
            /**
             * distance_m and distance are stored independently, and nothing here keeps them
             * consistent with each other.
             */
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
                // Prints all twenty-two fields in declaration order, each in name='value' form.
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

    //配送中
    public class InDistributionBean {

        /**
         * Overlaps NewTaskBean.Order on fields such as jie_time, rider_state, songtime, packing
         * and ific, but is a separate type. Moving data between them is a field-by-field copy.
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
        /**
         * rediorunleg is stored as text, like every other field, and is printed last by toString.
         */
        public String rediorunleg;

        @Override
        public String toString() {
            // Prints all twenty-three fields in declaration order.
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

    //成功取货
    public class PickUpBean {

        /**
         * Java names are case-sensitive, so PickUpBean and the enclosing pickUp are different
         * types. Creating this bean still needs a pickUp instance.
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
        /**
         * out_time is declared last and also printed last. Like the other time fields, it is plain
         * text.
         */
        public String out_time;

        @Override
        public String toString() {
            // Prints all twenty-five fields in declaration order.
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

    //预知结束时间
    public class DaoDianBean{

        /**
         * dateArriveTime : 2018-01-17 13:38:14
         */

        public String dateArriveTime;

        @Override
        public String toString() {
            // The time stays a String. Turning it into a date needs a parser using the pattern
            // shown in the sample above, and text in another shape makes such parsing throw.
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }
    }

    //已完成订单 今日历史订单
    public class AlreadyCompletedBean {

        /**
         * yi and wei are independent text values, and nothing ties them to order.size().
         */
        public String yi;
        public String wei;
        /**
         * Resolves to AlreadyCompletedBean.Order, the nearest declaration named Order.
         */
        public List<Order> order;

        @Override
        public String toString() {
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }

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
                // Prints the seven order fields in declaration order.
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

    //任务订单模块

    public class OrderListBean {

        /**
         * Rows are printed through each OrderBean's toString. The counts in today, comp and delay
         * are separate text and are not derived from this list.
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
         * Requires an OrderListBean instance to construct, as in list.new OrderBean().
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
                // Each row prints with the prefix aa{ rather than the class name. Inside orderList
                // output, the elements therefore appear as aa{...}.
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

    //召回
    public class RecommendBean implements Serializable {

        /**
         * Fixes the class version at 1, so compatible changes such as added fields still read
         * older streams. An incompatible change calls for a new number.
         */
        private static final long serialVersionUID = 1L;

        public String id;
        /**
         * Serializing a RecommendBean also writes this list and every Goor in it. The list object
         * itself must be Serializable, as ArrayList is, or writeObject throws
         * NotSerializableException.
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
         * As an inner class, each Goor keeps a hidden reference to its RecommendBean, which in
         * turn references its pickUp. Serializing a Goor therefore writes both enclosing objects,
         * which works only because both are Serializable.
         */
        public class Goor implements Serializable {

            /**
             * Declared separately from RecommendBean's value, since each class's version is
             * checked on its own when reading a stream.
             */
            private static final long serialVersionUID = 1L;

            public String id;
            public String blage_id;
            public String orderid;
            public String market_name;
            public String market_address;
            /**
             * Field names mix camel case (marketXx, memberXx) and snake case (blage_id). toString
             * prints market_xx, member_xx and blageId as its keys, so printed keys don't always
             * match field names.
             */
            public String marketXx;
            public String marketYy;
            public String member_address;
            public String memberXx;
            public String memberYy;
            public String place_time;
            public String da_time;
            public String status;
            public String second;
            /**
             * order_source and rediorunleg are not part of the toString text, so values set in
             * them never show up in printed output.
             */
            public String order_source;
            public String regiments;
            public String predetermined;
            public String order_on;
            public String ific;
            public String rediorunleg;

            @Override
            public String toString() {
                // Prints eighteen of the twenty fields, in the order listed.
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

    //订单详情
    public class OrderDetailsBean {

        public String orderId;
        public String title;
        public String marking;
        /**
         * userLogin_Mobile, mobile_shop and mobile_member are separate text values, and no format
         * is checked.
         */
        public String userLogin_Mobile;
        public String address_shop;
        public String mobile_shop;
        public String address_name;
        public String mobile_member;
        public String address_member;
        public String m_xx;
        public String m_yy;
        //店铺
        public String shop_xx;
        /**
         * shop_xx and shop_yy form one pair, xx and yy another, and mobile_xx and mobile_yy a
         * third. Each pair must be read together from the same source.
         */
        public String shop_yy;
        //客户
        public String xx;
        public String yy;

        //用户拿到自己的坐标
        public String mobile_xx;
        public String mobile_yy;
        public String note;
        public String support_time;
        /**
         * Amounts such as freeprice, reduce, discount and youhui are text. Parse them with
         * BigDecimal for arithmetic: "10.00" minus "2.50" gives 7.50 exactly.
         */
        public String freeprice;
        public String reduce;
        public String muchv;
        public String paidan_time;
        /**
         * The time fields from paidan_time to turn_time are independent strings, and their order
         * in time is not enforced here.
         */
        public String jiedan_time;
        public String quhuo_time;
        public String songda_time;
        public String turn_time;
        public String distance_m;
        public String distance_member;
        public String order_on;
        public String discount;
        public String delay;
        //订单总价
        public String goods_sumPrice;
        public String rider_state;
        public String youhui;
        //商家尝试接单时间
        public String songtime;
        //预计送达时间
        public String ysd_time;
        public String packing;
        public String riderdata;
        public String ific;
        public String photographed;
        public String arriveTime;
        //商品信息
        public List<Dtelet> dtelet;
        //共送达时间+骑行时间(即:接单时间)
        public String out_time;

        @Override
        public String toString() {
            // Builds one long text from every field in declaration order, ending with the goods
            // list and out_time.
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
         * Needs an OrderDetailsBean instance to construct. Its five fields are plain text.
         */
        public class Dtelet {

            public String title;
            public String img;
            /**
             * price and quantity must both be parsed before combining. With BigDecimal, "2.50"
             * times "3" gives 7.50.
             */
            public String price;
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
    }

    //新商家的通知公告 公告信息
    public class NotificationManagerBean {


        /**
         * id : 2
         * title : 120分钟后置单配送订单模块丢单提示
         * order_type : 3,4
         * rider_subsidy : 6.00元
         * start_time : 2018-01-16 11:45
         * end_time : 2018-01-18 11:45
         * state : 0
         * add_time : 2018-01-16 11:45
         * city : 文山市
         */

        public String id;
        public String title;
        /**
         * The sample shows several codes joined by commas in one string, so test membership by
         * splitting. "3,4".split(",") gives ["3", "4"], whereas contains("3") would also match
         * "13".
         */
        public String order_type;
        /**
         * The sample value carries text after the number. Parsing it as a number requires removing
         * that suffix first, or the parse throws.
         */
        public String rider_subsidy;
        public String start_time;
        /**
         * compareTo on two strings that share the same fixed-width year-month-day pattern orders
         * them by time. Strings in mixed patterns do not order correctly this way.
         */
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

    //地址列表
    public class MapQDBean {
        /**
         * goor and goor_1 are lists of two distinct element types with the same thirteen fields.
         * One list cannot be assigned to the other without copying each element.
         */
        public List<Goor> goor;
        public List<Goor_1> goor_1;
        public String id;

        @Override
        public String toString() {
            // Prints id first, although it is declared last, and labels the second list goor1.
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }

        /**
         * Unrelated to RecommendBean.Goor: this type is not Serializable, and it uses snake-case
         * names such as market_xx.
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

            @Override
            public String toString() {
                // Prints all thirteen fields in declaration order.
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

        /**
         * Holds the same thirteen fields as Goor in a different order. Copying between the two
         * must go by name, not position.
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
                // Prints with the prefix Goor1 and follows this class's own field order.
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
    }

    //个人评价概述
    public class UserEvaluationBean {

        public String delay_order;
        /**
         * score and user_num are text. Computing an average needs both parsed, and a zero user_num
         * must be handled before dividing.
         */
        public String score;
        public String user_num;
        /**
         * Contents resolves to UserEvaluationBean.Contents, and each element is printed through
         * its own toString.
         */
        public List<Contents> contents;

        @Override
        public String toString() {
            return "UserEvaluationBean{" +
                    "delay_order='" + delay_order + '\'' +
                    ", score='" + score + '\'' +
                    ", user_num='" + user_num + '\'' +
                    ", contents=" + contents +
                    '}';
        }

        public class Contents {

            public String pic;
            public String add_time;
            public String nickname;
            public String meets;
            public String conter;
            public String spend_time;

            @Override
            public String toString() {
                // Prints the six fields in declaration order, each in name='value' form.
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
}
