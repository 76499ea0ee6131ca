/*
 * Wraps a list of Jilu records, each holding four strings; toString prints the list through each
 * record's own toString.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class AllRecordsBean {

    public List<Jilu> jilu;

    @Override
    public String toString() {
        return "AllRecordsBean{" +
                "jilu=" + jilu +
                '}';
    }

    /**
     * Jilu has four of the fields found in AccountDetailsBean.Jilu, in a different order.
     */
    public static class Jilu {

        public String turnover;
        public String add_time;
        public String turnover_add;
        public String number_bi;

        @Override
        public String toString() {
            return "Jilu{" +
                    "turnover='" + turnover + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", turnover_add='" + turnover_add + '\'' +
                    ", number_bi='" + number_bi + '\'' +
                    '}';
        }
    }
}
