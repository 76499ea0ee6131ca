/*
 * Read-only holder for one red-packet list entry: nine String fields with getters only, and
 * nothing converted. Callers tell a joined entry from one not joined by looking at update_time, so
 * that field has to be kept exactly as received.
 */
package com.valsalix.ypd.bean;

/**
 * 联盟红包列表的一项。update_time 为空表示未参加。
 */
public class LianMengHongBaoBean {
    private String id;
    private String title;
    private String sign;
    /**
     * Kept as text, so comparing it with an order amount needs parsing first.
     */
    private String redpack_threshold;
    private String start_time;
    private String end_time;
    private String gb_time;
    private String state;
    /**
     * Checked for emptiness rather than parsed as a time.
     */
    private String update_time;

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

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGb_time() {
        return gb_time;
    }

    public String getState() {
        return state;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
