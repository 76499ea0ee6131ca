package com.valsalix.ypd.push;

import com.valsalix.ypd.utils.SpUtil;

import java.util.UUID;

import stubserver.Store;
import stubserver.StubServer;

/** The seeded merchant's session, as login leaves it in the preferences. */
final class Session {
    static void start() {
        StubServer.start();
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.tokens().put(token, "1001");
        SpUtil.put("token", token);
        SpUtil.put("market_id", "2001");
        SpUtil.put("user_id", "1001");
        SpUtil.put("user_mobile", "13800000000");
        SpUtil.put("city", "130100");
    }
}
