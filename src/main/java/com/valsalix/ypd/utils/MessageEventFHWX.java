/*
 * Event object carrying one string, wxfh, set at construction and changeable later.
 */
package com.valsalix.ypd.utils;

public class MessageEventFHWX {
    public MessageEventFHWX(String wxfh) {
        this.wxfh = wxfh;
    }

    private String wxfh;

    public String getWxfh() {
        return wxfh;
    }

    public void setWxfh(String wxfh) {
        this.wxfh = wxfh;
    }

}
