/*
 * Exercises bargains against stubserver records. The first test goes from the home tab to the
 * bargain list, chooses a product and checks the form's validations. It then attaches a helper
 * coupon limited to that product and verifies both stored records and the list row. The second
 * test creates a bargain, shares its QR card, ends it and follows it from the running tab to the
 * ended one. Picker screens opened with Ui.next are answered by hand: the request intent is peeked
 * before the screen opens, and the screen's result is delivered back with receiveResult.
 */
package com.valsalix.ypd.promotions;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.promotions.Promo.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.BargainListActivity;
import com.valsalix.ypd.activity.NewBargainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Promotions;
import stubserver.Store;

/** Creating a bargain with its helper coupon; viewing, sharing and ending bargains. */
@RunWith(RobolectricTestRunner.class)
public class BargainTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /** The coupon form's goods picker: finds 大米, ticks it if asked, and hands 确认's answer back. */
    private static void pickRice(Activity quan, boolean tick) {
        Ui.tap(quan.findViewById(R.id.ll_goodschose));
        // Keeps the request intent, peeking so that the pending start is left in place, to deliver
        // the picker's answer at the end.
        Intent pickIntent = shadowOf(quan).peekNextStartedActivityForResult().intent;
        Activity pick = Ui.next(quan);
        RecyclerView picked = pick.findViewById(R.id.goodsrecycler);
        Ui.type(pick.getWindow().getDecorView(), R.id.search_et_input, "大米");
        Ui.tap(pick.findViewById(R.id.textsousuo));
        // Searching 大米 must leave exactly two children in the list, one of them showing the rice;
        // the tick goes to the child at index 1.
        waitUntil(() -> picked.getChildCount() == 2 && Promo.shows(picked, "砍价东北大米"));
        if (tick) Ui.tap(picked.getChildAt(1).findViewById(R.id.selectsp));
        Ui.tap(pick.findViewById(R.id.okdetermine));
        // The picker's result intent is delivered as RESULT_OK whatever code the picker set.
        shadowOf(quan).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    }

    @Test
    public void createsABargainWithAHelperCoupon() {
        // Seeds the product at price 59 and keeps its id for the stored-record checks.
        String rice = Promo.goods("砍价东北大米", "59");
        MainActivityHome home = Ui.open(MainActivityHome.class, new Intent());
        Ui.tap(home.findViewById(R.id.tab_dianpu));
        // Runs pending main-thread work so that the shop tab's content is in place before kjlin is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.tap(home.findViewById(R.id.kjlin));
        BargainListActivity list = (BargainListActivity) Ui.next(home);
        Ui.tap(list.findViewById(R.id.new_bargain));
        Activity choose = Ui.next(list);
        Ui.type(choose.getWindow().getDecorView(), R.id.search_et_input, "大米");
        Ui.tap(choose.findViewById(R.id.textsousuo));
        RecyclerView goods = choose.findViewById(R.id.goodsrecycler);
        // Exactly one match for 大米 is expected before its row is tapped.
        waitUntil(() -> goods.getChildCount() == 1 && Promo.shows(goods, "砍价东北大米"));
        Ui.tap(goods.getChildAt(0));

        NewBargainActivity bargain = (NewBargainActivity) Ui.next(choose);
        View root = bargain.getWindow().getDecorView();
        // price1 shows the seeded 59 prefixed with ¥.
        assertEquals("\u00a559", ((TextView) root.findViewById(R.id.price1)).getText().toString());
        Ui.tap(root.findViewById(R.id.btn_next));
        // Submitting the empty form fails first on the missing floor price.
        assertEquals("请输入砍价后最低的价格", ShadowToast.getTextOfLatestToast());
        Ui.type(root, R.id.lowprice, "9.9");
        Ui.type(root, R.id.lowpeople, "5");
        Ui.type(root, R.id.bargainstart, at(1, "yyyy-MM-dd") + " 08:00");
        Ui.type(root, R.id.bargainover, at(4, "yyyy-MM-dd") + " 22:00");
        ((Switch) root.findViewById(R.id.sw_onOrOff)).setChecked(true);
        Ui.tap(root.findViewById(R.id.btn_next));
        assertEquals("给帮砍人发放优惠券必须设置优惠券!", ShadowToast.getTextOfLatestToast());

        Ui.tap(root.findViewById(R.id.setyouhuiquan));
        // Same hand-answered pattern as pickRice: the coupon screen's request is kept so its
        // result can be delivered after btn_budan.
        Intent quanIntent = shadowOf(bargain).peekNextStartedActivityForResult().intent;
        Activity quan = Ui.next(bargain);
        View q = quan.getWindow().getDecorView();
        Ui.tap(q.findViewById(R.id.zhidingsp));
        // An unticked pick leaves 0 products and ticking gives 1; ticking 大米 again in a second
        // pick still reports 1, not 2.
        pickRice(quan, false);
        assertEquals("已选择0件商品", ((TextView) q.findViewById(R.id.spshuliang)).getText().toString());
        pickRice(quan, true);
        pickRice(quan, true);
        assertEquals("已选择1件商品", ((TextView) q.findViewById(R.id.spshuliang)).getText().toString());
        // Face value 2, threshold 20, stock 30 and validity 7; the list row later shows these as
        // 满20减2 with 库存30,剩30.
        Ui.type(q, R.id.mzjetext, "2");
        Ui.type(q, R.id.manyuantext, "20");
        Ui.type(q, R.id.kucuntext, "30");
        Ui.type(q, R.id.youxiaoqitext, "7");
        Ui.tap(q.findViewById(R.id.btn_budan));
        waitUntil(quan::isFinishing);
        // Delivers whatever code and intent the coupon screen finished with.
        shadowOf(bargain).receiveResult(quanIntent, shadowOf(quan).getResultCode(), shadowOf(quan).getResultIntent());

        Ui.tap(root.findViewById(R.id.btn_next));
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest bargain record holds the product id, the floor 9.9 and the coupon's threshold
        // 20 as consumption; the coupon's goods_id is stored as a list holding the rice id.
        Map<String, Object> b = Promotions.bargains().get(Promotions.bargains().size() - 1);
        assertEquals(rice, b.get("goods_id"));
        assertEquals("9.9", b.get("floor_price"));
        assertEquals("20", b.get("consumption"));
        assertEquals(List.of(rice), Store.list("bargain_coupons").get(0).get("goods_id"));

        // After saving, the form goes on to the bargain list, which must show the floor price and
        // the coupon summary.
        Activity back = Ui.next(bargain);
        View rows = back.findViewById(R.id.bargainrecyler);
        waitUntil(() -> Promo.shows(rows, "砍价东北大米"));
        assertTrue(Promo.shows(rows, "底价 ¥9.9"));
        assertTrue(Promo.shows(rows, "满20减2 (指定商品) |库存30,剩30"));
    }

    @Test
    public void sharesAndEndsARunningBargain() {
        // Price 88; the floor of 18 and the 8 helpers typed below are what the list and the QR
        // card show.
        Promo.goods("砍价花生油", "88");
        BargainListActivity start = Ui.open(BargainListActivity.class, null);
        Ui.tap(start.findViewById(R.id.new_bargain));
        Activity choose = Ui.next(start);
        RecyclerView goods = choose.findViewById(R.id.goodsrecycler);
        waitUntil(() -> Promo.shows(goods, "砍价花生油"));
        Ui.tap(goods.getChildAt(0));
        Activity bargain = Ui.next(choose);
        View root = bargain.getWindow().getDecorView();
        Ui.type(root, R.id.lowprice, "18");
        Ui.type(root, R.id.lowpeople, "8");
        // Starts today at 00:00, so the bargain is running and is listed under tv_warehouse.
        Ui.type(root, R.id.bargainstart, at(0, "yyyy-MM-dd") + " 00:00");
        Ui.type(root, R.id.bargainover, at(2, "yyyy-MM-dd HH:mm"));
        Ui.tap(root.findViewById(R.id.btn_next));
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        BargainListActivity list = (BargainListActivity) Ui.next(bargain);
        View rows = list.findViewById(R.id.bargainrecyler);
        Ui.tap(list.findViewById(R.id.tv_warehouse));
        waitUntil(() -> Promo.shows(rows, "砍价花生油"));
        assertTrue(Promo.shows(rows, "砍到底价需要8人参与"));

        // fenxiang reveals erweima; the QR dialog counts as ready once its start_img view exists,
        // and it must show the floor ¥18.
        Ui.tap(rows.findViewById(R.id.fenxiang));
        Ui.tap(rows.findViewById(R.id.erweima));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.start_img) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(Promo.shows(qr.getWindow().getDecorView(), "¥18"));
        Ui.tap(qr.findViewById(R.id.save));
        // String.valueOf keeps the check from throwing while no toast has been shown yet.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已经保存至"));
        qr.dismiss();

        // Ending goes through a confirm dialog; the test then waits for the ended flag on the
        // first bargain record.
        Ui.tap(rows.findViewById(R.id.jieshuhuodong));
        Promo.confirm();
        Map<String, Object> b = Promotions.bargains().get(0);
        waitUntil(() -> Boolean.TRUE.equals(b.get("ended")));
        // In the tv_jj tab the ended bargain is listed without an end button, and the running tab
        // must no longer list it.
        Ui.tap(list.findViewById(R.id.tv_jj));
        waitUntil(() -> Promo.shows(rows, "砍价花生油"));
        assertFalse(rows.findViewById(R.id.jieshuhuodong).isShown());
        Ui.tap(list.findViewById(R.id.tv_warehouse));
        waitUntil(() -> !Promo.shows(rows, "砍价花生油"));
    }
}
