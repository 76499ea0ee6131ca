/*
 * Holds a Wancheng summary and a list of Order records, none of them Serializable. The outer class
 * has no toString of its own, so printing it gives the default Object form rather than its fields.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class DdgltherrBean {

    public Wancheng wancheng;
    public List<Order> order;

    /**
     * Only two strings, order_sum and xcount_id, both printed by its toString.
     */
    public static class Wancheng {

        public String order_sum;
        public String xcount_id;

        @Override
        public String toString() {
            return "Wancheng{" +
                    "order_sum='" + order_sum + '\'' +
                    ", xcount_id='" + xcount_id + '\'' +
                    '}';
        }
    }

    /**
     * Thirteen strings for one order; toString prints twelve of them and leaves out note, so
     * logged output does not show it.
     */
    public static class Order {

        public String orderId;
        public String address_name;
        public String qi_wancheng_time;
        public String xia_add_time;
        public String order_sumPrice;
        public String address_mobile;
        public String address;
        public String status;
        public String qi_name;
        public String qi_mobile;
        public String note;
        public String order_on;
        /**
         * refund_note is printed by toString, between qi_mobile and order_on.
         */
        public String refund_note;

        @Override
        public String toString() {
            return "Order{" +
                    "orderId='" + orderId + '\'' +
                    ", address_name='" + address_name + '\'' +
                    ", qi_wancheng_time='" + qi_wancheng_time + '\'' +
                    ", xia_add_time='" + xia_add_time + '\'' +
                    ", order_sumPrice='" + order_sumPrice + '\'' +
                    ", address_mobile='" + address_mobile + '\'' +
                    ", address='" + address + '\'' +
                    ", status='" + status + '\'' +
                    ", qi_name='" + qi_name + '\'' +
                    ", qi_mobile='" + qi_mobile + '\'' +
                    ", refund_note='" + refund_note + '\'' +
                    ", order_on='" + order_on + '\'' +
                    '}';
        }
    }
}
