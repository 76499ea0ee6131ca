package com.valsalix.ypd.application;

import com.valsalix.ypd.utils.SpUtil;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Robolectric creates this for each test: a fresh process (SpUtil keeps no earlier preferences) and a fresh platform. */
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
}
