/*
 * Vibrates once for the given number of milliseconds when the device provides a vibrator service,
 * and otherwise does nothing.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibratorUtil {

    /**
     * 震动 milliseconds 毫秒
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
