package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valsalix.ypd.Ui;
import com.valsalix.ypd.utils.SpUtil;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;

import stubserver.Shop;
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
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The Intent the screen started (Robolectric records them app-wide), checked to lead to the expected screen. */
    static Intent started(Activity a, Class<?> expected) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T nextOf(Activity a, Class<T> expected) {
        return Ui.open(expected, started(a, expected));
    }

    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Map<String, Object> merchant(String phone, String password) {
        Map<String, Object> m = Store.rec("id", Shop.freeId(), "market_id", Shop.freeId(),
                "mobile", phone, "password", password, "title", "老店", "mobile_service", phone, "sex", "1", "sheng", "",
                "shi", "", "qu", "", "unionid", "", "city", "130100", "qfyz", "1");
        Store.list("merchants").add(m);
        return m;
    }

    /** Opens the picker a screen started for a result, lets {@code pick} choose, and hands the result back. */
    static void pick(Activity caller, int clickId, Class<? extends Activity> picker, java.util.function.Consumer<Activity> pick) {
        click(caller, clickId);
        Intent i = started(caller, picker);
        Activity p = Ui.open(picker, i);
        pick.accept(p);
        waitUntil(p::isFinishing);
        shadowOf(caller).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }
}
