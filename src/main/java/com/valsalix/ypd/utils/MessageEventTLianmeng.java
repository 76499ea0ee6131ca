/*
 * Event object that carries a mobile number string exactly as given.
 */
package com.valsalix.ypd.utils;

public class MessageEventTLianmeng {
    public MessageEventTLianmeng(String mobile) {
        this.mobile = mobile;
    }

    private final String mobile;

    public String getMobile() {
        return mobile;
    }
}
