/*
 * Encodes a string as UTF-8 for use in a URL, turning a space into +; null input, empty input and
 * encoding failure all give an empty string.
 */
package com.valsalix.ypd.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * url 参数编码（UTF-8）
 */
public class UrlEncode {

    public static String toURLEncoded(String str) {
        if (str == null || "".equals(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
