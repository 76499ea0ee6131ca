/*
 * Reads this app's versionCode and versionName from PackageManager through one helper; a failed
 * lookup is logged and becomes 0 or an empty string.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本地版本号和版本名
 */
public class VersionUtil {

    /**
     * 本地版本号 versionCode，取不到时为0
     */
    public static int getLocalVersion(Context context) {
        PackageInfo info = getInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本地版本名 versionName，取不到时为""
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = getInfo(context);
        // versionName can be absent from the package info, so null also maps to an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
