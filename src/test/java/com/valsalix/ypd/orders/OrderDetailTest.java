/*
 * Exercises the accepted-order detail screen, DdglqsxiangqingActivity, for one two-item order that
 * setUp places and accepts. Stub rider calls (riderAccepts, riderPicksUp) set the rider state
 * before the screen opens. open then waits until the qishouzt label shows the state text the test
 * names, so every assertion runs after the detail has loaded. The tests check fee text and fee
 * dialogs, calls, the map intent, completing a self-delivered order and printing from the detail.
 */
package com.valsalix.ypd.orders;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.DdglqsxiangqingActivity;
import com.valsalix.ypd.activity.MapActivity;
import com.valsalix.ypd.activity.StoresettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.util.ArrayList;

import stubserver.Orders;
import stubserver.Wallet;

/** An order's detail and fees, completing a self-delivered order, calls from the detail, the rider's map, printing from the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Id of the order under test; aSelfDeliveredOrderIsCompleted swaps in a second order.
     */
    private String id;

    @Before
    public void setUp() {
        Shop.signIn();
        id = Orders.placeOrder("王芳", "13900001111", "长安区中山路8号", "牛肉面", 2, "15.00");
        // Takes the single new order from the tab, so every detail opens on an accepted order.
        Shop.accept(1);
    }

    private DdglqsxiangqingActivity open(String state) {
        // The screen is given both the order number, read from the stub, and the order id.
        DdglqsxiangqingActivity a = Ui.open(DdglqsxiangqingActivity.class, new Intent()
                .putExtra("order_on", (String) Shop.order(id).get("order_on")).putExtra("orderId", id));
        // The label doubles as the load signal: a state the stub never reaches keeps this wait
        // from passing.
        waitUntil(() -> state.equals(text(a, R.id.qishouzt)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheFeesAndTheRider() {
        Orders.riderAccepts(id, "张骑手", "13700007777", "38.05", "114.52");
        Activity a = open("骑手正赶往取货");
        assertEquals("订  单  号： " + id, text(a, R.id.ddh));
        assertEquals("¥ 30.00", text(a, R.id.xiaoji));
        assertEquals("¥ 3.00", text(a, R.id.peisongfei));
        assertEquals("¥ 1.00", text(a, R.id.baozhuangfei));
        assertEquals("配送骑手：张骑手", text(a, R.id.psqs));
        // Counts the dialogs first, so the check covers only the three opened by the taps below.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int info : new int[]{R.id.zhichudialog, R.id.xiaojidialog, R.id.fuwufeidialog}) Ui.tap(a.findViewById(info));
        assertEquals(shown + 3, ShadowDialog.getShownDialogs().size());
        // 30.00 of goods at the shop's rates, 3% to the agent and 5% to the platform
        ArrayList<View> fees = new ArrayList<>();
        // The last dialog, opened by fuwufeidialog, must hold one view whose text contains both
        // fee lines.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(fees,
                "代理商服务费:-¥0.9元(抽点3.00%)\n服务费:-¥1.5元(抽点5.00%)", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, fees.size());
    }

    @Test
    public void callsAreBlockedOnceTheRiderHasTheMeal() {
        Orders.riderAccepts(id, "张骑手", "13700007777", "38.05", "114.52");
        Orders.riderPicksUp(id);
        Activity a = open("等待送达");
        // Once the rider has the meal, the customer's number is refused with 骑手已经取餐, while the
        // rider's number still starts ACTION_CALL, which the CALL_PHONE grant in Shop.signIn
        // allows.
        Ui.tap(a.findViewById(R.id.shouhuodianhua));
        assertEquals("骑手已经取餐", ShadowToast.getTextOfLatestToast());
        Ui.tap(a.findViewById(R.id.psqsdh));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700007777", call.getDataString());
    }

    @Test
    public void theMapShowsTheShopAndTheRider() {
        Orders.riderAccepts(id, "张骑手", "13700007777", "38.05", "114.52");
        Activity a = open("骑手正赶往取货");
        Ui.tap(a.findViewById(R.id.gdzt));
        Activity map = Ui.next(a);
        assertTrue(map instanceof MapActivity);
        Intent at = map.getIntent();
        // r_xx and r_yy carry the rider position given to riderAccepts; xx and yy carry the other
        // point, 38.04,114.51.
        assertEquals("38.05,114.52 38.04,114.51", at.getStringExtra("r_xx") + "," + at.getStringExtra("r_yy") + " " + at.getStringExtra("xx") + "," + at.getStringExtra("yy"));
        // A non-null map on a screen that is still running shows that map setup did not close
        // MapActivity.
        assertTrue(((MapView) map.findViewById(R.id.map)).getMap() != null && !map.isFinishing());
    }

    @Test
    public void aSelfDeliveredOrderIsCompleted() {
        // the shop has applied to deliver itself, and the platform approved it, before this order came
        StoresettingsActivity s = Ui.open(StoresettingsActivity.class, new Intent());
        // Waits for the settings screen to load the current status before tapping apply.
        waitUntil(() -> "申请开启".equals(text(s, R.id.tv_onOrOff)));
        Ui.tap(s.findViewById(R.id.tv_onOrOff));
        waitUntil(() -> "申请中".equals(text(s, R.id.tv_onOrOff)));
        Wallet.approveSelfDistribution();
        // Placed after approval so it is created self-delivered; setUp's order is no longer new,
        // so accept(1) takes only this one.
        id = Orders.placeOrder("王芳", "13900001111", "长安区中山路8号", "牛肉面", 2, "15.00");
        Shop.accept(1);
        Activity a = open("等待派单");
        // tv_dy_wc is shown for a self-delivered order in the 等待派单 state.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_dy_wc).getVisibility());
        Ui.tap(a.findViewById(R.id.tv_dy_wc));
        waitUntil(a::isFinishing);
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.DONE, Shop.order(id).get("status"));
    }

    @Test
    public void printingTheTicketFromTheDetail() throws Exception {
        Activity a = open("等待骑手接单");
        Ui.tap(a.findViewById(R.id.daying));
        // With no socket set on MyApplication, printing fails with 打印机未连接.
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());

        PipedInputStream paper = Shop.printer();
        Ui.tap(a.findViewById(R.id.daying));
        // The same tap with the printer connected now completes and relabels dayingtext.
        assertEquals("打印完成", text(a, R.id.dayingtext));
        String ticket = Shop.printed(paper);
        // 34.00 matches the 30.00 subtotal plus the 3.00 delivery and 1.00 packaging asserted in
        // detailShowsTheFeesAndTheRider.
        assertTrue(ticket, ticket.contains("-#" + Shop.order(id).get("order_on")) && ticket.contains("牛肉面") && ticket.contains("实付款:34.00元"));
    }
}
