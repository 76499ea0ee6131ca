package com.valsalix.ypd.orders;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.SimpleCalendarDialogActivity;
import com.valsalix.ypd.fragment.DdglOneFragment;
import com.valsalix.ypd.fragment.TwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Orders;
import stubserver.Store;

/** Delivery orders by status, date and phone; meal ready; calling the customer from a card. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrdersTest {
    private String waiting, withRider;
    private View two, inProgress, completed;

    @Before
    public void setUp() {
        Shop.signIn();
        Store.orders().clear();
        waiting = Orders.placeOrder("王芳", "13900001111", "长安区中山路8号", "牛肉面", 1, "15.00");
        withRider = Orders.placeOrder("李雷", "13900002222", "桥西区自强路2号", "米饭", 2, "2.00");
        String done = Orders.placeOrder("韩梅", "13900003333", "新华区和平路5号", "饺子", 1, "20.00");
        Shop.accept(3);
        Orders.riderAccepts(withRider, "张骑手", "13700007777", "38.05", "114.52");
        Orders.riderAccepts(done, "赵骑手", "13700008888", "38.06", "114.53");
        Orders.riderPicksUp(done);
        Orders.riderDelivers(done);
        TwoFragment f = Shop.host(new TwoFragment());
        two = f.getView();
        Ui.waitUntil(() -> !f.getChildFragmentManager().getFragments().isEmpty());
        DdglOneFragment one = (DdglOneFragment) f.getChildFragmentManager().getFragments().get(0);
        inProgress = one.getView();
        completed = f.getChildFragmentManager().getFragments().get(1).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private View card(String orderId, int rows) {
        RecyclerView list = Shop.rows(inProgress, R.id.ddglonerecy, rows);
        for (int i = 0; i < rows; i++)
            if (text(Shop.row(list, i), R.id.ddhao).endsWith(orderId)) return Shop.row(list, i);
        throw new AssertionError(orderId);
    }

    @Test
    public void inProgressOrdersByPhoneAndDate() {
        assertEquals("等待骑手接单", text(card(waiting, 2), R.id.qishouzhuangtai));
        assertEquals("骑手正赶往取货", text(card(withRider, 2), R.id.qishouzhuangtai));
        assertEquals(View.GONE, card(waiting, 2).findViewById(R.id.xiapaotui).getVisibility());
        assertEquals("1", text(inProgress, R.id.wanchengtext));
        assertEquals("姓名：韩梅", text(Shop.row(Shop.rows(completed, R.id.ddglonerecy, 1), 0), R.id.name));

        View goods = card(withRider, 2);
        Ui.tap(goods.findViewById(R.id.textzankai));
        waitUntil(() -> ((ViewGroup) goods.findViewById(R.id.shangping)).getChildCount() == 1);
        assertEquals("米饭", text(goods.findViewById(R.id.shangping), R.id.goodsname));

        Ui.type(two, R.id.search_et_input, "13900002222");
        Ui.tap(two.findViewById(R.id.textviewss));
        assertEquals("电话：13700007777", text(card(withRider, 1), R.id.dianhua));

        Activity host = (Activity) two.getContext();
        Ui.tap(two.findViewById(R.id.shijian));
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SimpleCalendarDialogActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(pick.intent, 9000, new Intent().putExtra("timedate", "2020-01-02"));
        Shop.pull(inProgress.findViewById(R.id.ddglonerecy));
        Shop.rows(inProgress, R.id.ddglonerecy, 0);
    }

    @Test
    public void markingTheMealReady() {
        View card = card(waiting, 2);
        Ui.tap(card.findViewById(R.id.chucandj));
        waitUntil(() -> "出餐完成".equals(text(card, R.id.chucandj)));
        String at = (String) Shop.order(waiting).get("out_time");
        assertEquals("出餐时间：" + at, text(card, R.id.chucanmiaoshu));
        assertFalse(card.findViewById(R.id.chucandj).isClickable());
        assertFalse(Ui.inClear("/marketimportantbusiness/ImportantBusiness/HcMarket/chucan"));
        RecyclerView list = inProgress.findViewById(R.id.ddglonerecy);
        list.getAdapter().notifyDataSetChanged(); // the row drawn again, as after scrolling it off and back
        assertEquals("出餐完成", text(card(waiting, 2), R.id.chucandj));
    }

    @Test
    public void callingTheCustomerFromTheCard() {
        Ui.tap(card(waiting, 2).findViewById(R.id.dianhua));
        Intent call = shadowOf((Activity) two.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
    }
}
