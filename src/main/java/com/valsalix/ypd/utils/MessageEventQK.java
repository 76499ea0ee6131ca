/*
 * Event object carrying a single changeable string value, qk.
 */
package com.valsalix.ypd.utils;

public class MessageEventQK {
    public MessageEventQK(String qk) {
        this.qk = qk;
    }

    private String qk;

    public String getQk() {
        return qk;
    }

    public void setQk(String qk) {
        this.qk = qk;
    }
}
