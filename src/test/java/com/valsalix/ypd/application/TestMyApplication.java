/*
 * Resets per-test state before the real application starts. It nulls SpUtil's static sp field by
 * reflection, so preferences are fetched afresh, and resets the stub server; only then does
 * MyApplication's onCreate run. bindService always returns false, so every service binding fails.
 */
package com.valsalix.ypd.application;

import android.content.Intent;
import android.content.ServiceConnection;

import com.valsalix.ypd.utils.SpUtil;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Robolectric creates this for each test: a fresh process (SpUtil keeps no earlier preferences) and a fresh
 * platform. The push SDK's services are not here: binding them fails, as on a device without them (Robolectric
 * would call back with no component, which the SDK's threads, outliving their test, cannot take).
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field sp = SpUtil.class.getDeclaredField("sp");
            sp.setAccessible(true);
            sp.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer.reset();
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return false;
    }
}
