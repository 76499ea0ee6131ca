/*
 * Covers the red-pack wizard against the stub server. The wizard runs as a chain of activities: a
 * time window, a first coupon, a second coupon with optional goods selection, and a preview that
 * publishes. Each step's screen is taken with `Ui.next` from the previous one. The `coupon` helper
 * fills and submits the coupon form the same way on both coupon steps. The second test builds two
 * running packs and then exercises the list: the QR dialog, saving, sharing, ending, and the tab
 * filters.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.OpenRedActivity;
import com.valsalix.ypd.activity.OpenRedSelectGoods;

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

/** Creating a red-pack activity; viewing, sharing and ending one. */
@RunWith(RobolectricTestRunner.class)
public class RedPackTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    /**
     * Both coupon steps use the same field ids, in the order face value, minimum spend, stock and
     * validity days; tapping btn_budan submits and, when valid, starts the next step.
     */
    private static void coupon(View root, String face, String min, String stock, String days) {
        Ui.type(root, R.id.mzjetext, face);
        Ui.type(root, R.id.manyuantext, min);
        Ui.type(root, R.id.kucuntext, stock);
        Ui.type(root, R.id.youxiaoqitext, days);
        Ui.tap(root.findViewById(R.id.btn_budan));
    }

    @Test
    public void createsARedPackWithTwoCoupons() {
        // Two products whose titles share a search prefix, so the goods picker can find both.
        String tea = Promo.goods("红包专用绿茶", "12"), black = Promo.goods("红包专用红茶", "15");
        OpenRedActivity list = Ui.open(OpenRedActivity.class, null);
        Ui.tap(list.findViewById(R.id.new_open_activity));
        Activity when = Ui.next(list);
        View root = when.getWindow().getDecorView();
        // The window is typed as text, starting tomorrow and ending in six days, so the pack is
        // listed as not yet started.
        Ui.type(root, R.id.openredstart, at(1, "yyyy-MM-dd HH:mm"));
        Ui.type(root, R.id.openredover, at(6, "yyyy-MM-dd HH:mm"));
        Ui.tap(root.findViewById(R.id.btn_next));

        Activity first = Ui.next(when);
        root = first.getWindow().getDecorView();
        coupon(root, "5", "3", "100", "7");
        // A minimum spend of 3 does not exceed the face value of 5, so the step is rejected. The
        // peek shows that no next activity was started.
        assertEquals("满送金额需大于面值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(first).peekNextStartedActivity() == null);
        // 满30减5 is valid and moves on to the second coupon.
        coupon(root, "5", "30", "100", "7");

        Activity second = Ui.next(first);
        root = second.getWindow().getDecorView();
        Ui.tap(root.findViewById(R.id.zhidingsp));
        Ui.tap(root.findViewById(R.id.ll_goodschose));
        Intent pickIntent = shadowOf(second).peekNextStartedActivityForResult().intent;
        OpenRedSelectGoods pick = (OpenRedSelectGoods) Ui.next(second);
        RecyclerView goods = pick.findViewById(R.id.goodsrecycler);
        Ui.type(pick.getWindow().getDecorView(), R.id.search_et_input, "红包专用");
        Ui.tap(pick.findViewById(R.id.textsousuo));
        // The search for the shared prefix must return three rows, and at least the tea row must
        // have laid out.
        waitUntil(() -> goods.getAdapter().getItemCount() == 3 && Promo.shows(goods, "红包专用绿茶"));
        // Child 1 is ticked directly. Position 2 may not be laid out yet, so the list is scrolled
        // and the view holder awaited before it is ticked.
        Ui.tap(((CompoundButton) goods.getChildAt(1).findViewById(R.id.selectsp)));
        goods.scrollToPosition(2);
        waitUntil(() -> goods.findViewHolderForAdapterPosition(2) != null);
        Ui.tap(((CompoundButton) goods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.selectsp)));
        Ui.tap(pick.findViewById(R.id.okdetermine));
        // Robolectric does not pass results between activities, so the picker's result intent is
        // delivered to the coupon step by hand.
        shadowOf(second).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The second coupon is 满50减10, limited to the picked goods.
        coupon(root, "10", "50", "20", "3");

        Activity show = Ui.next(second);
        Ui.tap(show.findViewById(R.id.btn_budan));
        waitUntil(() -> "红包创建成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(show).getNextStartedActivity();
        assertEquals(OpenRedActivity.class.getName(), back.getComponent().getClassName());

        Map<String, Object> pack = Promotions.redPacks().get(Promotions.redPacks().size() - 1);
        List<?> coupons = (List<?>) pack.get("hcCouponModels");
        assertEquals(2, coupons.size());
        // The goods ids keep the order in which they were ticked: tea first, then black tea.
        assertEquals(List.of(tea, black), ((Map<?, ?>) coupons.get(1)).get("goods_id"));
        assertEquals("3", ((Map<?, ?>) coupons.get(1)).get("points_type"));

        OpenRedActivity again = Ui.open(OpenRedActivity.class, back);
        waitUntil(() -> Promo.shows(again.findViewById(R.id.openredrecyler), "满50减10"));
        // The window starts tomorrow, so the new pack is listed as not started.
        assertTrue(Promo.shows(again.findViewById(R.id.openredrecyler), "待开始"));
    }

    @Test
    public void showsSharesAndEndsARunningRedPack() {
        OpenRedActivity list = Ui.open(OpenRedActivity.class, null);
        // Two packs are built, and they differ only in the second coupon's face value (9 and 8),
        // so their rows can be told apart.
        for (String face : new String[]{"9", "8"}) {
            Ui.tap(list.findViewById(R.id.new_open_activity));
            Activity when = Ui.next(list);
            // A start at today's midnight and an end three days on put both packs in the running
            // state.
            Ui.type(when.getWindow().getDecorView(), R.id.openredstart, at(0, "yyyy-MM-dd") + " 00:00");
            Ui.type(when.getWindow().getDecorView(), R.id.openredover, at(3, "yyyy-MM-dd HH:mm"));
            Ui.tap(when.findViewById(R.id.btn_next));
            Activity first = Ui.next(when);
            coupon(first.getWindow().getDecorView(), "3", "20", "10", "7");
            Activity second = Ui.next(first);
            coupon(second.getWindow().getDecorView(), face, "40", "10", "7");
            Activity show = Ui.next(second);
            Ui.tap(show.findViewById(R.id.btn_budan));
            waitUntil(() -> "红包创建成功".equals(ShadowToast.getTextOfLatestToast()));
            // Each pass reopens the list from the preview's started intent, so after the loop
            // `list` is the newest list screen.
            list = Ui.open(OpenRedActivity.class, shadowOf(show).getNextStartedActivity());
        }
        RecyclerView rows = list.findViewById(R.id.openredrecyler);
        Ui.clickText(list.getWindow().getDecorView(), "进行中");
        waitUntil(() -> Promo.shows(rows, "进行中"));
        rows.scrollBy(0, 5000); // down to the older pack, and back up: the newest pack's row is not drawn again
        waitUntil(() -> Promo.shows(rows, "满40减9"));
        rows.scrollBy(0, -5000);
        waitUntil(() -> Promo.shows(rows, "满40减8"));
        assertTrue(Promo.shows(rows.getChildAt(1), "满40减8")); // child 0 is the refresh header
        Ui.tap(rows.getChildAt(1).findViewById(R.id.erweima));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.start_img) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.start_img)).getDrawable() != null); // the QR code shows
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The second stored pack, face 8, is the newest, and its id must appear in the QR path as
        // its own query parameter.
        assertTrue(Store.list("qrcodes").get(0).get("path").toString()
                .contains("&redpackId=" + Promotions.redPacks().get(1).get("red_pack_id") + "&"));
        Ui.tap(qr.findViewById(R.id.save));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已经保存至"));
        Ui.tap(rows.findViewById(R.id.share));

        // After scrolling back up, the first overtime button in traversal order is on the newest
        // pack's row, which matches redPacks index 1 checked next.
        Ui.tap(rows.findViewById(R.id.overtime));
        Promo.confirm();
        Map<String, Object> pack = Promotions.redPacks().get(1);
        waitUntil(() -> Boolean.TRUE.equals(pack.get("ended")));
        Ui.clickText(list.getWindow().getDecorView(), "已结束");
        waitUntil(() -> Promo.shows(rows, "已结束"));
        assertTrue(Promo.shows(rows, "满40减8"));
        // An ended pack no longer offers its end button.
        assertFalse(rows.findViewById(R.id.overtime).isShown());
        Ui.tap(list.findViewById(R.id.tv_warehouse));
        // The pack must drop out of the list once tv_warehouse is tapped.
        waitUntil(() -> !Promo.shows(rows, "满40减8"));
    }
}
