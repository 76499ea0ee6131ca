/*
 * Event object that carries one text message, passed unchanged to subscribers.
 */
package com.valsalix.ypd.utils;

public class MessageEvent {
    public MessageEvent(String message) {
        this.message = message;
    }

    private final String message;

    public String getMessage() {
        return message;
    }
}
