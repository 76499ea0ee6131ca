/*
 * Groups plain data holders as nested classes of one serializable outer class. Each holder is a
 * set of public String fields, some with List fields of further nested holders, plus a toString
 * that prints the fields. Apart from RiderModel's accessors, no method here reads or changes a
 * field, so callers set and read values directly. Every nested class is an inner (non-static)
 * class, so each instance is tied to an enclosing instance: a PickUpBean needs a wxwx, and a
 * UserEvaluationBean.Contents needs a UserEvaluationBean, which in turn needs a wxwx. List fields
 * print through their elements' own toString, so printing a parent prints its whole tree.
 */
package com.valsalix.ypd.useless;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields of its own and only acts as the enclosing instance that every nested holder
 * needs, as in new wxwx().new CityBean(). It declares no serialVersionUID, so Java serialization
 * computes one from the declared members, and changing its methods or interfaces changes that
 * value.
 */
public class wxwx implements Serializable {
    /**
     * Returns the same literal text on every call without reading any state, so its output never
     * reflects the contents of any nested holder created from this instance.
     */
    @Override
    public String toString() {
        return "MapQBean{member_xx='', member_yy='', shops_id='', address='', orderId='', status='39, order_on='', songtime='', mobile='', market_xx='', market_yy='', market_name='', market_address='', arrive_time='', shop_xx='', shop_yy='', mobile_xx='', mobile_yy='', address_name='', mobile_shop='', market_mobile=''}";
    }

    /**
     * Holds three text fields. An unset field prints as the word null inside the quotes: with
     * identity_z set to "a" and the others unset, toString gives ldentitybean{identity_z='a',
     * identity_f='null', healthy='null'}.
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
     * Has the same three fields and the same printed label, ldentitybean{, as ldentitybean, so log
     * text alone cannot tell the two apart. They are still distinct types, and neither can be
     * assigned to the other.
     */
    public class ldentitybean1 {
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
     * Carries a single text value. With dateArriveTime set to "x", toString yields
     * DaoDianBean{dateArriveTime='x'}, and with it unset it yields
     * DaoDianBean{dateArriveTime='null'}.
     */
    public class DaoDianBean{
        public String dateArriveTime;

        @Override
        public String toString() {
            return "DaoDianBean{" +
                    "dateArriveTime='" + dateArriveTime + '\'' +
                    '}';
        }
    }

    /**
     * Flat holder of twenty-five text fields. Every field is a String, including ones whose values
     * may be numeric, so any arithmetic or comparison must parse the text first and handle null
     * for fields that were never set.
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
         * Prints every field in declaration order, each one quoted. A null field shows as 'null'
         * and an empty string as '', and that difference is how a log line tells an absent value
         * from a blank one.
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
     * Combines three summary strings with a list of Contents entries. For the standard list types,
     * contents prints as null when unset, [] when empty, and [Contents{...}, Contents{...}] when
     * it has entries.
     */
    public class UserEvaluationBean {

        public String delay_order;
        public String score;
        public String user_num;
        /**
         * Each element is an inner Contents instance, which can only be constructed through an
         * existing UserEvaluationBean, e.g. evaluation.new Contents().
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


        /**
         * Holds six text fields for one entry. The parent's toString prints one of these outputs
         * for each list element, in list order.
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
     * Pairs a list of OrderBean entries with three text totals. The delay field here belongs to
     * the list as a whole and is separate from each OrderBean's own delay field.
     */
    public class OrderListBean {
        /**
         * Elements are OrderBean inner instances, created through an OrderListBean, e.g.
         * listBean.new OrderBean(), which itself needs a wxwx.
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
         * Holds seven text fields for one entry of OrderListBean.orderList. As an inner class of
         * an inner class, it needs an OrderListBean, which in turn needs a wxwx.
         */
        public class OrderBean {
            /***送单准时Id***/
            public String delay;
            /***市场名称***/
            public String marketTitle;
            /***市场地址***/
            public String marketAddress;
            /***收货地址***/
            public String sh_address;
            /***订单编号***/
            public String orderId;
            /***订单状态标识***/
            public String order_on;
            /***顾客下单时间***/
            public String shouhuo_time;

            /**
             * Labels its output aa{ and prints delay after order_on rather than first, so the
             * printed order differs from the field order above. Search logs for aa{ to find these
             * entries.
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

    /**
     * Largest flat holder here: forty-two text fields plus a dtelet list of Dtelet line entries.
     * Numeric-looking values stay as strings and must be parsed by whoever needs numbers.
     */
    public class OrderDetailsBean {
        /***
         * 订单编号		orderId	String	Y
         * 商铺名称		title	String	Y
         * 备注		marking	String	Y
         * 市场地址		address_shop	String	Y
         * 市场电话		mobile_shop	String	Y
         * 收货人名称		address_name	String	Y
         * 收货人手机		mobile_member	String	Y
         * 收货人地址		address_member	String	Y
         * 骑手经度		m_xx	String	Y
         * 骑手纬度		m_yy	String	Y
         * 商家经度		shop_xx	String	Y
         * 商家纬度		shop_yy	String	Y
         * 收货人纬度		xx	String	Y
         * 收货人经度		yy	String	Y
         * 市场骑手经度		mobile_xx	String	Y
         * 市场骑手纬度		mobile_yy	String	Y
         * 备注		note	String	Y
         * 顾客下单时间		support_time	String	Y
         * 运代费金额		freeprice	String	Y
         * 减免金额		reduce	String	Y
         * 支付金额		muchv	String	Y
         * 派单时间		paidan_time	String	Y
         * 接单时间		jiedan_time	String	Y
         * 到达取货点	时间	quhuo_time	String	Y
         * 出发送货时间		songda_time	String	Y
         * 转单时间		turn_time	String	Y
         * 骑手距离市场距离（单位米）		distance_m	String	Y
         * 骑手距离收货人距离（单位米）		distance_member	String	Y
         * 订单状态标识		order_on	String	Y
         * 折扣金额		discount	String	Y
         * 商家取货点延时描述		delay	String	Y
         * 商家总计		goods_sumPrice	String	Y
         * 骑手状态		rider_state	String	Y
         * 商哪满减优惠		youhui	String	Y
         * 送达时效（分钟）		songtime	String	Y
         * 应送达时间	时间	ysd_time	String	Y
         * 包装费		packing	String	Y
         * 系统结算骑手运代费		riderdata	String	Y
         * 历史投诉	骑士	ific	String	Y
         * 是否存在拍照任务	标记	photographed	String	Y
         * 转单后的开始配送时间		arriveTime	String	N
         */
        public String orderId;
        public String title;
        public String marking;
        /**
         * Together with dtelet and out_time, this is one of three fields that do not appear in the
         * table above.
         */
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
        /**
         * Elements are Dtelet inner instances built through an OrderDetailsBean, e.g. details.new
         * Dtelet(). The parent's toString prints each one through Dtelet.toString.
         */
        public List<Dtelet> dtelet;
        public String out_time;



        /**
         * Prints the fields in declaration order. The dtelet list appears as its own text, e.g.
         * [Dtelet{title='a', img='null', ...}], or as null when the list is unset.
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
                    ", arriveTime=" + arriveTime + '\'' +
                    ", dtelet=" + dtelet +
                    ", out_time=" + out_time +
                    '}';
        }


        /**
         * Holds five text fields per line entry. Because price and quantity are strings, working
         * out a value from them means parsing both, and Double.parseDouble throws on null or
         * non-numeric text.
         */
        public class Dtelet {
            public String title;
            public String img;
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



    /**
     * Flat holder of twenty-three text fields, many sharing names with PickUpBean and
     * NewTaskBean.Order. The three classes have no common supertype, so one cannot stand in for
     * another.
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

        /**
         * Prints all twenty-three fields in declaration order, with each value quoted so a null
         * field shows as 'null'.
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
     * Holds the banben string and a list of Order entries. Order here means NewTaskBean.Order,
     * which is distinct from AlreadyCompletedBean.Order despite the same simple name, so imports
     * or qualified names must pick the right one.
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
         * Holds twenty-two text fields. Compared with PickUpBean, it adds o_xx and o_yy and has no
         * shop_xx, shop_yy, shop_mobile, rediorunleg or out_time.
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
             * Prints the fields in declaration order, which places o_yy after tuan rather than
             * next to o_xx.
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


    /**
     * Holds two summary strings, yi and wei, plus a list of its own seven-field Order type.
     * Nothing here keeps those strings consistent with the list contents.
     */
    public class AlreadyCompletedBean {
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
         * Separate from NewTaskBean.Order. Instances come from completed.new Order() and print
         * under the same Order{ label, so only the field set shows which type a log line came
         * from.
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

    /**
     * Holds four complete_ values, month_order, delay_order and a Details list. The totals and the
     * list are independent fields, so nothing ties month_order to the list size.
     */
    public class AlreadylsBean {
        /**
         * complete_d :
         * complete_c :
         * complete_b :
         * complete_a :
         * month_order :
         * delay_order :
         */

        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        public String month_order;
        public String delay_order;

        public List<Details> details;

        /**
         * Prints month_order and delay_order first, ahead of complete_a through complete_d, so the
         * output order differs from the field order.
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
         * Keeps orderId and order_on as text even when the values are digits, so comparisons need
         * equals or parsing. The == operator on String compares references, not content.
         */
        public class Details{

            /**
             * shouhuo_time : 2018-07-04 09:08:00
             * orderId : 123
             * order_on : 30
             */
            public String address;
            public String shouhuo_time;
            public String sh_address;
            public String title;
            public String orderId;
            public String order_on;
            public String delay;

            /**
             * Prints shouhuo_time first and then title before address, which differs from the
             * declaration order that starts with address.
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

    /**
     * Neither this class nor ListBean overrides toString, so printing either gives Object's
     * default text of class name and hash code instead of field values. For the standard list
     * types, list prints its elements in that default form.
     */
    public class AlreadylsTBean {
        /**
         * b_mark :
         * a_mark :
         * ot_m_order :
         * f_m_order :
         * c_mark :
         * d_mark :
         */

        public String b_mark;
        public String a_mark;
        public String ot_m_order;
        public String f_m_order;
        public String c_mark;
        public String d_mark;

        public List<ListBean> list;
        /**
         * Has the same seven fields as AlreadylsBean.Details but is a separate type, so instances
         * of one cannot go into the other's typed list.
         */
        public class ListBean {

            /**
             * shouhuo_time : 2018-07-04 09:08:00
             * orderId : 123
             * order_on : 30
             */


            public String address;

            public String shouhuo_time;
            public String sh_address;
            public String title;
            public String orderId;
            public String order_on;
            public String delay;


        }
    }

    /**
     * Holds two text fields. With name unset and id set to "1", toString gives
     * CityBean{name='null', id='1'}, and id stays text, so comparing it to a number requires
     * parsing.
     */
    public class CityBean {
        /**
         * name : 上海市
         * id : 1
         */

        public String name;
        public String id;

        @Override
        public String toString() {
            return "CityBean{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Holds seven count-like strings and a Details list. The list and the counts are separate
     * fields, so nothing keeps, for example, today_order in step with details.
     */
    public class MyAccountBean {
        /**
         * delay_order :
         * complete_order :
         * complete_a :
         * complete_b :
         * complete_c :
         * complete_d :
         * today_order :
         */

        public String delay_order;
        public String complete_order;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
        public String today_order;


        /**
         * Uses MyAccountBean.Details, a type separate from AlreadylsBean.Details even though both
         * declare the same seven fields.
         */
        public List<Details> details;

        /**
         * Puts today_order first in the output even though it is declared last; the other counts
         * follow in declaration order, then the list.
         */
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
         * For equal field values, its output matches AlreadylsBean.Details character for
         * character, including the Details{ label, so a log line does not reveal which of the two
         * types produced it.
         */
        public class Details{


            /**
             * shouhuo_time : 2018-07-04 09:08:00
             * orderId : 123
             * order_on : 30
             * delay :
             */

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
     * Pairs freeprice and order_num with per-entry Details. Nothing here keeps freeprice equal to
     * the sum of the entries' freeprice values, or order_num equal to the list size; both are
     * stored exactly as set.
     */
    public class MyAccountlsBean {
        /**
         * freeprice : 203.00
         * order_num : 2
         */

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
         * Holds four text fields. Inside this class, the simple name freeprice refers to the
         * entry's own field, not the parent's field of the same name; the parent's is reached as
         * MyAccountlsBean.this.freeprice.
         */
        public class Details{

            /**
             * freeprice : 100.00
             * orderId : 123
             * shouhuo_time : 2018-07-04 09:08:00
             */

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
     * Has the same fields and the same printed label, MyAccountlsBean{, as MyAccountlsBean, but it
     * is a distinct type whose Details is also distinct, so the two cannot be mixed in one typed
     * list.
     */
    public class MyAccountlsBea2n {
        /**
         * freeprice : 203.00
         * order_num : 2
         */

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
         * Mirrors MyAccountlsBean.Details field for field, yet a list typed for one will not
         * accept instances of the other.
         */
        public class Details{

            /**
             * freeprice : 100.00
             * orderId : 123
             * shouhuo_time : 2018-07-04 09:08:00
             */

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
     * Together with its nested Goor, the only holder here that implements Serializable.
     */
    public class RecommendBean implements Serializable{

        /**
         * A fixed value keeps old streams readable after the field list changes: a field missing
         * from the stream comes back null, and a stream field the class no longer declares is
         * dropped.
         */
        private static final long serialVersionUID = 1L;
        public String id;
        /**
         * Elements are RecommendBean.Goor instances, unrelated to MapQDBean.Goor despite the
         * shared simple name.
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
         * Serializing a Goor also writes its enclosing RecommendBean and, through that, the
         * enclosing wxwx, because an inner class instance holds a hidden reference to its outer
         * instance. All three classes implement Serializable.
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
             * Labels blage_id as blageId and the camel-case coordinate fields in snake case, e.g.
             * marketXx appears as market_xx, so log keys differ from field names. The output stops
             * after ific, so rediorunleg and order_source do not appear.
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

    /**
     * Holds two lists, goor and goor_1. Their element types, Goor and Goor_1, declare the same
     * thirteen fields but are distinct types, so an element cannot move between the lists without
     * copying its fields.
     */
    public class MapQDBean {

        public String id;
        public List<Goor> goor;
        public List<Goor_1> goor_1;

        /**
         * Prints the goor_1 list under the key goor1, after goor.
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
         * Thirteen text fields, matching Goor field for field, built through a MapQDBean, e.g.
         * map.new Goor_1().
         */
        public class Goor_1 {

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
             * Prints under the label Goor1 and starts with member_xx, member_yy and uid, so its
             * output order differs from both its own declaration order and Goor's.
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
         * Unrelated to RecommendBean.Goor and, unlike that class, not Serializable.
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
             * Prints all thirteen fields in declaration order, each one quoted.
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

    /**
     * Holds nine text fields. state and order_type are strings, so checking them against a value
     * such as the sample 1 needs equals or parsing.
     */
    public class NotificationManagerBean {
        /**
         * id : 10
         * order_type : 1
         * rider_subsidy : 6.00
         * start_time : 2018-07-04 09:08:00
         * end_time : 2018-07-04 09:08:00
         * state : 0
         * add_time : 0000-00-00 00:00:00
         * city : 1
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
         * Prints all nine fields in declaration order, including title, which the sample above
         * leaves out.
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

    /**
     * Holds four text fields. photo does not appear in the sample above and prints last.
     */
    public class HomePageBean {
        /**
         * name : 上海市
         * state : 0
         * mobile :0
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
     * Holds two public text fields. RiderModel declares the same two names as private fields with
     * accessors, plus letters.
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
     * Holds nine text fields. ridersize stays a string, so a numeric check on it must parse it
     * first. logo and noticeshop are not in the sample above but are printed in declaration order.
     */
    public class MarketInfo {

        /**
         * riderid : 1
         * marketid : 1
         * name : 市场名称
         * status : 开启、500、繁忙、暂停
         * phone : 市场电话
         * address : 市场地址
         * ridersize : 100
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
     * Differs from ldentitybean by having pic instead of healthy, yet prints under the same
     * ldentitybean{ label, so only the pic key in the output tells them apart.
     */
    public class IdentityHealthy{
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
     * The only holder here with private fields. Its state changes only through the setters, which
     * store the given reference as is, including null.
     */
    public class RiderModel{
        /***骑手名称***/
        private String riderName;
        /***骑手手机号***/
        private String riderMobile;
        /***骑手标签字母***/
        private String letters;

        /**
         * Returns null until setLetters has been called.
         */
        public String getLetters() {
            return letters;
        }

        /**
         * Accepts any value, including null and empty text, without checks or trimming.
         */
        public void setLetters(String letters) {
            this.letters = letters;
        }

        /**
         * Returns null until setRiderName has been called.
         */
        public String getRiderName() {
            return riderName;
        }

        /**
         * Stores the argument as is; a later call replaces the earlier value.
         */
        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        /**
         * Returns null until setRiderMobile has been called.
         */
        public String getRiderMobile() {
            return riderMobile;
        }

        /**
         * Stores the argument as is, without format checks.
         */
        public void setRiderMobile(String riderMobile) {
            this.riderMobile = riderMobile;
        }

        /**
         * Prints the three private fields in declaration order, e.g. RiderModel{riderName='null',
         * riderMobile='null', letters='null'} for a fresh instance.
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
}
