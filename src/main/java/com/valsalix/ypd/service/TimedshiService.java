/*
 * Each start, while auto print is on (zddy is "1"), schedules a single Awaken broadcast one minute
 * ahead. When auto print is off, the service stops itself instead. The alarm fires only once, so
 * another tick needs another start. onDestroy cancels any alarm still pending.
 */
package com.valsalix.ypd.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.valsalix.ypd.utils.Awaken;
import com.valsalix.ypd.utils.SpUtil;

/**
 * 自动打印定时：开着自动打印(zddy=1)时一分钟后再发 Awaken 广播，关掉后取消
 */
public class TimedshiService extends Service {
    private static final long JIANGE = 60 * 1000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("1".equals(SpUtil.get("zddy", ""))) {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME_WAKEUP counts from boot, ignores wall-clock changes and wakes the
            // device. Since Android 4.4, set is inexact and the system may deliver the alarm late.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + JIANGE, awaken());
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    private PendingIntent awaken() {
        // The target, request code and flags are the same every time, so the cancel in onDestroy
        // matches the alarm set earlier. PendingIntents are matched by intent and request code,
        // not by object identity.
        return PendingIntent.getBroadcast(this, 0, new Intent(this, Awaken.class), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancelling with an equal PendingIntent removes a pending alarm; when none is pending it does
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(awaken());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
