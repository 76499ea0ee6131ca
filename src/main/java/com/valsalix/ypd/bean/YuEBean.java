/*
 * Holds two strings, a type and a message, with a toString for logging.
 */
package com.valsalix.ypd.bean;

public class YuEBean {
    public String type;
    public String msg;

    @Override
    public String toString() {
        return "YuEBean{" +
                "type='" + type + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
