/*
 * Holds an order record as nineteen public strings plus a list of Shoper lines, with no logic
 * beyond toString. toString prints every field; the shoper list sits between note and freecode
 * rather than in declaration order, and it is not quoted.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class BlueethBean {

    public String orderId;
    public String add_time;
    public String address_name;
    public String wancheng_time;
    /**
     * goods_sumPrice, order_sumPrice, freeprice and packing are separate strings; no total is
     * computed from them or from the Shoper lines.
     */
    public String goods_sumPrice;
    public String order_sumPrice;
    public String address;
    public String note;
    public String freecode;
    public String order_on;
    public String mobile;
    public String freeprice;
    public String songtime;
    public String packing;
    public String shopname;
    public String muchv;
    public String reduce;
    public String shop_muchv;
    public String discount;
    /**
     * The list field and the String field inside each Shoper share the name shoper; this one holds
     * the whole list.
     */
    public List<Shoper> shoper;

    @Override
    public String toString() {
        // A null shoper list prints as null, and an empty one as [].
        return "BlueethBean{" +
                "orderId='" + orderId + '\'' +
                ", add_time='" + add_time + '\'' +
                ", address_name='" + address_name + '\'' +
                ", wancheng_time='" + wancheng_time + '\'' +
                ", goods_sumPrice='" + goods_sumPrice + '\'' +
                ", order_sumPrice='" + order_sumPrice + '\'' +
                ", address='" + address + '\'' +
                ", note='" + note + '\'' +
                ", shoper=" + shoper +
                ", freecode='" + freecode + '\'' +
                ", order_on='" + order_on + '\'' +
                ", mobile='" + mobile + '\'' +
                ", freeprice='" + freeprice + '\'' +
                ", songtime='" + songtime + '\'' +
                ", packing='" + packing + '\'' +
                ", shopname='" + shopname + '\'' +
                ", muchv='" + muchv + '\'' +
                ", reduce='" + reduce + '\'' +
                ", shop_muchv='" + shop_muchv + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }

    /**
     * One line of the order: five strings, all printed by its toString in declaration order.
     */
    public static class Shoper {

        public String shoper;
        public String onename;
        public String count;
        public String send;
        public String active_price;

        @Override
        public String toString() {
            return "Shoper{" +
                    "shoper='" + shoper + '\'' +
                    ", onename='" + onename + '\'' +
                    ", count='" + count + '\'' +
                    ", send='" + send + '\'' +
                    ", active_price='" + active_price + '\'' +
                    '}';
        }
    }
}
