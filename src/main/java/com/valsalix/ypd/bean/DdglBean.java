/*
 * Holds an order as nineteen public strings plus a list of Ding item lines. It is Serializable, so
 * it can be written whole with Java serialization, nested items included. toString covers every
 * field but in its own order: orderId comes first and order_sumPrice last, with the ding list
 * unquoted.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class DdglBean implements Serializable {
    /**
     * Fixed at 1L; changing it makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String freeprice;
    public String address;
    public String order_sumPrice;
    public String mobile;
    public String songtime;
    public String note;
    public String orderId;
    public String address_name;
    public String add_time;
    public String order_on;
    public String packing;
    /**
     * Serializing this object also writes this list, so the list instance itself must be
     * serializable (such as ArrayList), not only its Ding elements.
     */
    public List<Ding> ding;
    /**
     * zongjia, youhui, yuanjia and order_sumPrice are separate strings; no total is recomputed
     * from the Ding lines.
     */
    public String zongjia;
    public String youhui;
    public String title;
    public String yuanjia;
    public String reduce;
    public String shop_muchv;
    public String muchv;
    public String discount;

    @Override
    public String toString() {
        return "DdglBean{" +
                "orderId='" + orderId + '\'' +
                ", add_time='" + add_time + '\'' +
                ", address_name='" + address_name + '\'' +
                ", order_on='" + order_on + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", note='" + note + '\'' +
                ", ding=" + ding +
                ", zongjia='" + zongjia + '\'' +
                ", packing='" + packing + '\'' +
                ", freeprice='" + freeprice + '\'' +
                ", songtime='" + songtime + '\'' +
                ", youhui='" + youhui + '\'' +
                ", title='" + title + '\'' +
                ", yuanjia='" + yuanjia + '\'' +
                ", reduce='" + reduce + '\'' +
                ", shop_muchv='" + shop_muchv + '\'' +
                ", muchv='" + muchv + '\'' +
                ", discount='" + discount + '\'' +
                ", order_sumPrice='" + order_sumPrice + '\'' +
                '}';
    }

    /**
     * Ding declares its own serialVersionUID and implements Serializable, which serializing the
     * enclosing list needs. Its toString prints all seven fields in order.
     */
    public static class Ding implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String img;
        public String price;
        public String active_price;
        public String active_discount;
        public String quantity;
        public String send;

        @Override
        public String toString() {
            return "Ding{" +
                    "title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", price='" + price + '\'' +
                    ", active_price='" + active_price + '\'' +
                    ", active_discount='" + active_discount + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", send='" + send + '\'' +
                    '}';
        }
    }



}
