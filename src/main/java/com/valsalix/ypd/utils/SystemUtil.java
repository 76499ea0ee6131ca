/*
 * Returns the device model name reported by Build.MODEL.
 */
package com.valsalix.ypd.utils;

import android.os.Build;

/**
 * 手机系统信息
 */
public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
