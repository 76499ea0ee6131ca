/*
 * Holds an account summary of three strings plus a list of Jilu records, with no parsing or
 * checks. toString shows the strings quoted and the list in its own bracketed form.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class AccountDetailsBean {

    public String zonge;
    public String dakuan;
    public String jinri;
    /**
     * May be null or empty; toString then prints null or [] for it.
     */
    public List<Jilu> jilu;

    @Override
    public String toString() {
        return "AccountDetailsBean{" +
                "zonge='" + zonge + '\'' +
                ", dakuan='" + dakuan + '\'' +
                ", jinri='" + jinri + '\'' +
                ", jilu=" + jilu +
                '}';
    }

    /**
     * Each Jilu is one record of seven strings, all echoed by its toString in declaration order.
     */
    public static class Jilu {

        public String id;
        public String market_id;
        public String turnover;
        public String number_bi;
        public String add_time;
        public String turnover_add;
        public String paragraph;

        @Override
        public String toString() {
            return "Jilu{" +
                    "id='" + id + '\'' +
                    ", market_id='" + market_id + '\'' +
                    ", turnover='" + turnover + '\'' +
                    ", number_bi='" + number_bi + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", turnover_add='" + turnover_add + '\'' +
                    ", paragraph='" + paragraph + '\'' +
                    '}';
        }
    }
}
