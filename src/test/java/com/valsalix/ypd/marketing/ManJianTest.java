/*
 * These tests publish and end 满减 offers through the list screen and its form under Robolectric,
 * checking the records in the stubserver manjian list. offer fills the form with one rule and
 * day-only dates and lets the form finish. It then passes the form's result back to the list with
 * Mkt.answer, and finds the stored record by the title 满full减reduce. All dates come from Mkt.pick,
 * so every expected time is relative to today.
 */
package com.valsalix.ypd.marketing;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.FaBuManJianHuodongActivity;
import com.valsalix.ypd.activity.ManJianHuoDongActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;

/** Publishing a 满减 offer over a running one; viewing 满减 offers by tab and ending one. */
@RunWith(RobolectricTestRunner.class)
public class ManJianTest {
    @Before
    public void signIn() {
        Ui.signIn();
    }

    /** Publishes 满full减reduce from today + fromDay to today + toDay in the app's form; returns the offer. */
    private static Map<String, Object> offer(ManJianHuoDongActivity list, String full, String reduce, int fromDay, int toDay) {
        // bdre starts the form, which Ui.next then returns as the next started activity.
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuManJianHuodongActivity form = (FaBuManJianHuodongActivity) Ui.next(list);
        Ui.tap(form.findViewById(R.id.mskssjzs));
        Mkt.pick(fromDay, 0, 0);
        Ui.tap(form.findViewById(R.id.msjssjzs));
        // The hour passed is always 0. The first test shows a start day stored as that day at
        // 00:00:00 and an end day stored as that day at 23:59:59.
        Mkt.pick(toDay, 0, 0);
        Ui.type(form.findViewById(R.id.mjlnlay), R.id.manone, full);
        Ui.type(form.findViewById(R.id.mjlnlay), R.id.jianone, reduce);
        Ui.tap(form.findViewById(R.id.btn_budan));
        waitUntil(form::isFinishing);
        // Hands the finished form's result to the list, as the platform would when the list is
        // shown again.
        Mkt.answer(list, form);
        // Returns the stored map itself, which callers later read "ended" from once the offer is
        // ended.
        return Store.find(Store.list("manjian"), "titles", "满" + full + "减" + reduce);
    }

    /**
     * The first offer runs from today to tomorrow, and the second overlaps it. Publishing
     * therefore asks for confirmation, and confirming ends the first offer.
     */
    @Test
    public void publishesRowsOfManJianAfterConfirmingTheClash() {
        ManJianHuoDongActivity list = Ui.open(ManJianHuoDongActivity.class, new Intent());
        Map<String, Object> running = offer(list, "100", "20", 0, 1);
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuManJianHuodongActivity form = (FaBuManJianHuodongActivity) Ui.next(list);
        Ui.tap(form.findViewById(R.id.btn_budan));
        assertEquals("请选择活动开始时间", Mkt.toast());
        Ui.tap(form.findViewById(R.id.mskssjzs));
        Mkt.pick(0, 0, 0);
        Ui.tap(form.findViewById(R.id.msjssjzs));
        Mkt.pick(2, 0, 0);

        LinearLayout rows = form.findViewById(R.id.mjlnlay);
        // After five taps on xzmjit the limit toast shows, and mjlnlay holds five rows; publishing
        // with all rows empty is refused with 请添加满减活动.
        for (int i = 0; i < 5; i++) Ui.tap(form.findViewById(R.id.xzmjit));
        assertEquals("只能添加5条哦！", Mkt.toast());
        assertEquals(5, rows.getChildCount());
        Ui.tap(form.findViewById(R.id.btn_budan));
        assertEquals("请添加满减活动", Mkt.toast());
        // Deletes from the last row each time, so the first two rows stay to be filled as 满30减5
        // and 满50减10.
        for (int i = 0; i < 3; i++) Ui.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.delete_manjian));
        assertEquals(2, rows.getChildCount());
        Ui.type(rows.getChildAt(0), R.id.manone, "30");
        Ui.type(rows.getChildAt(0), R.id.jianone, "5");
        Ui.type(rows.getChildAt(1), R.id.manone, "50");
        Ui.type(rows.getChildAt(1), R.id.jianone, "10");

        Ui.tap(form.findViewById(R.id.btn_budan));
        // The clash is announced in a toast naming the running 满100减20, and the form stays open
        // until the dialog is confirmed.
        waitUntil(() -> Mkt.toast().contains("满100减20"));
        assertFalse(form.isFinishing());
        Mkt.clickInDialog("确认");
        Mkt.waitToast("发布成功!");
        assertTrue(form.isFinishing());
        assertNotNull(running.get("ended"));
        // The two rules are stored together as one title, joined by "，".
        Map<String, Object> o = Store.find(Store.list("manjian"), "titles", "满30减5，满50减10");
        assertEquals(Mkt.day(0) + " 00:00:00", o.get("start"));
        assertEquals(Mkt.day(2) + " 23:59:59", o.get("end"));

        Mkt.answer(list, form);
        Ui.clickText(list.getWindow().getDecorView(), "进行中");
        waitUntil(() -> Mkt.texts(list).contains("使用条件：满30减5，满50减10"));
        // Under 进行中 only the new offer is listed, because confirming the clash ended 满100减20.
        assertFalse(Mkt.texts(list).contains("满100减20"));
    }

    @Test
    public void endsAnOfferThatHasNotStarted() {
        ManJianHuoDongActivity list = Ui.open(ManJianHuoDongActivity.class, new Intent());
        Map<String, Object> o = offer(list, "20", "3", 3, 5);
        RecyclerView rows = list.findViewById(R.id.budanrecyler);
        waitUntil(() -> Mkt.texts(list).contains("使用条件：满20减3"));
        assertEquals("待开始", Mkt.text(Mkt.row(rows, "满20减3"), R.id.budanzhuangtai));
        Ui.tap(Mkt.row(rows, "满20减3").findViewById(R.id.jieshuhuodong));
        Mkt.clickInDialog("确认");
        waitUntil(() -> o.get("ended") != null);

        Ui.clickText(list.getWindow().getDecorView(), "已结束");
        // The status is polled because the list reloads after the tab is chosen.
        Mkt.waitForStatus(rows, "满20减3", R.id.budanzhuangtai, "已结束");
        View row = Mkt.row(rows, "满20减3");
        // An ended row hides its jieshuhuodong button.
        assertEquals(View.GONE, row.findViewById(R.id.jieshuhuodong).getVisibility());
    }
}
