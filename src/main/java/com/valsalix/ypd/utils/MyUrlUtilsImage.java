/*
 * Resolves image paths the way MyUrlUtils does, but against the "serviceimg" base, and paths
 * starting with "file" are also returned unchanged.
 */
package com.valsalix.ypd.utils;

public class MyUrlUtilsImage {

    public static String getFullURL(String url) {
        // Checks run in order: null, then file, then http, then leading slash. Example with base
        // "B": "/x.png" gives "B/x.png", and "x.png" gives "B/x.png" too. Only this method prints
        // a line for the slash case.
        if (url == null) {
            return (String) SpUtil.get("serviceimg", "");
        } else if (url.toLowerCase().startsWith("file")) {
            return url;
        }else if (url.toLowerCase().startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            System.out.println("===前缀===>serviceimg");
            return (String) SpUtil.get("serviceimg", "") + url;
        } else {
            return (String) SpUtil.get("serviceimg", "") + "/" + url;
        }
    }
    public static String getFullURLtwo(String url) {
        if (url == null) {
            return (String) SpUtil.get("serviceimg", "");
        } else if (url.toLowerCase().startsWith("file")) {
            return url;
        }else if (url.toLowerCase().startsWith("http")) {
            return url;
        } else if (url.startsWith("/")) {
            return (String) SpUtil.get("serviceimg", "") + url;
        } else {
            return (String) SpUtil.get("serviceimg", "") + "/" + url;
        }
    }
}
