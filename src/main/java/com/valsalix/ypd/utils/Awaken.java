/*
 * Handles a broadcast by starting TimedshiService and then sending an explicit broadcast to
 * AlarmReceiverDt, which fetches and prints pending orders.
 */
package com.valsalix.ypd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valsalix.ypd.service.TimedshiService;

public class Awaken extends BroadcastReceiver {

    //用来接受后台的广播
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("eee", "重启timed");
        // Only writes ten lines to standard output before the real work starts.
        for (int i= 0;i<10;i++){
            System.out.println("找点事做"+i);
        }
/**
 * 开启后台服务
 */
        Intent service = new Intent(context, TimedshiService.class);
        context.startService(service);
        Log.e("eee", "发送自动打印广播");
        Intent intents = new Intent(context, AlarmReceiverDt.class);
        context.sendBroadcast(intents);

    }
}
