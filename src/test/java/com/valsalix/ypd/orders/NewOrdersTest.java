package com.valsalix.ypd.orders;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.DingdanxiangqingActivity;
import com.valsalix.ypd.activity.JudanActivity;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.fragment.OneFragment;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;

import stubserver.Orders;
import stubserver.Store;

/** New orders; accepting from the card (with its printed ticket) and from the detail; refusing; being signed out elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class NewOrdersTest {
    private String phone;

    @Before
    public void setUp() {
        Shop.signIn();
        Store.orders().clear();
        phone = "1390000" + (1000 + Store.nextId() % 9000);
    }

    private View open() {
        return Shop.host(OneFragment.newInstance()).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void newOrdersListSearchAndPullToRefresh() {
        View root = open();
        RecyclerView list = Shop.rows(root, R.id.homerecyc, 0);

        Orders.placeOrder("王芳", phone, "长安区中山路8号", "牛肉面", 2, "15.00");
        Orders.placeOrder("李雷", "13911112222", "桥西区自强路2号", "米饭", 1, "2.00");
        Shop.pull(list);
        Shop.rows(root, R.id.homerecyc, 2);
        assertEquals(View.GONE, root.findViewById(R.id.zwsj).getVisibility());
        assertFalse(Ui.inClear("/marketimportantbusiness/ImportantBusiness/OrderProcess"));

        Ui.type(root, R.id.search_et_input, phone);
        Ui.tap(root.findViewById(R.id.textviewss));
        View card = Shop.row(Shop.rows(root, R.id.homerecyc, 1), 0);
        assertEquals("姓名：王芳", text(card, R.id.name));
        assertEquals("¥ 31.00", text(card, R.id.bendansouru));

        ConnectivityManager cm = (ConnectivityManager) root.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Shop.pull(list);
        assertEquals(View.VISIBLE, root.findViewById(R.id.zwsj).getVisibility());
        assertEquals(R.mipmap.zanwuwangluo, shadowOf(((ImageView) root.findViewById(R.id.sujutubiao)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void acceptingPrintsTheTicketAndMovesTheOrderToInProgress() throws Exception {
        String id = Orders.placeOrder("王芳", phone, "长安区中山路8号", "牛肉面", 2, "15.00");
        PipedInputStream paper = Shop.printer();

        View root = open();
        Ui.tap(Shop.row(Shop.rows(root, R.id.homerecyc, 1), 0).findViewById(R.id.jiedanbut));
        waitUntil(() -> "1".equals(Shop.order(id).get("print")));
        assertEquals(Orders.ACCEPTED, Shop.order(id).get("status"));
        Shop.rows(root, R.id.homerecyc, 0);

        String ticket = Shop.printed(paper);
        String no = (String) Shop.order(id).get("order_on");
        assertTrue(ticket, ticket.contains("-#" + no + "极刻到-") && ticket.contains("牛肉面") && ticket.contains(phone) && ticket.contains(id));
    }

    @Test
    public void acceptingFromTheDetailScreenReturns9000() {
        String id = Orders.placeOrder("王芳", phone, "长安区中山路8号", "牛肉面", 1, "15.00");
        View root = open();
        Ui.tap(Shop.row(Shop.rows(root, R.id.homerecyc, 1), 0));
        Activity detail = Ui.next((Activity) root.getContext());
        assertTrue(detail instanceof DingdanxiangqingActivity);
        Ui.tap(detail.findViewById(R.id.jiedanbut));
        waitUntil(detail::isFinishing);
        assertEquals(9000, shadowOf(detail).getResultCode());
        assertFalse(Ui.inClear("/marketimportantbusiness/ImportantBusiness/OrderProcess/tack"));
        assertEquals(Orders.ACCEPTED, Shop.order(id).get("status"));
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingAsksForAReasonAndDropsTheOrder() {
        String id = Orders.placeOrder("王芳", phone, "长安区中山路8号", "牛肉面", 1, "15.00");
        View root = open();
        Activity host = (Activity) root.getContext();
        View judan = Shop.row(Shop.rows(root, R.id.homerecyc, 1), 0).findViewById(R.id.judan);
        Ui.tap(judan);
        Ui.tap(judan);
        assertEquals("请慢一点", ShadowToast.getTextOfLatestToast());

        Activity refuse = Ui.next(host);
        assertTrue(refuse instanceof JudanActivity);
        assertEquals(id, refuse.getIntent().getStringExtra("orderid"));
        Ui.tap(refuse.findViewById(R.id.btn_judan));
        assertEquals("请填写拒单原因", ShadowToast.getTextOfLatestToast());

        Ui.tap(refuse.findViewById(R.id.liyou_two));
        Ui.tap(refuse.findViewById(R.id.btn_judan));
        waitUntil(refuse::isFinishing);
        assertEquals("拒单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.REFUSED, Shop.order(id).get("status"));
        assertEquals("店铺已打烊", Shop.order(id).get("refund_note"));
        Shop.rows(root, R.id.homerecyc, 0);
    }

    @Test
    public void aTokenUsedElsewhereSignsOut() {
        SpUtil.put("token", "expired");
        View root = open();
        Activity host = (Activity) root.getContext();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("您的账号已在其他设备登录，请您重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.get("user_mobile", "x"));
    }
}
