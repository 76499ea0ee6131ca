package com.valsalix.ypd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.AddOrder;
import com.valsalix.ypd.activity.ChongZhiActivity;
import com.valsalix.ypd.activity.PaySuccessActivity;
import com.valsalix.ypd.bean.XptBean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Orders;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /** WeChat answers through its entry Activity; here the test plays WeChat with the user's answer. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Ui.open(WXPayEntryActivity.class, new Intent()).onResp(resp);
    }

    @Test
    public void buyKuaidianCredits() {
        ChongZhiActivity a = Ui.open(ChongZhiActivity.class, new Intent());
        Ui.tap(a.findViewById(R.id.btn_chongzhi));
        assertTrue(Session.toast("请输入充值金额"));
        int before = Store.list("recharges").size();
        Ui.type(a.getWindow().getDecorView(), R.id.chongzhi_jine, "50");
        Ui.tap(a.findViewById(R.id.btn_chongzhi));
        Ui.waitUntil(() -> a.findViewById(R.id.btn_chongzhi).isClickable());
        Map<String, Object> r = Store.list("recharges").get(before);
        assertEquals("50", r.get("money"));
        assertEquals("1", r.get("type"));
        assertEquals("unpaid", r.get("status"));
        weChatAnswers(-2);
        assertTrue(Session.toast("支付取消"));
        weChatAnswers(0);
        assertTrue(Session.toast("支付成功"));
        assertTrue(a.isFinishing());

        ChongZhiActivity huabei = Ui.open(ChongZhiActivity.class, new Intent());
        Ui.tap(huabei.findViewById(R.id.huabeizhifu));
        Ui.type(huabei.getWindow().getDecorView(), R.id.chongzhi_jine, "20");
        Ui.tap(huabei.findViewById(R.id.btn_chongzhi));
        Ui.waitUntil(huabei::isFinishing);
        assertTrue(Session.toast("支付失败"));
        assertEquals("unpaid", Store.find(Store.list("recharges"), "type", "7").get("status"));
    }

    @Test
    public void placeAndPayRunLegOrder() throws Exception {
        String orderId = Orders.placeOrder("李四", "13900000002", "长安区中山路8号", "矿泉水", 2, "2.50");
        String url = "http://api.example/service/index.php?sequent=market&controller=pt_order&orderId=" + orderId
                + "&market_id=2001&token=test-token";
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        XptBean bean = JsonUtil.parseJsonToBean(new JSONObject(body).getString("resultCode"), XptBean.class);
        Activity add = Ui.open(AddOrder.class, new Intent().putExtra("ptddbean", bean));
        assertEquals("实付款:3.00", ((TextView) add.findViewById(R.id.textprijg)).getText().toString());
        Ui.tap(add.findViewById(R.id.order_add_submit));
        Activity pay = Ui.next(add);
        assertFalse(pay.findViewById(R.id.pay_tv_wancheng).isShown());
        Ui.clickText(pay.getWindow().getDecorView(), "支付");
        Ui.waitUntil(() -> pay.findViewById(R.id.order_add).isClickable());
        Map<String, Object> p = Store.find(Store.list("pt_payments"), "orderId", orderId);
        assertEquals("unpaid", p.get("status"));
        weChatAnswers(0);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
