/*
 * Defines plain data holders, each a non-static inner class of getBean, whose public String and
 * List fields carry the values of one record or list. No type here has logic beyond storing values
 * and printing them: every value, counts, times and money included, is held as a String. Each
 * toString builds name='value' text, and a List field prints through the list's own toString,
 * which calls the element type's toString. Because the classes are inner rather than static,
 * building one with a plain constructor needs an enclosing instance, for example new getBean().new
 * CityBean(), and a nested Details needs an enclosing MyAccountBean in the same way.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields of its own. Its main part is to serve as the enclosing instance that every
 * inner bean below keeps a hidden reference to, so one getBean can parent any number of them.
 */
public class getBean implements Serializable {

    /**
     * Ignores all state, including any inner beans built from this instance, and returns the same
     * constant text on every call.
     */
    @Override
    public String toString() {
        return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
    }

    /**
     * Holds three Strings with no defaults, so an unset field stays null until a caller assigns
     * it.
     */
    public class IdentityHealthy {
        public String identity_z;
        public String identity_f;
        public String pic;

        @Override
        public String toString() {
            // Null fields are not skipped. With identity_z set to "a" and the rest unset, the
            // output reads ldentitybean{identity_z='a', identity_f='null', pic='null'}, because
            // string concatenation turns null into the word null.
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", pic='" + pic + '\'' +
                    '}';
        }
    }

    //商家详情
    public class MarketInfo {
        /**
         * All nine fields of MarketInfo are public Strings. Any field the caller never assigns
         * stays null, and code reading them must check for null first.
         */
        public String riderid; //绑定商家    1/2?
        public String marketid;  //当前商家
        public String name;  //骑手姓名
        /**
         * Held as text, so a status check must use equals, as in "1".equals(status), which also
         * stays false without throwing when status is null. Using == would compare references and
         * could fail for equal text.
         */
        public String status;  //返回绑定状态  0/1?
        public String logo;
        public String phone;
        public String address;
        /**
         * If a caller needs this as a number, it must parse it first. Integer.parseInt throws
         * NumberFormatException on null, on an empty string or on non-digit text, so guard the
         * call.
         */
        public String ridersize;

        public String noticeshop;  //骑手衔接公告

        @Override
        public String toString() {
            // Prints the fields in declaration order, noticeshop last, each wrapped in single
            // quotes.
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


    //我的账户人当前
    public class MyAccountBean {
        /**
         * The three order totals and the four complete_a to complete_d fields are all Strings.
         * Adding them up needs parsing first, and "3" + "4" would concatenate to "34" instead of
         * giving 7.
         */
        public String today_order;  // 总单
        public String delay_order;   //延时单
        public String complete_order; //完成单
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;

        /**
         * Printed inside MyAccountBean.toString as details=[...], one Details.toString per element
         * for standard List types. A null list prints as details=null and an empty one as
         * details=[].
         */
        public List<Details> details;

        /**
         * Scoped to MyAccountBean. It is a different type from the other Details classes below
         * even where their fields match, so an instance of one can't be assigned to another.
         */
        public class Details {
            public String shouhuo_time;   //送达时间
            public String title;  //名字
            public String address; //地址
            public String sh_address;
            public String orderId;
            public String order_on;  //发送点
            /**
             * Compare the code values with equals, not ==, since the field is a String and two
             * equal texts need not be the same object.
             */
            public String delay; //  完成5  延时6

            @Override
            public String toString() {
                // Output follows declaration order, starting with shouhuo_time and ending with
                // delay.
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

        @Override
        public String toString() {
            // Prints the seven scalar fields first and the details list last, so one long list can
            // push the totals far from the end of the line.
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
    }

    //全部 历史
    public class MyAccountlsBean {
        /**
         * Separate from Details.freeprice: the outer field belongs to the whole bean and each
         * Details carries its own, and setting one never changes the other.
         */
        public String freeprice;
        public String order_num;

        /**
         * Holds MyAccountlsBean.Details, which has four fields in place of the seven in
         * MyAccountBean.Details.
         */
        public List<Details> details;

        public class Details {
            public String shouhuo_time;
            public String freeprice;
            public String title;
            public String orderId;

            @Override
            public String toString() {
                // Prints in a different order from the field declarations. A Details with
                // shouhuo_time "t", freeprice "5", title "x" and orderId "9" prints as
                // Details{freeprice='5', orderId='9', title='x', shouhuo_time='t'}.
                return "Details{" +
                        "freeprice='" + freeprice + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", title='" + title + '\'' +
                        ", shouhuo_time='" + shouhuo_time + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "MyAccountlsBean{" +
                    "freeprice='" + freeprice + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", details=" + details +
                    '}';
        }
    }

    /**
     * Same fields and nesting as MyAccountlsBean, but a separate type with its own Details class.
     * Data moves between the two only by copying field by field.
     */
    public class MyAccountlsBea2n {
        public String freeprice;
        public String order_num;

        public List<Details> details;

        /**
         * A third distinct Details type, reachable only through an enclosing MyAccountlsBea2n
         * instance.
         */
        public class Details {
            public String shouhuo_time;
            public String freeprice;
            public String title;
            public String orderId;

            @Override
            public String toString() {
                // Uses the same field order as MyAccountlsBean.Details.toString, freeprice first
                // and shouhuo_time last.
                return "Details{" +
                        "freeprice='" + freeprice + '\'' +
                        ", orderId='" + orderId + '\'' +
                        ", title='" + title + '\'' +
                        ", shouhuo_time='" + shouhuo_time + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "MyAccountlsBean{" +
                    "freeprice='" + freeprice + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", details=" + details +
                    '}';
        }
    }


    //首页左侧
    public class HomePageBean {
        /**
         * Four independent String fields; nothing here ties state to any fixed set of values, so
         * any text, including null, is accepted.
         */
        public String name;
        public String state;  //蓝色是空闲 橙色是忙碌   骑手 没有休息/有休息
        public String mobile;
        public String photo;

        @Override
        public String toString() {
            // Prints name, state, mobile and photo in declaration order.
            return "HomePageBean{" +
                    "name='" + name + '\'' +
                    ", state='" + state + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", photo='" + photo + '\'' +
                    '}';
        }
    }

    //    已完成订单
    public class AlreadylsTBean {
        /**
         * Neither this class nor ListBean overrides toString. Printing either gives Object's
         * default class name followed by @ and a hash, not the field values.
         */
        public String f_m_order;
        public String ot_m_order;

        public String a_mark;
        public String b_mark;
        public String c_mark;

        public String d_mark;
        /**
         * Elements are ListBean, which has the same seven fields as MyAccountBean.Details but is a
         * distinct type.
         */
        public List<ListBean> list;

        public class ListBean {
            public String title;  //名字
            public String address; //地址
            public String sh_address;
            public String orderId;
            public String order_on;  //发送点
            public String delay; //  完成5  延时6
            /**
             * Declared last here, while the Details classes with the same fields declare it first.
             * Field order matters only to code that walks the fields by reflection in declaration
             * order.
             */
            public String shouhuo_time;   //送达时间
        }
    }

    //    已完成订单
    public class AlreadylsBean {
        //   送达完成
        public String month_order;
        /**
         * Shares delay_order and complete_a to complete_d with MyAccountBean. Its first total is
         * named month_order where MyAccountBean uses today_order, so the two types can't stand in
         * for each other.
         */
        public String delay_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;

        /**
         * Holds AlreadylsBean.Details, whose fields match MyAccountBean.Details, but the two
         * remain distinct types.
         */
        public List<Details> details;

        public class Details {
            public String shouhuo_time;   //送达时间
            public String title;  //名字
            public String address; //地址
            public String sh_address;
            public String orderId;
            public String order_on;  //发送点
            public String delay; //  完成5  延时6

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

        @Override
        public String toString() {
            // Output matches MyAccountBean.toString except that it leads with month_order and the
            // AlreadylsBean name.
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
    }


    //正在配送的订单
    public class MapQDBean {
        /**
         * goor_1 and goor hold two element types with the same thirteen field names declared in
         * different orders, so the same values can arrive as either type depending on the list.
         */
        public List<Goor_1> goor_1;
        public List<Goor> goor;
        /**
         * A single id for the whole bean, separate from the orderId each list element carries.
         */
        public String id;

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
                // Follows Goor's declaration order, market fields first and place_time last.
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
         * Declares the member fields first and the market fields last, the reverse of Goor. Code
         * that copies between the two must map by name, not by position.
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
                // Uses the label Goor1 without the underscore, so searches in printed output need
                // that spelling.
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
            // Prints id, then the goor list, then goor_1 under the label goor1, which is the
            // reverse of the field declaration order.
            return "MapQDBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    ", goor1=" + goor_1 +
                    '}';
        }
    }


    //配转送     接单地址
    public class PickUpBean {
        /**
         * All twenty-five fields are public Strings. None is checked or filled in by this class,
         * so callers handle null for each one.
         */
        public String orderId;
        public String title;
        public String address_u;

        /**
         * m_xx and m_yy are a pair, and so are shop_xx and shop_yy. Each pair is read together,
         * and mixing one field from each pair would join values from different pairs.
         */
        public String m_xx;  //商户坐标
        public String m_yy;
        public String s_address;  //送达地址
        public String jie_time;
        public String order_on;
        public String shop_xx;
        public String shop_yy;

        public String rider_state;
        public String distance_m;  //超区5
        public String distance;   //超区6

        public String shop_mobile;   //商家电话
        public String songtime;   //规定送达时间
        public String miao;
        /**
         * Matching one of the listed codes needs equals on the String, for example
         * "7".equals(tuan), which stays false without throwing when tuan is null.
         */
        public String tuan;   //团购2 专送3  超区4 配转送7   9
        public String packing;   // 是否配转送  1
        /**
         * Any duration kept here is text. Arithmetic on it, such as a countdown, needs parsing
         * first and a guard for null or non-numeric values.
         */
        public String c_time;    //出库时长
        public String delaydata;
        public String delay;
        public String riderdata;
        public String ific;
        public String rediorunleg; //判断抢单
        public String out_time;

        @Override
        public String toString() {
            // Prints all twenty-five fields in declaration order, from orderId through out_time.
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

    //新任务
    public class NewTaskBean {
        /**
         * The only scalar field of NewTaskBean. Everything else comes through the order list.
         */
        public String banben;

        /**
         * Elements are NewTaskBean.Order. It is a different type from AlreadyCompletedBean.Order
         * despite the shared simple name, so the qualified name matters in imports and casts.
         */
        public List<Order> order;

        /**
         * Declared ahead of the Order class. Java allows members in any order, so the position has
         * no effect.
         */
        @Override
        public String toString() {
            return "NewTaskBean{" +
                    "banben='" + banben + '\'' +
                    ", order=" + order +
                    '}';
        }

        /**
         * Shares many fields with PickUpBean but adds o_xx and o_yy. It has no shop_mobile,
         * shop_xx, shop_yy, rediorunleg or out_time, so copying from PickUpBean leaves those
         * values behind.
         */
        public class Order {

            public String title;
            public String address_u;

            public String m_xx;
            public String m_yy;
            public String s_address;
            public String jie_time;
            public String order_on;

            /**
             * o_xx pairs with o_yy, which is declared three fields later, after miao and tuan.
             * Keep the two together when copying or reading.
             */
            public String o_xx;
            public String miao; //自提
            public String tuan;  //团购
            public String o_yy;

            public String rider_state;
            public String distance_m;
            public String distance;

            public String orderId;
            public String songtime;  //规定时间
            public String packing;
            public String delaydata;   //延时时长
            public String c_time;   //         出库准备时间
            public String delay;   //延时 1?
            public String riderdata;  //超区 单位
            public String ific;  //是否超区 1

            @Override
            public String toString() {
                // Prints the twenty-two fields in declaration order, so o_xx and o_yy appear
                // apart, with miao and tuan between them.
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

    //待取货订单
    public class OrderListBean {
        /**
         * Elements are OrderBean. Printed inside toString, each element uses OrderBean.toString.
         */
        public List<OrderBean> orderList;
        public String today;
        public String comp;
        /**
         * Separate from OrderBean.delay: the outer field belongs to the whole bean and each
         * element carries its own.
         */
        public String delay;

        /**
         * Uses marketTitle and marketAddress where the Details classes above use title and
         * address, so code moving data between them maps those fields by hand.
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

        @Override
        public String toString() {
            // Prints the list first and the three scalar fields after it.
            return "OrderListBean{" +
                    "orderList=" + orderList +
                    ", today='" + today + '\'' +
                    ", comp='" + comp + '\'' +
                    ", delay='" + delay + '\'' +
                    '}';
        }
    }

    //配转送详情
    public class OrderDetailsBean {
        /**
         * Holds one record's full set of fields, all as public Strings, plus the dtelet list.
         * Nothing here links related fields to each other, so each is read on its own and checked
         * for null.
         */
        public String orderId;
        public String title;
        public String marking;
        public String userLogin_Mobile;

        public String address_shop;  //商户地址
        public String mobile_shop;
        public String address_name;  //顾客地址
        public String mobile_member;
        public String address_member;
        /**
         * m_xx and m_yy form one pair, and shop_xx with shop_yy, xx with yy, and mobile_xx with
         * mobile_yy form three more. Read each pair together.
         */
        public String m_xx;  //骑手
        public String m_yy;

        public String shop_xx;
        public String shop_yy;

        public String xx;
        public String yy;

        public String mobile_xx;
        public String mobile_yy;

        public String note;
        public String support_time;
        /**
         * The money fields freeprice, reduce, discount, goods_sumPrice and youhui are text. Any
         * arithmetic needs parsing first, and BigDecimal keeps decimal digits exact where double
         * would round.
         */
        public String freeprice;
        public String reduce;
        public String muchv;
        /**
         * These five time fields are kept as text in whatever format was assigned. This class
         * neither checks nor converts them.
         */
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
        public String packing;   //自提
        public String riderdata;  //超区
        public String ific;
        public String photographed;
        public String arriveTime;   //到店时间

        public String out_time;

        /**
         * Elements are Dtelet. The list prints inside toString ahead of out_time, although
         * out_time is declared before it.
         */
        public List<Dtelet> dtelet;

        /**
         * price and quantity are Strings. A line total such as price 2.5 times quantity 4 equals
         * 10 only after both are parsed to numbers.
         */
        public class Dtelet {
            public String title;
            public String img;
            public String price;
            public String quantity;
            public String send;

            @Override
            public String toString() {
                // Prints the five fields in declaration order.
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
    }


    //城市
    public class CityBean {
        /**
         * A plain pair of id and name. It has no equals or hashCode, so two CityBean objects with
         * the same id are still different keys in a HashMap or HashSet.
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

    //当前商家 公告
    public class NotificationManagerBean {
        /**
         * All nine fields are Strings. Any time or range logic is left to callers.
         */
        public String id;
        public String title;
        public String order_type;
        public String rider_subsidy;
        /**
         * end_time is kept as a separate string, so a range check needs both fields parsed.
         */
        public String start_time;  //需要分割
        public String end_time;
        /**
         * Compare with equals, as in "1".equals(state), because the field is text.
         */
        public String state;   //1 正在进行的补贴
        public String add_time;
        public String city;

        @Override
        public String toString() {
            // Prints the nine fields in declaration order, ending with city.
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
     * Same three fields as ldentitybean but a separate type. Converting between them means copying
     * identity_z, identity_f and healthy one by one.
     */
    public class ldentitybean1 {
        public String identity_z;
        public String identity_f;
        public String healthy;

        @Override
        public String toString() {
            // Builds the same text that ldentitybean.toString builds for equal field values.
            return "ldentitybean{" +
                    "identity_z='" + identity_z + '\'' +
                    ", identity_f='" + identity_f + '\'' +
                    ", healthy='" + healthy + '\'' +
                    '}';
        }
    }

    //健康证 食品
    public class ldentitybean {
        /**
         * Shares identity_z and identity_f with IdentityHealthy but holds healthy where that class
         * holds pic.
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

    //骑手接单  呼叫骑手
    public class RiderModel {
        /**
         * The only bean here with private fields. All reads and writes go through the getters and
         * setters below.
         */
        private String riderName;//骑手姓名
        private String riderMobile;//骑手电话
        private String letters;//首字母

        public String getLetters() {
            return letters;
        }

        /**
         * Stores the value as given, with no check or trimming, so null or a multi-letter string
         * is accepted.
         */
        public void setLetters(String letters) {
            this.letters = letters;
        }

        public String getRiderName() {
            return riderName;
        }

        /**
         * Replaces the name as given. letters is not updated here, so callers that change the name
         * must set letters themselves to keep the two in step.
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
            // Prints riderName, riderMobile and letters, the same values the three getters return.
            return "RiderModel{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    ", letters='" + letters + '\'' +
                    '}';
        }
    }

    //当前骑手呼叫骑手
    public class HcRiderSingleBean {
        /**
         * Carries the same two values as RiderModel but as public fields without letters, so
         * copying into a RiderModel leaves letters null until it is set.
         */
        public String riderName;//骑手姓名
        public String riderMobile;//骑手电话

        @Override
        public String toString() {
            return "HcRiderSingleBean{" +
                    "riderName='" + riderName + '\'' +
                    ", riderMobile='" + riderMobile + '\'' +
                    '}';
        }
    }

    //配送中订单
    public class InDistributionBean {
        /**
         * All twenty-three fields are public Strings. None is checked or filled in by this class.
         */
        public String orderId;
        public String address;   //商户地址
        public String address_name;   //商户名字
        public String mobile;   //商户电话
        public String xx;   //        商户坐标
        public String yy;

        /**
         * Read with mobile_yy as a pair, and read xx with yy as another pair.
         */
        public String mobile_xx;   //顾客坐标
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
        /**
         * Any countdown built from this needs the text parsed to a number first, with a guard for
         * null.
         */
        public String c_time;   //出单倒计时
        public String delaydata;   //延时
        public String delay;
        public String riderdata;   //超区
        public String ific;   //  是否抢单  6
        public String rediorunleg;

        @Override
        public String toString() {
            // Prints all twenty-three fields in declaration order, from orderId through
            // rediorunleg.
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


    //新  已完成
    public class AlreadyCompletedBean {
        /**
         * The two-letter fields yi and wei sit beside the order list. toString prints them first.
         */
        public String yi;
        public String wei;

        /**
         * Elements are AlreadyCompletedBean.Order, a type separate from NewTaskBean.Order.
         */
        public List<Order> order;

        /**
         * Has seven fields, none of them a pair of xx and yy values. Its address_member and
         * address_shop names match OrderDetailsBean, which lets values be copied across by name.
         */
        public class Order {
            public String orderId;
            public String order_on;   //已定
            public String address_member;
            public String songda_time;
            public String title;
            public String address_shop;  //商户地址
            public String rider_state;

            @Override
            public String toString() {
                // Prints the seven fields in declaration order.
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
            return "AlreadyCompletedBean{" +
                    "yi='" + yi + '\'' +
                    ", wei='" + wei + '\'' +
                    ", order=" + order +
                    '}';
        }
    }


    //到店中
    public class DaoDianBean {
        /**
         * The only field. It is text, so a time comparison needs parsing first.
         */
        public String dateArriveTime;

        @Override
        public String toString() {
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }
    }

//返回订单
    public class RecommendBean implements Serializable{
        /**
         * The fixed serialVersionUID keeps streams written by one build readable by another, as
         * long as the fields stay compatible. Because the class is inner, serializing it also
         * writes its enclosing getBean, which therefore has to stay Serializable.
         */
        private static final long serialVersionUID = 1L;

        public String id;
        /**
         * The elements are written along with the bean, so at runtime the list must be a
         * Serializable List type such as ArrayList, or writing fails with
         * NotSerializableException.
         */
        public List<Goor> goor;

        public class Goor implements Serializable{
            /**
             * Each Goor holds a hidden reference to its enclosing RecommendBean, so serializing
             * one Goor also writes that bean, its list, and the getBean above it.
             */
            private static final long serialVersionUID = 1L;

            public String id;
            /**
             * toString labels this field blageId.
             */
            public String blage_id;

            public String orderid;
            public String market_name;
            public String market_address;

            /**
             * marketXx and marketYy print as market_xx and market_yy, and memberXx and memberYy
             * print as member_xx and member_yy. Log labels therefore differ from the Java field
             * names.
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
             * regiments, predetermined and order_source are flags held as text, so check them with
             * equals on the expected String.
             */
            public String regiments;//是否拼单
            public String predetermined;//是否预定
            public String order_on;

            public String rediorunleg;
            public String ific;//是否抢单

            public String order_source;//是否多多单  6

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

        @Override
        public String toString() {
            // Prints id, then the goor list, one Goor.toString per element.
            return "RecommendBean{" +
                    "id='" + id + '\'' +
                    ", goor=" + goor +
                    '}';
        }
    }




    /**
     * The three scalar fields are text. A rate such as score needs parsing before any arithmetic.
     */
    public class UserEvaluationBean {
        public String delay_order; // 1朋友差评
        public String score; // 1好评率
        public String user_num; // 1用户id
        //        个人评价
        public List<Contents> contents;

        /**
         * Each element holds six text fields. Nothing links an element back to user_num except the
         * enclosing bean.
         */
        public class Contents {
            public String pic;   //小狗头像
            public String add_time;
            public String nickname;
            public String meets;
            public String conter;
            public String spend_time;

            @Override
            public String toString() {
                // Prints the six fields in declaration order, from pic through spend_time.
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
            // Prints the three scalar fields, then the contents list last.
            return "UserEvaluationBean{" +
                    "delay_order='" + delay_order + '\'' +
                    ", score='" + score + '\'' +
                    ", user_num='" + user_num + '\'' +
                    ", contents=" + contents +
                    '}';
        }
    }
}
