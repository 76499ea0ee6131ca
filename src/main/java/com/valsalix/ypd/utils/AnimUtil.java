/*
 * Starts the given activity with a right-to-left slide; the transition is set right after
 * startActivity so that it applies to that launch.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.content.Intent;

import com.valsalix.ypd.R;

/**
 * 页面跳转动画
 */
public class AnimUtil {

    /**
     * 打开下一个页面，从右向左滑入（当前页面由调用处自己 finish）
     */
    public static void jump2NextPage(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.overridePendingTransition(R.anim.translate_to_left_in, R.anim.translate_to_left_out);
    }
}
