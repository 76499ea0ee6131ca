/*
 * Drives the home screen end to end under Robolectric, against the stub server. Before each test
 * the program starts as on a first start: it accepts consent, passes the guide, logs in the seeded
 * merchant, and keeps the MainActivityHome that login opened. Screens that home starts are checked
 * by their Intent's class name rather than opened. Toasts, dialogs and the stub Store show the
 * effects of each tap.
 */
package com.valsalix.ypd;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.activity.BudanActivity;
import com.valsalix.ypd.activity.CSAddCommodityActivity;
import com.valsalix.ypd.activity.CSCommodityActivity;
import com.valsalix.ypd.activity.DaYinSettingActivity;
import com.valsalix.ypd.activity.DaZheActivity;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.activity.NetPrinterActivity;
import com.valsalix.ypd.activity.OpenRedActivity;
import com.valsalix.ypd.activity.QianBaoActivity;
import com.valsalix.ypd.activity.RiderManagerActivity;
import com.valsalix.ypd.activity.StartActivity;
import com.valsalix.ypd.activity.StoresettingsActivity;
import com.valsalix.ypd.activity.SuggestionActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;
import stubserver.Store;

/** The home and its tabs, reached from the program's start: the dashboard, opening or closing the shop, logging out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivityHome home;

    /**
     * getNextStartedActivity consumes the Intent, so each call sees the next screen started since
     * the previous check; null means nothing was started.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** First start: consent, guide, login with the seeded merchant, home. */
    @Before
    public void startAndLogIn() {
        StartActivity start = Ui.open(StartActivity.class, null);
        // The latest dialog is StartActivity's consent dialog; accepting it lets the start carry
        // on to the guide.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept));
        Activity login = Ui.logIn(start);
        // Login's server answer arrives asynchronously. Peeking leaves the started Intent queued
        // for Ui.next to open.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = (MainActivityHome) Ui.next(login);
    }

    private void tab(int id) {
        Ui.tap(home.findViewById(id));
        // Idling the main looper lets the tab switch, and anything it posts, finish before views
        // are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void everyAreaOpensFromItsTabOrButton() {
        tab(R.id.tab_dianpu);
        // Rows pair with shopScreens by index: tapping shop[2][0], R.id.chblin, must start
        // OpenRedActivity.
        int[][] shop = {{R.id.spgllin}, {R.id.shangjiadazhe}, {R.id.chblin}, {R.id.ll_qianbao}, {R.id.bluetoothimg}, {R.id.net_printer}};
        Class<?>[] shopScreens = {CSCommodityActivity.class, DaZheActivity.class, OpenRedActivity.class, QianBaoActivity.class, DaYinSettingActivity.class, NetPrinterActivity.class};
        for (int i = 0; i < shop.length; i++) {
            Ui.tap(home.findViewById(shop[i][0]));
            assertEquals(shopScreens[i].getName(), started(home));
        }
        // This entry is found by its text; the clickable view around the text takes the tap.
        Ui.clickText(home.getWindow().getDecorView(), "补单");
        assertEquals(BudanActivity.class.getName(), started(home));
        tab(R.id.tab_shezhi);
        int[] settings = {R.id.dpszanliu, R.id.fl_shopinrider, R.id.yjfkanliu};
        Class<?>[] settingScreens = {StoresettingsActivity.class, RiderManagerActivity.class, SuggestionActivity.class};
        for (int i = 0; i < settings.length; i++) {
            Ui.tap(home.findViewById(settings[i]));
            assertEquals(settingScreens[i].getName(), started(home));
        }
    }

    @Test
    public void theShopTabCountsTodaysOrdersAndOpensOrClosesTheShop() {
        // The tab's today count must equal every order the Store holds, so any seeded orders count
        // too, not only this one.
        Orders.placeOrder("王先生", "13700000001", "长安区1号", "黄焖鸡米饭", 1, "18.00");
        tab(R.id.tab_dianpu);
        TextView today = home.findViewById(R.id.textview_jrdd);
        String count = String.valueOf(Store.orders().size());
        waitUntil(() -> count.equals(today.getText().toString()));
        // the shop has no mini program: its product form asks no mini-program price
        Activity form = Ui.open(CSAddCommodityActivity.class, new Intent().putExtra("czcll", "1"));
        assertEquals(View.GONE, form.findViewById(R.id.re_xcx).getVisibility());

        View open = home.findViewById(R.id.textyyz), closed = home.findViewById(R.id.textxxz);
        Object before = Store.merchant().get("switch_m");
        // Whichever badge is showing is the one tapped. Tapping the open badge expects the toast
        // 店铺打烊, hides that badge and must change switch_m in the Store.
        View badge = open.getVisibility() == View.VISIBLE ? open : closed;
        // Resetting first means the wait below sees only the toast this tap causes.
        ShadowToast.reset();
        Ui.tap(badge);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(badge == open ? "店铺打烊" : "正常营业", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, badge.getVisibility());
        assertNotEquals(before, Store.merchant().get("switch_m"));
    }

    @Test
    public void logOutClearsTheSessionAndTheStoredLogin() {
        tab(R.id.tab_shezhi);
        Ui.tap(home.findViewById(R.id.btn_logout));
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认退出");
        // Logging out must empty the token and the stored credentials, uname and passwd.
        assertEquals("", SpUtil.get("token", ""));
        assertEquals("", SpUtil.get("uname", ""));
        assertEquals("", SpUtil.get("passwd", ""));
        assertEquals(LoginAndRegisterActivity.class.getName(), started(home));
        // the preferences are cleared, consent and guide with them: a later start is a first start
        Ui.open(StartActivity.class, null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept));
    }
}
