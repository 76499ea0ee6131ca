/*
 * Read-only holder for a registered red-packet entry. It has the same id, title, sign, threshold
 * and time fields as the list entry, plus market_subsidy_pro and state. All of them are Strings
 * with getters only.
 */
package com.valsalix.ypd.bean;

/**
 * 已报名的联盟红包。
 */
public class LianMengHongBaoRegBean {
    private String id;
    private String title;
    private String sign;
    private String redpack_threshold;
    private String market_subsidy_pro;
    private String start_time;
    private String end_time;
    private String state;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSign() {
        return sign;
    }

    public String getRedpack_threshold() {
        return redpack_threshold;
    }

    public String getMarket_subsidy_pro() {
        return market_subsidy_pro;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getState() {
        return state;
    }
}
