/*
 * Shows text through one lazily created Toast built from the application context, reusing it so
 * each call only swaps the text.
 */
package com.valsalix.ypd.utils;

import android.widget.Toast;

import com.valsalix.ypd.application.MyApplication;

/**
 * toast的工具类
 * 复用同一个 Toast 实例，使用 MyApplication 中的静态 context
 */
public class ToastUtil {

    // 显示toast
    private static Toast toast;

    /**
     * 显示短吐司
     */
    public static void showShort(String content) {

        if (toast == null) {
            // The duration is fixed when the instance is first made, so whichever of showShort or
            // showLong runs first sets it for every later call.
            toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT);

        }
        toast.setText(content);
        toast.show();
    }

    /**
     * 显示长吐司
     */
    public static void showLong(String content) {

        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_LONG);

        }
        toast.setText(content);
        toast.show();
    }

}
