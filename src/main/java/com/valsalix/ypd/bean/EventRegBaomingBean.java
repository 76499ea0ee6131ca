/*
 * Read-only holder for one event in the registration list: eight String fields, times and state
 * included, with getters only. Nothing is converted or checked here, so callers must parse times
 * and compare state as text themselves.
 */
package com.valsalix.ypd.bean;

/**
 * 活动报名列表的一项。state "0" 未报名。
 */
public class EventRegBaomingBean {
    private String id;
    private String title;
    private String content;
    private String start_time;
    private String end_time;
    private String over_time;
    private String gb_time;
    private String state;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getGb_time() {
        return gb_time;
    }

    public String getState() {
        return state;
    }
}
