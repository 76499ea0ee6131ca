/*
 * Publishes store coupons through the form opened from the coupon list, then checks the stored
 * record and the list row. The form is answered by hand: the list's request intent is peeked
 * before the form opens. Once the form finishes with result code 1000, that code is delivered back
 * before the list is expected to show the new coupon.
 */
package com.valsalix.ypd.promotions;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.promotions.Promo.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.JinDianLingQuanActivity;
import com.valsalix.ypd.activity.YouHuiQuanChaKAnXiangQingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Promotions;

/** Publishing a coupon; viewing coupons, their detail, and ending one. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /** Fills the form: its name, a start (today plus days, at hour) to day 9 21:00, and the four amounts by their hints. */
    private static void fill(View root, String name, int days, int hour, String value, String minimum, String total, String validity) {
        Ui.type(root, R.id.et_name, name);
        // Start picker: today plus days at hour; the end is fixed at day 9, 21:00, later than both
        // tests' starts.
        Promo.pick(root.findViewById(R.id.mskssjzs), days, hour);
        Promo.pick(root.findViewById(R.id.msjssjzs), 9, 21);
        // The four amounts are typed into fields found by their hint text rather than by id.
        Ui.type(root, "面值金额", value);
        Ui.type(root, "消费金额", minimum);
        Ui.type(root, "发放总量", total);
        Ui.type(root, "有效期（天）", validity);
    }

    @Test
    public void publishesAnOrderCouponThatShowsInTheList() {
        JinDianLingQuanActivity list = Ui.open(JinDianLingQuanActivity.class, null);
        Ui.tap(list.findViewById(R.id.bdre));
        Intent publishIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity publish = Ui.next(list);
        View root = publish.getWindow().getDecorView();
        // An empty form is refused first on the missing name.
        Ui.tap(root.findViewById(R.id.btn_budan));
        assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());

        // Chooses the 下单后领取 rule; the other test keeps the default, which the list shows as 进店领取.
        Ui.clickText(root, "下单后领取");
        fill(root, "下单返五元", 2, 9, "5", "39", "200", "15");
        Ui.tap(root.findViewById(R.id.btn_budan));
        waitUntil(publish::isFinishing);
        // The form finishes with result code 1000 rather than RESULT_OK, and the same code is
        // handed back to the list below.
        assertEquals(1000, shadowOf(publish).getResultCode());

        Map<String, Object> c = Promotions.coupons().get(Promotions.coupons().size() - 1);
        assertEquals("下单返五元", c.get("notice"));
        // The 下单后领取 rule is stored as typeid 7.
        assertEquals("7", c.get("typeid"));
        assertEquals("5 39 200 15", c.get("muchv") + " " + c.get("consumption") + " " + c.get("numb") + " " + c.get("youxiaoqi"));
        // Days 2 and hour 9 become an open_time two days ahead at 09:00.
        assertEquals(at(2, "yyyy-MM-dd") + " 09:00", c.get("open_time"));

        shadowOf(list).receiveResult(publishIntent, 1000, new Intent());
        View rows = list.findViewById(R.id.yhqrecyler);
        waitUntil(() -> Promo.shows(rows, "下单返五元"));
        assertTrue(Promo.shows(rows, "规则：下单后领取"));
        // Its start lies ahead, so the row must show 待开始.
        assertTrue(Promo.shows(rows, "待开始"));
    }

    @Test
    public void showsARunningCouponsDetailAndEndsIt() {
        JinDianLingQuanActivity list = Ui.open(JinDianLingQuanActivity.class, null);
        Ui.tap(list.findViewById(R.id.bdre));
        Intent publishIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity publish = Ui.next(list);
        View root = publish.getWindow().getDecorView();
        // A start of today at 00:00 makes this coupon running, so it is listed under tv_warehouse.
        fill(root, "进店领三元", 0, 0, "3", "20", "80", "7");
        Ui.tap(root.findViewById(R.id.btn_budan));
        waitUntil(publish::isFinishing);
        shadowOf(list).receiveResult(publishIntent, 1000, new Intent());
        View rows = list.findViewById(R.id.yhqrecyler);
        Ui.tap(list.findViewById(R.id.tv_warehouse));
        waitUntil(() -> Promo.shows(rows, "进店领三元"));
        assertTrue(Promo.shows(rows, "规则：进店领取"));

        // hdckxq opens the detail screen, which must show the face value 3.
        Ui.tap(rows.findViewById(R.id.hdckxq));
        Activity detail = Ui.next(list);
        assertTrue(detail instanceof YouHuiQuanChaKAnXiangQingActivity);
        assertTrue(Promo.shows(detail.getWindow().getDecorView(), "面值金额：3元"));

        Ui.tap(rows.findViewById(R.id.jieshuhuodong));
        // After confirming, the test waits for the first coupon record's ended flag, and the tv_jj
        // tab must then list the coupon as 已结束.
        Promo.confirm();
        Map<String, Object> c = Promotions.coupons().get(0);
        waitUntil(() -> Boolean.TRUE.equals(c.get("ended")));
        Ui.tap(list.findViewById(R.id.tv_jj));
        waitUntil(() -> Promo.shows(rows, "进店领三元"));
        assertTrue(Promo.shows(rows, "已结束"));
    }
}
