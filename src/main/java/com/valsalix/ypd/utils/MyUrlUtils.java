/*
 * Turns a possibly relative path into a full URL using the base stored in SpUtil under "service";
 * the three methods behave identically.
 */
package com.valsalix.ypd.utils;

public class MyUrlUtils {

    public static String getFullURL(String url) {
        // A null path gives the bare base. Anything starting with "http" in any case, including
        // https, is returned unchanged. A leading slash is appended directly; otherwise a slash is
        // inserted. Example: base "B" with "a/b" gives "B/a/b", and with "/a" gives "B/a".
        if (url == null) {
            return (String) SpUtil.get("service", "");
        } else if (url.toLowerCase().startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            return (String) SpUtil.get("service", "") + url;
        } else {
            return (String) SpUtil.get("service", "") + "/" + url;
        }
    }
    public static String getFullURLtwo(String url) {
        if (url == null) {
            return (String) SpUtil.get("service", "");
        } else if (url.toLowerCase().startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            return (String) SpUtil.get("service", "") + url;
        } else {
            return (String) SpUtil.get("service", "") + "/" + url;
        }
    }

    public static String getFullURLthree(String url) {
        if (url == null) {
            return (String) SpUtil.get("service", "");
        } else if (url.toLowerCase().startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            return (String) SpUtil.get("service", "") + url;
        } else {
            return (String) SpUtil.get("service", "") + "/" + url;
        }
    }
}
