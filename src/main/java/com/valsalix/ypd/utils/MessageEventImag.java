/*
 * Event object with a text message; MyZoomImageView posts it with "1" on a single tap.
 */
package com.valsalix.ypd.utils;

public class MessageEventImag {
    public MessageEventImag(String message) {
        this.message = message;
    }

    private final String message;

    public String getMessage() {
        return message;
    }
}
