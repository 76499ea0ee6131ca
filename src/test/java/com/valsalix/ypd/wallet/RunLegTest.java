/*
 * Tests for handing orders to the platform run-leg and for self-delivery. Self-delivery is applied
 * for in the settings tab, and Wallet's approval changes what the settings and delivery tabs show.
 * Wallet.giveKuaidian sets the credit balance that decides whether the auto run-leg switch may
 * turn on. It also decides whether a single order can be handed over from its detail. The helpers
 * move between home tabs, find a dialog by its message and flip a switch through its confirmation
 * dialog. The shop map is fetched in setUp and read after each change.
 */
package com.valsalix.ypd.wallet;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.DdglqsxiangqingActivity;
import com.valsalix.ypd.activity.PaySuccessActivity;
import com.valsalix.ypd.activity.StoresettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import stubserver.Orders;
import stubserver.Store;
import stubserver.Wallet;

/** Automatic hand-over to the run-leg and the balance banner, placing and paying a run-leg order from its card, one order to the run-leg, applying for self-delivery. */
@RunWith(RobolectricTestRunner.class)
public class RunLegTest {
    private Map<String, Object> shop;

    @Before
    public void setUp() {
        Ui.signIn();
        shop = Store.merchant();
    }

    /** Taps a tab of the home; it shows once the main looper has run. */
    private static void tab(MainActivityHome home, int tab) {
        Ui.tap(home.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest dialog, once it shows the message. */
    private static View dialog(String message) {
        // Filled by findViewsWithText on every retry; the wait ends once the latest dialog has a
        // view with the message.
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The root of the dialog, so the caller can click any of its buttons by text.
        return found.get(0).getRootView();
    }

    /** The user flips the switch and confirms its dialog. */
    private static void flip(Switch sw, String message) {
        // Pressed during the tap and released after it, then the dialog that follows is confirmed.
        sw.setPressed(true);
        Ui.tap(sw);
        sw.setPressed(false);
        Ui.clickText(dialog(message), "确认");
    }

    /** The shop applies in its settings to deliver its orders itself. */
    private static StoresettingsActivity apply(MainActivityHome home) {
        // Starts from the 申请开启 state and returns once the button reads 申请中.
        StoresettingsActivity a = settings(home, "申请开启");
        Ui.tap(a.findViewById(R.id.tv_onOrOff));
        waitUntil(() -> "申请中".equals(text(a, R.id.tv_onOrOff)));
        return a;
    }

    /** The shop settings from the settings tab, once its self-delivery button reads so. */
    private static StoresettingsActivity settings(MainActivityHome home, String state) {
        tab(home, R.id.tab_shezhi);
        Ui.tap(home.findViewById(R.id.dpszanliu));
        // The settings screen is the activity that the settings entry starts from home.
        StoresettingsActivity a = (StoresettingsActivity) Ui.next(home);
        waitUntil(() -> state.equals(text(a, R.id.tv_onOrOff)));
        return a;
    }

    @Test
    public void autoRunLegIsRefusedInArrearsThenItsOrdersArePaidFromTheirCards() {
        MainActivityHome home = Ui.open(MainActivityHome.class, new Intent());
        apply(home);
        Wallet.approveSelfDistribution();
        // Self-delivery is approved with a balance of -1, so the switch's first flip meets an
        // account in arrears.
        Wallet.giveKuaidian(-1);
        tab(home, R.id.tab_peisong);
        Switch sw = home.findViewById(R.id.sw_onOrOff);
        waitUntil(() -> sw.isShown() && home.findViewById(R.id.tv_guanbi).isShown() && "自动转跑腿已关闭".equals(text(home, R.id.tv_tishi)));
        // With the switch off, neither tv_qianfei nor tv_buzu shows.
        assertFalse(home.findViewById(R.id.tv_qianfei).isShown() || home.findViewById(R.id.tv_buzu).isShown() || sw.isChecked());

        flip(sw, "开启后，来单将由系统自动转为平台跑腿订单！");
        // A refused flip leaves the switch off, and zhuanpaotui is never written.
        waitUntil(() -> Session.toast("您的快点已欠费，请充值后开启"));
        assertFalse(sw.isChecked());
        assertNull(shop.get("zhuanpaotui"));

        // With 3 credits the flip succeeds, and zhuanpaotui becomes "2".
        Wallet.giveKuaidian(3);
        flip(sw, "开启后，来单将由系统自动转为平台跑腿订单！");
        waitUntil(() -> "来单将由系统自动转为平台跑腿订单".equals(text(home, R.id.tv_tishi)));
        assertTrue(sw.isChecked());
        assertEquals("2", shop.get("zhuanpaotui"));

        // an order that comes in now is a run-leg order; the shop places and pays it from its card
        String id = Orders.placeOrder("王芳", "13900001111", "长安区中山路8号", "矿泉水", 2, "2.50");
        Session.take(home);
        tab(home, R.id.tab_peisong);
        RecyclerView cards = home.findViewById(R.id.ddglonerecy);
        // The list has one item ahead of the orders, so the first order is child 1; with three
        // orders it holds four items.
        waitUntil(() -> cards.getChildCount() == 2);
        Ui.tap(cards.getChildAt(1).findViewById(R.id.xiapaotui));
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity add = Ui.next(home);
        // The run-leg order form shows 实付款:3.00 for this order.
        assertEquals("实付款:3.00", text(add, R.id.textprijg));
        Ui.tap(add.findViewById(R.id.order_add_submit));
        Activity pay = Ui.next(add);
        assertFalse(pay.findViewById(R.id.pay_tv_wancheng).isShown());
        Ui.clickText(pay.getWindow().getDecorView(), "支付");
        waitUntil(() -> pay.findViewById(R.id.order_add).isClickable());
        // The payment stays unpaid until WeChat answers 0; PaySuccessActivity then starts and the
        // pay screen finishes.
        assertEquals("unpaid", Store.find(Store.list("pt_payments"), "orderId", id).get("status"));
        PayTest.weChatAnswers(0);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());

        // Turning the switch off has its own warning dialog and stores "0".
        flip(sw, "注意！关闭后，订单将不再自动转为跑腿单，需商家自己去配送该订单，否则订单无法正常配送！");
        waitUntil(() -> "自动转跑腿已关闭".equals(text(home, R.id.tv_tishi)));
        assertFalse(sw.isChecked());
        assertEquals("0", shop.get("zhuanpaotui"));

        // the shop's own orders after it show no 发跑腿, also on the card that the list reuses as it scrolls
        for (int i = 0; i < 2; i++) {
            Orders.placeOrder("李雷", "13900002222", "桥西区自强路2号", "米饭", 2, "2.00");
            Session.take(home);
            tab(home, R.id.tab_peisong);
        }
        // Three orders plus the leading item make four.
        waitUntil(() -> cards.getAdapter().getItemCount() == 4);
        cards.setItemViewCacheSize(0); // a card that leaves the screen is at once free for the next
        // Scrolls 40 px at a time until item 1 has left and item 3 is bound. This makes a card
        // recycled from the run-leg order rebind to a self-delivered one. On each step xiapaotui
        // must show only on the card whose number ends with the run-leg order's id. The
        // canScrollVertically check fails the test instead of looping forever if the list stops
        // scrolling.
        while (cards.findViewHolderForAdapterPosition(1) != null || cards.findViewHolderForAdapterPosition(3) == null) {
            assertTrue(cards.canScrollVertically(1));
            cards.scrollBy(0, 40);
            for (int i = 0; i < cards.getChildCount(); i++) {
                TextView no = cards.getChildAt(i).findViewById(R.id.ddhao);
                if (no != null) assertEquals(no.getText().toString().endsWith(id), cards.getChildAt(i).findViewById(R.id.xiapaotui).isShown());
            }
        }
    }

    /**
     * Opens the order's detail by order_on and orderId, waits for tv_dy_pt to show and taps it,
     * which brings up the code popup that code fills.
     */
    private static DdglqsxiangqingActivity detail(Map<String, Object> order) {
        DdglqsxiangqingActivity a = Ui.open(DdglqsxiangqingActivity.class, new Intent()
                .putExtra("order_on", (String) order.get("order_on")).putExtra("orderId", (String) order.get("orderId")));
        waitUntil(() -> a.findViewById(R.id.tv_dy_pt).isShown());
        Ui.tap(a.findViewById(R.id.tv_dy_pt));
        return a;
    }

    /**
     * Types into the latest popup's et_result and confirms with btn_pos.
     */
    private static void code(String code) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.type(pop, R.id.et_result, code);
        Ui.tap(pop.findViewById(R.id.btn_pos));
    }

    @Test
    public void oneOrderGoesToTheRunLegOnceThereIsCredit() {
        String id = Orders.placeOrder("王芳", "13900001111", "长安区中山路8号", "牛肉面", 1, "15.00");
        Map<String, Object> order = Store.find(Store.orders(), "orderId", id);
        // the shop takes it from its card on the orders tab, in its detail; then no rider takes it
        Session.take(Ui.open(MainActivityHome.class, new Intent()));
        Orders.noRiderTakes(id);
        Activity a = detail(order);
        // "7" is refused with 输入的验证码不正确, and "2" is accepted.
        code("7");
        assertTrue(Session.toast("输入的验证码不正确"));
        code("2");
        // With no credits the detail shows a dialog; 返回 closes the detail and no ptorderid is set.
        Ui.clickText(dialog("您的可用快点不足，请前往充值"), "返回");
        assertTrue(a.isFinishing());
        assertEquals("", String.valueOf(order.getOrDefault("ptorderid", "")));

        // With 2 credits the hand-over succeeds and spends one, so kuaidian reads 2 − 1 = 1
        // afterwards.
        Wallet.giveKuaidian(2);
        Activity again = detail(order);
        code("2");
        waitUntil(again::isFinishing);
        assertTrue(Session.toast("一键跑腿派单成功"));
        assertEquals("1", order.get("turnRunLeg"));
        assertFalse(((String) order.get("ptorderid")).isEmpty());
        assertEquals("1", String.valueOf(shop.get("kuaidian")));
    }

    @Test
    public void applyToOpenSelfDeliveryThenToCloseIt() {
        MainActivityHome home = Ui.open(MainActivityHome.class, new Intent());
        StoresettingsActivity a = apply(home);
        // Applying sets self_type to "3"; a second tap while the application is pending only
        // toasts.
        assertEquals("3", shop.get("self_type"));
        Ui.tap(a.findViewById(R.id.tv_onOrOff));
        assertTrue(Session.toast("已申请，正在审核中..."));

        Wallet.approveSelfDistribution();
        // After approval the button reads 申请关闭, and applying to close sets self_type to "1".
        StoresettingsActivity b = settings(home, "申请关闭");
        Ui.tap(b.findViewById(R.id.tv_onOrOff));
        waitUntil(() -> "申请中".equals(text(b, R.id.tv_onOrOff)));
        assertEquals("1", shop.get("self_type"));
    }
}
