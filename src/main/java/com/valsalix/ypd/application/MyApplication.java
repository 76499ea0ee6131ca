/*
 * Application class that keeps a static reference to itself for global context access and holds a
 * shared Bluetooth socket for the printer. Third-party SDK setup waits until the stored
 * isFuWuYinSi flag is "1"; until then, initSdk has to be called later, once the user agrees.
 */
package com.valsalix.ypd.application;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.valsalix.ypd.utils.AppInitializer;
import com.valsalix.ypd.utils.SpUtil;
import com.vivo.push.util.VivoPushException;

public class MyApplication extends Application {
    private static MyApplication instance;
    // 蓝牙打印机连接
    private BluetoothSocket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance and getContext already work while the SDKs start up.
        instance = this;
        // 用户同意隐私政策后才初始化推送等第三方SDK
        if ("1".equals(SpUtil.get("isFuWuYinSi", "0"))) {
            initSdk();
        }
    }

    /** 初始化推送等第三方SDK：已同意隐私政策时启动即调用，首次同意时由 StartActivity 调用 */
    public void initSdk() {
        try {
            AppInitializer.INSTANCE.initialize(this);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void setSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    public boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Any importance other than foreground counts as background, including a visible but not
        // focused state.
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
