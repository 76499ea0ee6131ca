/*
 * Event object that carries a mobile number and a password as entered; getPwd returns the password
 * unchanged.
 */
package com.valsalix.ypd.utils;

public class MessageEventZC {
    public MessageEventZC(String mobile, String password) {
        this.mobile = mobile;
        this.pwd = password;
    }

    private final String mobile;
    private final String pwd;

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }
}
