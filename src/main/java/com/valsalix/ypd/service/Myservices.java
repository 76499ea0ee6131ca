/*
 * Foreground service that posts an ongoing notification as soon as it is started and keeps it
 * until it is destroyed. START_STICKY asks the system to recreate the service after it is killed,
 * which runs onStartCommand again with a null intent. The intent is never read here.
 */
package com.valsalix.ypd.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.valsalix.ypd.R;

/**
 * 增强服务：前台常驻通知，让应用在后台不被回收，及时收到订单
 */
public class Myservices extends Service {
    private static final String CHANNEL = "zqfw";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance keeps the persistent notification silent. On Android 8 and later the
            // channel must exist before the Builder uses its id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "增强服务", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("增强服务运行中")
                .setOngoing(true);
        // The id 1001 is fixed, so a repeated start reposts the same notification rather than
        // adding another.
        startForeground(1001, builder.build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
