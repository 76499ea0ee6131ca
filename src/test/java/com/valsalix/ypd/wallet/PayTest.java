/*
 * Tests for topping up 快点 credits. Paying through WeChat must record an unpaid recharge of the
 * typed amount, with type "1". The answer comes back by opening WXPayEntryActivity and handing it
 * a PayResp. Code -2 gives 支付取消; code 0 gives 支付成功 and closes the recharge screen. Choosing
 * huabeizhifu instead ends in 支付失败 and leaves its type "7" recharge unpaid.
 */
package com.valsalix.ypd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.ChongZhiActivity;
import com.valsalix.ypd.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /** WeChat answers through its entry Activity; here the test plays WeChat with the user's answer. */
    static void weChatAnswers(int errCode) {
        // errCode is the only field of the response the tests set.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Ui.open(WXPayEntryActivity.class, new Intent()).onResp(resp);
    }

    @Test
    public void buyKuaidianCredits() {
        ChongZhiActivity a = Ui.open(ChongZhiActivity.class, new Intent());
        Ui.tap(a.findViewById(R.id.btn_chongzhi));
        assertTrue(Session.toast("请输入充值金额"));
        // The count before the tap is the index of the recharge this tap adds.
        int before = Store.list("recharges").size();
        Ui.type(a.getWindow().getDecorView(), R.id.chongzhi_jine, "50");
        Ui.tap(a.findViewById(R.id.btn_chongzhi));
        // The test waits for the pay button to be clickable again before it reads the new
        // recharge.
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

        // A fresh screen, since the first one has finished.
        ChongZhiActivity huabei = Ui.open(ChongZhiActivity.class, new Intent());
        Ui.tap(huabei.findViewById(R.id.huabeizhifu));
        Ui.type(huabei.getWindow().getDecorView(), R.id.chongzhi_jine, "20");
        Ui.tap(huabei.findViewById(R.id.btn_chongzhi));
        Ui.waitUntil(huabei::isFinishing);
        assertTrue(Session.toast("支付失败"));
        assertEquals("unpaid", Store.find(Store.list("recharges"), "type", "7").get("status"));
    }
}
