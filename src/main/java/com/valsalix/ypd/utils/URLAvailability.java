/*
 * Probes a URL with one HTTP request and returns the marker "youzhi" only for a 200 response, and
 * null for a null or empty URL, any other status or any exception.
 */
package com.valsalix.ypd.utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class URLAvailability {

    private static HttpURLConnection connection = null;
    private static URL urlStr = null;
    private static int state = -1;
    private static String succ = null;

    /**
     * Detection of network connection
     *
     * @return 响应码为 200 时返回 "youzhi"，否则返回 null
     */
    public static synchronized String isConnect(String url) {
        // The result and connection live in static fields shared by all callers, hence the lock;
        // getResponseCode blocks until a reply or a failure, so calls belong off the main thread.
        succ = null;
        try {
            if (url == null || url.length() <= 0) {
                return succ;
            }
            urlStr = new URL(url);
            connection = (HttpURLConnection) urlStr.openConnection();
            state = connection.getResponseCode();
            if (state == 200) {
                succ = "youzhi";
            }
        } catch (Exception ex) {
            succ = null;
        }
        return succ;
    }

}
