/*
 * Tests for the rider manager and for dispatch. The manager's pager holds RuzhuFragment at page 0,
 * NearlyFragment at 1 and ShenQingFragment at 2, each with an rv_rider list. The helpers find a
 * shown row by name, find a fragment's list, move the pager and accept an application. The Store's
 * rider_contracts record reads "1" after agreement, "invite" after an invitation and "2" after the
 * contract ends. Other tests cover the grab-order switch and dispatching a taken order to a
 * contracted rider.
 */
package com.valsalix.ypd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.OrderListActivity;
import com.valsalix.ypd.activity.RiderListActivity;
import com.valsalix.ypd.activity.RiderManagerActivity;
import com.valsalix.ypd.fragment.shopinrider.NearlyFragment;
import com.valsalix.ypd.fragment.shopinrider.RuzhuFragment;
import com.valsalix.ypd.fragment.shopinrider.ShenQingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import stubserver.Orders;
import stubserver.Store;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class RiderTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /** The shown row whose text view {@code nameId} reads {@code name}, or null. */
    static View row(View list, int nameId, String name) {
        // Only rows that are laid out are searched, so callers wait for a row before using it.
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(nameId)).getText().toString())) return v;
        }
        return null;
    }

    /**
     * The rv_rider list in the first attached fragment of class c; the test fails with the class's
     * name if there is none.
     */
    static View tab(RiderManagerActivity a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return f.getView().findViewById(R.id.rv_rider);
        throw new AssertionError(c.getSimpleName());
    }

    /**
     * The contract record for a rider id, or null before there is one.
     */
    static Map<String, Object> contract(String riderId) {
        return Store.find(Store.list("rider_contracts"), "riderid", riderId);
    }

    /** Taps the tab of page i. Robolectric draws no frames: the test runs the two that end the page's slide. */
    static void page(RiderManagerActivity m, int i) {
        ViewPager pager = m.findViewById(R.id.vp_rider_manager);
        Ui.tap(((TabLayout) m.findViewById(R.id.tablayout)).getTabAt(i).view);
        // Running the looper for a second lets the tap's posted work run before the pager's scroll
        // is finished off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
    }

    /** The rider manager, once the shop has agreed in its 申请列表 tab that the rider named so joins it. */
    static RiderManagerActivity agree(String name) {
        RiderManagerActivity m = Ui.open(RiderManagerActivity.class, new Intent());
        page(m, 2);
        // The row is looked up again for the tap, because the list may have rebound since the
        // wait.
        Ui.waitUntil(() -> row(tab(m, ShenQingFragment.class), R.id.tv_name, name) != null);
        Ui.tap(row(tab(m, ShenQingFragment.class), R.id.tv_name, name).findViewById(R.id.tv_chankan));
        Ui.waitUntil(() -> Session.toast("已同意入驻"));
        return m;
    }

    @Test
    public void manageContractedRiders() {
        // 王一 never applies; 赵二 applies and is agreed, so each tab gets one of them.
        String a = Wallet.addRider("王一", "13700000001"), b = Wallet.addRider("赵二", "13700000002");
        Wallet.riderApplies(b);
        RiderManagerActivity m = agree("赵二");
        assertEquals("1", contract(b).get("status"));
        page(m, 0);
        Ui.waitUntil(() -> row(tab(m, RuzhuFragment.class), R.id.tv_name, "赵二") != null);

        page(m, 1);
        // 王一 has no contract, so the nearby tab offers 邀请入驻.
        TextView invite = row(tab(m, NearlyFragment.class), R.id.tv_name, "王一").findViewById(R.id.tv_chankan);
        assertEquals("邀请入驻", invite.getText().toString());
        Ui.tap(invite);
        // contract(a) stays null until the invitation lands, so the check guards against null.
        Ui.waitUntil(() -> "invite".equals(contract(a) == null ? null : contract(a).get("status")));
        // The row is looked up fresh inside the wait, because the list reloads after the
        // invitation and its label must turn to 已邀请.
        Ui.waitUntil(() -> row(tab(m, NearlyFragment.class), R.id.tv_name, "王一") != null
                && "已邀请".equals(((TextView) row(tab(m, NearlyFragment.class), R.id.tv_name, "王一").findViewById(R.id.tv_chankan)).getText().toString()));

        page(m, 0);
        TextView end = row(tab(m, RuzhuFragment.class), R.id.tv_name, "赵二").findViewById(R.id.tv_jieyue);
        assertEquals("解约骑手", end.getText().toString());
        Ui.tap(end);
        Ui.waitUntil(() -> Session.toast("解约成功"));
        // Ending the contract sets its status to "2".
        assertEquals("2", contract(b).get("status"));
    }

    @Test
    public void grabOrdersSwitch() {
        Switch on = Ui.open(RiderManagerActivity.class, new Intent()).findViewById(R.id.st_qd);
        on.setPressed(true);
        Ui.tap(on);
        Ui.waitUntil(() -> Session.toast("抢单已开启"));
        assertEquals("1", Store.merchant().get("RushOrders"));
        // A fresh manager must load the switch as on before it is turned off, which stores "0".
        RiderManagerActivity m = Ui.open(RiderManagerActivity.class, new Intent());
        Switch st = m.findViewById(R.id.st_qd);
        Ui.waitUntil(st::isChecked);
        st.setPressed(true);
        Ui.tap(st);
        Ui.waitUntil(() -> Session.toast("抢单已关闭"));
        assertEquals("0", Store.merchant().get("RushOrders"));
    }

    @Test
    public void dispatchOrderAndSeeRiderOrders() {
        String c = Wallet.addRider("钱三", "13700000003");
        Wallet.riderApplies(c);
        // The rider must be contracted first so the dispatch list offers them.
        agree("钱三");
        String orderId = Orders.placeOrder("孙四", "13900000004", "长安区建华大街6号", "面包", 1, "8.00");
        Session.take(Ui.open(MainActivityHome.class, new Intent()));
        // The shop has taken the order and no rider takes it, which leaves it to be dispatched.
        Orders.noRiderTakes(orderId);
        Activity list = Ui.open(RiderListActivity.class, new Intent().putExtra("oederId", orderId));
        Ui.waitUntil(() -> row(list.findViewById(R.id.rv_rider), R.id.tv_rider_name, "钱三") != null);
        Ui.tap(row(list.findViewById(R.id.rv_rider), R.id.tv_rider_name, "钱三").findViewById(R.id.tv_rider_paidan));
        Ui.waitUntil(list::isFinishing);
        assertTrue(Session.toast("派单成功"));
        assertEquals(c, Store.find(Store.orders(), "orderId", orderId).get("riderId"));
        // Dispatching writes the rider's id to the order and sets its status to "5".
        assertEquals("5", Store.find(Store.orders(), "orderId", orderId).get("status"));

        Activity orders = Ui.open(OrderListActivity.class, new Intent().putExtra("riderId", c));
        // The rider's order list counts one order in textjd.
        Ui.waitUntil(() -> "1".equals(((TextView) orders.findViewById(R.id.textjd)).getText().toString()));
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.recycleview)).getAdapter().getItemCount()); // the refresh header and the order
    }
}
