package com.valsalix.ypd.wallet;

import com.valsalix.ypd.utils.SpUtil;

import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The seeded merchant's login, as the login screen leaves it in the preferences. */
final class Session {
    static void start() {
        StubServer.start();
        Store.tokens().put("wallet-test", "1001");
        SpUtil.put("token", "wallet-test");
        SpUtil.put("market_id", "2001");
        SpUtil.put("user_id", "1001");
        SpUtil.put("user_mobile", "13800000000");
        SpUtil.put("city", "130100");
        SpUtil.put("service", "http://api.example");
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
