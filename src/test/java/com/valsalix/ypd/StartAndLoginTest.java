/*
 * Tests what StartActivity decides at launch and what login does, under Robolectric against the
 * stub server. Consent is read back from the preference isFuWuYinSi: "1" once accepted, and "0" as
 * the default read here. Next screens are found by peeking, so the Intent stays queued for Ui.next
 * to open. Each test runs in a fresh application, so preferences start empty unless a test sets
 * them.
 */
package com.valsalix.ypd;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.poisearch.PoiSearch;
import com.valsalix.ypd.activity.GuideActivity;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.activity.StartActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch and privacy consent; logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Peeking leaves the Intent queued; null means nothing was started.
     */
    private static String nextScreen(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void click(Dialog d, int id) {
        Ui.tap(d.findViewById(id));
    }

    @Test
    public void consentLeadsThroughTheGuideToLogin() throws Exception {
        StartActivity start = Ui.open(StartActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        click(consent, R.id.btn_accept);
        assertEquals("1", SpUtil.get("isFuWuYinSi", "0"));
        // Creating a PoiSearch here must not throw: once consent is given, the search SDK has to
        // accept searches.
        new PoiSearch(start, new PoiSearch.Query("", "", "")); // the search SDK (map's nearby places) takes searches now
        assertTrue(start.isFinishing());

        // Ui.next consumes the Intent that start put and opens the guide with it.
        Activity guide = Ui.next(start);
        assertTrue(guide instanceof GuideActivity);
        Ui.tap(guide.findViewById(R.id.btn_guide_start));
        assertEquals(LoginAndRegisterActivity.class.getName(), nextScreen(guide));

        // consent given, no session: a later start goes straight to the login screen
        StartActivity later = Ui.open(StartActivity.class, null);
        assertEquals(LoginAndRegisterActivity.class.getName(), nextScreen(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        StartActivity start = Ui.open(StartActivity.class, null);
        // The first refusal shows a second dialog instead of closing. Only a refusal in that
        // second dialog finishes StartActivity, and the flag stays at "0".
        click(ShadowDialog.getLatestDialog(), R.id.btn_reject);
        Dialog reject = ShadowDialog.getLatestDialog();
        assertTrue(reject.isShowing());
        click(reject, R.id.btn_reject);
        assertTrue(start.isFinishing());
        assertEquals("0", SpUtil.get("isFuWuYinSi", "0"));
    }

    private static LoginAndRegisterActivity login(String phone, String pwd) {
        // The flag extra "StartActivity" is passed, as when the start screen opens login.
        LoginAndRegisterActivity login = Ui.open(LoginAndRegisterActivity.class, new Intent().putExtra("flag", "StartActivity"));
        View root = login.getWindow().getDecorView();
        Ui.type(root, R.id.et_login_phone, phone);
        Ui.type(root, R.id.et_login_password, pwd);
        Ui.tap(root.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginAndRegisterActivity login = login("13800000000", "wrong");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the stub server's message for a wrong password. The screen stays open
        // and no token is stored.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", SpUtil.get("token", ""));
    }

    @Test
    public void loginKeepsTheSessionAndOpensTheHome() {
        LoginAndRegisterActivity login = login("13800000000", "123456");
        waitUntil(() -> nextScreen(login) != null);
        assertEquals(MainActivityHome.class.getName(), nextScreen(login));
        assertFalse("".equals(SpUtil.get("token", "")));
        // 2001 is the seeded merchant's market_id, the same value Ui.signIn stores.
        assertEquals("2001", SpUtil.get("market_id", ""));

        // a later start with that session goes straight to the home
        SpUtil.put("is_first_start", false);
        SpUtil.put("isFuWuYinSi", "1");
        assertEquals(MainActivityHome.class.getName(), nextScreen(Ui.open(StartActivity.class, null)));
    }
}
