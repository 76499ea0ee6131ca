package com.valsalix.ypd.application;

import com.valsalix.ypd.utils.SpUtil;

import java.lang.reflect.Field;

/** Robolectric creates this for each test: a fresh process, so SpUtil must not keep the last test's preferences. */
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
        super.onCreate();
    }
}
