/*
 * Read-only holder for one red-packet list entry. The id and times are Strings, and it carries a
 * list of coupon tiers whose amounts and counts are ints. Neither class is Serializable, so unlike
 * the event beans this one cannot go into an Intent extra as it is.
 */
package com.valsalix.ypd.bean;

import java.util.List;

/**
 * 拆红包活动列表的一项，带两档红包。
 */
public class OpenRedListBean {
    private String red_pack_id;
    private String start_time;
    private String end_time;
    private List<HcCouponModelsBean> hcCouponModels;

    public String getRed_pack_id() {
        return red_pack_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<HcCouponModelsBean> getHcCouponModels() {
        return hcCouponModels;
    }

    /**
     * 一档红包：满 consumption 减 muchv，库存 numb，已领 l_unmb。
     */
    public static class HcCouponModelsBean {
        /**
         * Held as int, so a fractional amount in the source data cannot be stored here.
         */
        private int consumption;
        private int muchv;
        private int numb;
        private int l_unmb;

        public int getConsumption() {
            return consumption;
        }

        public int getMuchv() {
            return muchv;
        }

        public int getNumb() {
            return numb;
        }

        public int getL_unmb() {
            return l_unmb;
        }
    }
}
