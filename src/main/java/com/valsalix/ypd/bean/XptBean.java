/*
 * Serializable holder for one order: two price strings, a market name, an order id, a nested
 * delivery Address and a list of OrderDetail line items. Every value is a public String, so any
 * numeric parsing or formatting is left to the code that reads it. Both nested classes also
 * implement Serializable, so the address and line items can be written along with the outer
 * object.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class XptBean implements Serializable {
    public String yhPrict;
    public String marketName;
    public String prict;// 原价
    public String totalPrice;//现价
    public String orderId;
    /**
     * Prints address and orderDetail through their own toString methods. If either is null, string
     * concatenation prints the text null instead of throwing.
     */
    public String toString() {
        return "XptBean{" +
                "address=" + address +
                ", yhPrict='" + yhPrict + '\'' +
                ", marketName='" + marketName + '\'' +
                ", prict='" + prict + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderDetail=" + orderDetail +
                '}';
    }

    /**
     * No default is assigned, so this stays null until something sets it.
     */
    public Address address;
    public static class Address implements Serializable{
        public String toString() {
            return "Address{" +
                    "name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }

        public String name;
        public String mobile;
        public String address;

    }

    /**
     * One line item of the order. Ids, quantity and status are all kept as raw Strings, as in the
     * outer class.
     */
    public static class OrderDetail implements Serializable{
        public String specifications_title;
        public String specifications_id;//规格id
        public String qfyz;
        public String payed_time;
        public String order_status;
        public String user_limit;
        public String market_id;
        public String bargain_id;
        public String uid;
        public String send;//配送方式
        public String ific;
        public String quantity;// 数量
        public String img;// 图片地址
        public String title;// 名称
        public String itemId;
        public String orderId;
        public String id;
        public String toString() {
            return "OrderDetail{" +
                    "specifications_title='" + specifications_title + '\'' +
                    ", specifications_id='" + specifications_id + '\'' +
                    ", qfyz='" + qfyz + '\'' +
                    ", payed_time='" + payed_time + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", user_limit='" + user_limit + '\'' +
                    ", market_id='" + market_id + '\'' +
                    ", bargain_id='" + bargain_id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", send='" + send + '\'' +
                    ", ific='" + ific + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", img='" + img + '\'' +
                    ", title='" + title + '\'' +
                    ", itemId='" + itemId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Never initialised here, so a reader must null-check it before iterating.
     */
    public List<OrderDetail> orderDetail;


}
