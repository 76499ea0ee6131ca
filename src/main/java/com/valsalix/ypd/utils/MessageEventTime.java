/*
 * Event object for a business-hours period, holding the action type, the period id and the on/off
 * state, all as strings.
 */
package com.valsalix.ypd.utils;

public class MessageEventTime {
    public MessageEventTime(String type, String id, String state) {
        this.type = type;
        this.id = id;
        this.state = state;
    }

    // "1" 删除营业时间段, "2" 开关
    private final String type;
    /**
     * Id of the time period the action applies to.
     */
    private final String id;
    // "1" 营业时间开启, "0" 关闭
    private final String state;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
