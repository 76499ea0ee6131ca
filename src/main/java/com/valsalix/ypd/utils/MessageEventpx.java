/*
 * Event object that carries a date string, stored as given.
 */
package com.valsalix.ypd.utils;

public class MessageEventpx {
    public MessageEventpx(String date) {
        this.date = date;
    }

    private final String date;

    public String getDate() {
        return date;
    }
}
