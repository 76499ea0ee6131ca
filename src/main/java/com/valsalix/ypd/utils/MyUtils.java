/*
 * Static helpers for screens: formatting a distance given in metres, checking a date-time string,
 * prompting the user to log in again and checking whether a named process is in the running list.
 * Each method works only on its arguments, and the shared DecimalFormat is the one object reused
 * between calls.
 */
package com.valsalix.ypd.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valsalix.ypd.activity.LoginAndRegisterActivity;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {
    private  static String url;
    private static final int ijz = 0;
    private static final boolean isToken = false;
    /**
     * The pattern "0.00" always gives two decimals and at least one integer digit, e.g. 0.5
     * becomes "0.50".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");


    /**
     * Input is metres as text. Example: "1500" gives 1.5 > 1, so "1.50km"; "1000" gives 1.0, which
     * is not > 1, so "1000m"; null or "" gives "未知". Text that is not a number throws
     * NumberFormatException.
     */
    public static String getDistance(String distance_str) {
        String ss = "";
        if (distance_str != null && !distance_str.equals("") && !distance_str.equals("")) {
            System.out.println("米数："+distance_str);
            System.out.println("转换后："+decimalFormat.format(Double.parseDouble(distance_str) / 1000));

            if (Double.parseDouble(distance_str) / 1000 > 1) {
                ss = decimalFormat.format(Double.parseDouble(distance_str) / 1000) + "km";
            } else {
                // Metres keep the caller's original text without reformatting.
                ss = distance_str + "m";
            }
        } else {
            ss = "未知";
        }
        return ss;
    }

    public static boolean valiDateTimeWithLongFormat(String dateTime) {
        // Accepts yyyy-M-d H:mm with years 1900–2099, month 1–12, day 1–31 and hour 0–23; leading
        // zeros on month, day and hour are optional, e.g. "2024-2-9 9:05".
        String eL = "((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]) ([01]?[0-9]|2[0-3]):[0-5][0-9]";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(dateTime);
        boolean b = m.matches();
        if (b) {
            String eL1 = "(\\d{4})-(\\d+)-(\\d+).*";
            Pattern p1 = Pattern.compile(eL1);
            Matcher m1 = p1.matcher(dateTime);
            b = m1.matches();
            if (b) {
                int y = Integer.parseInt(m1.group(1));
                int m2 = Integer.parseInt(m1.group(2));
                int d = Integer.parseInt(m1.group(3));
                // Days up to 28 exist in every month; larger days are checked against the real
                // month length, e.g. 2023-02-29 fails and 2024-02-29 passes.
                if (d > 28) {
                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based, hence m2 - 1; day 1 keeps the lenient
                    // calendar from rolling into the next month before getActualMaximum is read.
                    c.set(y, m2 - 1, 1);
                    b = (c.getActualMaximum(Calendar.DAY_OF_MONTH) >= d);
                }
            }
        }
        return b;
    }


    public static void gotoHome(final Context context) {
        // The dialog cannot be cancelled, so the user must pick a button; both buttons finish the
        // context, which must be an Activity for the casts.
        new AlertDialog(context).builder().setTitle("提示").setMsg("登录超时或尚未登录，是否立即登录？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, LoginAndRegisterActivity.class));
                        (( Activity) context).finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (( Activity) context).finish();
            }
        }).setCancelable(false).show();
    }


    /**
     * 检测的包名
     *
     * @param context
     * @return 是否存在
     */
    public static boolean isProessRunning(Context context, String proessName) {
        // Returns true at the first process whose name exactly equals proessName, and false
        // otherwise.
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
                return isRunning;
            }
        }
        return isRunning;
    }


    /**
     * 判断app的服务是否在后台还存在
     */
    public static boolean isAppAlive(Context context, String packageName) {
        // Runs the same exact-name check as isProessRunning over the running process list.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
