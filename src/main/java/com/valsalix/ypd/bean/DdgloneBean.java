/*
 * Holds a summary object and a list of orders, and all three types are Serializable, so the whole
 * graph can go through Java serialization. No type here declares a serialVersionUID, so the
 * runtime derives one from each class's shape. Any change to fields alters it, and data serialized
 * before the change then fails to read. toString of each type prints every field.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;
import java.util.List;

public class DdgloneBean implements Serializable {

    /**
     * Wancheng implements Serializable, so this object can be serialized with wancheng set.
     */
    public Wancheng wancheng;
    /**
     * Serialization writes this list too, so the list object itself must be serializable; null is
     * written and read back as null.
     */
    public List<Order> order;

    @Override
    public String toString() {
        return "DdgloneBean{" +
                "wancheng=" + wancheng +
                ", order=" + order +
                '}';
    }

    /**
     * Its toString prints order_sum and xcount_id before order_sum_num, not in declaration order.
     */
    public static class Wancheng implements Serializable {
        public String order_sum_num;
        public String order_sum;


        public String xcount_id;

        @Override
        public String toString() {
            return "Wancheng{" +
                    "order_sum='" + order_sum + '\'' +
                    ", xcount_id='" + xcount_id + '\'' +
                    ", order_sum_num='" + order_sum_num + '\'' +
                    '}';
        }
    }

    /**
     * Twenty strings for one order; toString prints all of them, starting with songtime and
     * orderId rather than address.
     */
    public static class Order implements Serializable{

        public String address;
        public String address_mobile;
        public String address_name;
        public String chucan;
        public String out_time;
        public String market_pt_pay;
        public String order_source;
        public String yes_no;
        public String songtime;
        public String orderId;
        public String qi_name;
        public String status;
        public String qi_mobile;
        public String qi_wancheng_time;
        /**
         * xia_add_time, out_time, qi_wancheng_time and jujue_time are kept as raw strings with no
         * format check.
         */
        public String xia_add_time;
        public String order_sumPrice;
        public String note;
        public String order_on;
        public String jujue_time;
        public String turnover;

        @Override
        public String toString() {
            return "Order{" +
                    "songtime='" + songtime + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", address_name='" + address_name + '\'' +
                    ", qi_wancheng_time='" + qi_wancheng_time + '\'' +
                    ", xia_add_time='" + xia_add_time + '\'' +
                    ", order_sumPrice='" + order_sumPrice + '\'' +
                    ", address_mobile='" + address_mobile + '\'' +
                    ", address='" + address + '\'' +
                    ", status='" + status + '\'' +
                    ", qi_name='" + qi_name + '\'' +
                    ", qi_mobile='" + qi_mobile + '\'' +
                    ", note='" + note + '\'' +
                    ", order_on='" + order_on + '\'' +
                    ", chucan='" + chucan + '\'' +
                    ", out_time='" + out_time + '\'' +
                    ", market_pt_pay='" + market_pt_pay + '\'' +
                    ", order_source='" + order_source + '\'' +
                    ", yes_no='" + yes_no + '\'' +
                    ", jujue_time='" + jujue_time + '\'' +
                    ", turnover='" + turnover + '\'' +
                    '}';
        }
    }
}
