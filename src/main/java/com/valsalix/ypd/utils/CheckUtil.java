/*
 * Holds two separate checks: whether the active network is connected, and whether the mobile and
 * password inputs pass basic login rules, with a toast for the first failure.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络和输入的检查
 */
public class CheckUtil {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing service or no active network all count as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 检查手机号和密码，不通过时提示并返回false
     */
    public static boolean checkNameAndPwd(String mobile, String password) {
        if (mobile == null || "".equals(mobile.trim())) {
            ToastUtil.showShort("手机号码不能为空");
            return false;
        }
        // Length is checked after trimming, and only the count (exactly 11) is checked, not
        // whether the characters are digits.
        if (mobile.trim().length() != 11) {
            ToastUtil.showShort("手机号码长度不正确");
            return false;
        }
        if (password == null || "".equals(password.trim())) {
            ToastUtil.showShort("请输入密码");
            return false;
        }
        return true;
    }
}
