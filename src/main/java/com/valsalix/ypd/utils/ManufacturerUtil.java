/*
 * Compares the given name with the device's Build.MANUFACTURER, ignoring case; a null argument
 * throws NullPointerException.
 */
package com.valsalix.ypd.utils;

import android.os.Build;

public class ManufacturerUtil {
    /**
     * 不区分大小写，忽略大小写
     *
     * @param manufacturer
     * @return <code>true</code> if is manufacturer; <code>false</code>
     * otherwise.
     */
    public static boolean isManufacturer(String manufacturer) {
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
