package com.valsalix.ypd.shop;

import com.valsalix.ypd.Ui;
import com.valsalix.ypd.utils.SpUtil;

import java.util.Map;
import java.util.UUID;

import stubserver.Store;

/** A signed-in merchant for screens opened after login, and the codes a user reads off the captcha and the SMS. */
final class Session {
    static Map<String, Object> signIn(String phone) {
        Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", phone);
        String token = UUID.randomUUID().toString();
        Store.tokens().put(token, (String) m.get("id"));
        SpUtil.put("token", token);
        SpUtil.put("user_id", m.get("id"));
        SpUtil.put("market_id", m.get("market_id"));
        SpUtil.put("user_mobile", phone);
        SpUtil.put("city", m.get("city"));
        return m;
    }

    /** The code of the latest captcha image or SMS (list "captchas" or "sms") sent for a phone. */
    static String code(String list, String phone) {
        Ui.waitUntil(() -> Store.find(Store.list(list), "mobile", phone) != null);
        return (String) Store.find(Store.list(list), "mobile", phone).get("code");
    }
}
