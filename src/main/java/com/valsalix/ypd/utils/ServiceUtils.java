/*
 * Reports whether any service the system lists as running has a component class name equal to the
 * given string; a null or empty name returns false without querying the system.
 */
package com.valsalix.ypd.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/*
* 此工具类用于：
* 判断当前服务是否在运行
* */
public class ServiceUtils {

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context mContext, String ServiceName) {

        if (("").equals(ServiceName) || ServiceName == null)
            return false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices is asked for at most 30 entries, so a matching service beyond those
        // 30 reads as not running.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                Log.e("aaa", "======service.getClassName()===" + runningService.get(i).service.getClassName() + "====ServiceName======" + ServiceName);

                return true;
            }
        }


        return false;
    }


}
