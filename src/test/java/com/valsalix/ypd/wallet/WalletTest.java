package com.valsalix.ypd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.KuaiDianActivity;
import com.valsalix.ypd.activity.MyZhanghaoActivity;
import com.valsalix.ypd.activity.QianBaoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindBankCard() {
        Activity account = Ui.open(MyZhanghaoActivity.class, new Intent());
        Ui.tap(account.findViewById(R.id.ll_yinhangka));
        Activity card = Ui.next(account);
        View root = card.getWindow().getDecorView();
        Ui.tap(card.findViewById(R.id.btn_login));
        assertTrue(Session.toast("请输入卡类型"));
        Ui.waitUntil(() -> Store.find(Store.list("captchas"), "mobile", "13800000000") != null);
        Ui.type(root, R.id.et_yzm, (String) Store.find(Store.list("captchas"), "mobile", "13800000000").get("code"));
        Ui.clickText(root, "获取验证码");
        Ui.waitUntil(() -> Store.find(Store.list("sms"), "mobile", "13800000000") != null);
        Ui.type(root, R.id.et_ka_leixing, "储蓄卡");
        Ui.type(root, R.id.card_name, "张三");
        Ui.type(root, R.id.card_number, "6222020200112233445");
        Ui.type(root, R.id.sms_yzm, (String) Store.find(Store.list("sms"), "mobile", "13800000000").get("code"));
        Ui.tap(card.findViewById(R.id.btn_login));
        Ui.waitUntil(card::isFinishing);
        assertTrue(Session.toast("绑卡成功"));
        Map<String, Object> c = Store.find(Store.list("bank_cards"), "bank_num", "6222020200112233445");
        assertEquals("张三", c.get("y_name"));
        assertEquals("储蓄卡", c.get("bank"));
    }

    @Test
    public void walletKuaidianAndStatements() {
        String today = Store.now().substring(0, 10);
        Wallet.settle(today, "120.50", 3, false);
        Wallet.settle("2026-01-05", "80.00", 2, true);
        Wallet.giveKuaidian(7);
        QianBaoActivity wallet = Ui.open(QianBaoActivity.class, new Intent());
        Ui.waitUntil(() -> !text(wallet, R.id.tv_zonge).isEmpty());
        assertEquals("200.50", text(wallet, R.id.tv_zonge));
        assertEquals("80.00", text(wallet, R.id.tv_dakuan));
        assertEquals("120.50", text(wallet, R.id.tv_jinri));
        ListView list = wallet.findViewById(R.id.lv_jilu);
        assertEquals(1, list.getAdapter().getCount());
        Ui.tap(wallet.findViewById(R.id.tv_quanbu));
        Ui.waitUntil(() -> list.getAdapter().getCount() == 2);

        KuaiDianActivity kd = Ui.open(KuaiDianActivity.class, new Intent());
        Ui.waitUntil(() -> "7".equals(text(kd, R.id.tv_kuaidian)));
        Ui.tap(kd.findViewById(R.id.tv_goumai));
        Activity buy = Ui.next(kd);
        assertEquals("com.valsalix.ypd.activity.ChongZhiActivity", buy.getClass().getName());
        Ui.tap(buy.findViewById(R.id.cllfanhui_id));
        assertTrue(buy.isFinishing());
    }
}
