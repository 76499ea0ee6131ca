/*
 * These tests publish 满赠 offers through the form and check the stubserver manzeng record, the list
 * and the details screen. Gift goods and chosen goods are picked in the picker the form starts.
 * choose must run right after a tap that starts that picker: it takes Ui.next(form), taps the
 * matching row, and replays the picker's result into the form with Mkt.answer so the form adds the
 * goods. nameAndTimes always ends the offer at 21:00. After each publish, the list receives the
 * form's result the same way before its rows are checked.
 */
package com.valsalix.ypd.marketing;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.FaBuManZhengHuodongActivity;
import com.valsalix.ypd.activity.ManZengHuoDongActivity;
import com.valsalix.ypd.activity.ManZhengChaKAnXiangQingActivity;
import com.valsalix.ypd.activity.MzHdspxzActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Publishing a 满赠 offer with a gift and chosen goods; viewing 满赠 offers, opening one's details and ending it. */
@RunWith(RobolectricTestRunner.class)
public class ManZengTest {
    @Before
    public void signIn() {
        Ui.signIn();
    }

    /** Opens the goods picker the form started, picks the row with this title and hands the choice back. */
    private static void choose(FaBuManZhengHuodongActivity form, String title, String screenTitle) {
        // screenTitle confirms which picker was opened: 赠送商品 for gifts, 全部商品 for chosen goods.
        MzHdspxzActivity picker = (MzHdspxzActivity) Ui.next(form);
        assertEquals(screenTitle, Mkt.text(picker.getWindow().getDecorView(), R.id.texttitle));
        RecyclerView list = picker.findViewById(R.id.mzhdrecy);
        waitUntil(() -> Mkt.texts(picker).contains(title));
        Ui.tap(Mkt.row(list, title));
        // Tapping a row finishes the picker at once, and this is asserted before its result is
        // handed back.
        assertTrue(picker.isFinishing());
        Mkt.answer(form, picker);
    }

    /** Names the offer; it runs from today plus fromDay at hour to today plus toDay at 21:00. */
    private static void nameAndTimes(FaBuManZhengHuodongActivity form, String name, int fromDay, int hour, int toDay) {
        Ui.type(form.getWindow().getDecorView(), R.id.et_name, name);
        Ui.tap(form.findViewById(R.id.mskssjzs));
        Mkt.pick(fromDay, hour, 0);
        Ui.tap(form.findViewById(R.id.msjssjzs));
        Mkt.pick(toDay, 21, 0);
    }

    /**
     * The form checks its fields in a fixed order. It checks the name first and the gift second.
     * It checks chosen goods only once zhidingsp is selected.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void publishesAGiftForChosenGoods() {
        Mkt.goods("冰镇可乐", "3.00");
        Map<String, Object> chosen = Mkt.goods("香辣鸡腿堡", "16.00");
        ManZengHuoDongActivity list = Ui.open(ManZengHuoDongActivity.class, new Intent());
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuManZhengHuodongActivity form = (FaBuManZhengHuodongActivity) Ui.next(list);
        Ui.tap(form.findViewById(R.id.btn_budan));
        assertEquals("请填写活动名称", Mkt.toast());
        // The offer runs from tomorrow at 09:00 to three days ahead at 21:00.
        nameAndTimes(form, "周末满赠", 1, 9, 3);
        Ui.tap(form.findViewById(R.id.btn_budan));
        assertEquals("请选择赠送商品", Mkt.toast());

        Ui.tap(form.findViewById(R.id.tjzsspimg));
        choose(form, "冰镇可乐", "赠送商品");
        LinearLayout gifts = form.findViewById(R.id.tjsplinearlayout);
        // The gift row shows the goods title in its suliang view.
        assertEquals("冰镇可乐", Mkt.text(gifts.getChildAt(0), R.id.suliang));
        Ui.tap(form.findViewById(R.id.tjzsspimg));
        // Only one gift can be added, so a second tap is refused. Removing the gift with deltamz
        // empties the list, and the gift can then be added again.
        assertEquals("不能添加更多啦！", Mkt.toast());
        Ui.tap(gifts.getChildAt(0).findViewById(R.id.deltamz));
        assertEquals(0, gifts.getChildCount());
        Ui.tap(form.findViewById(R.id.tjzsspimg));
        choose(form, "冰镇可乐", "赠送商品");

        // Selecting zhidingsp makes chosen goods required, so publishing is refused until they are
        // picked.
        Ui.tap(form.findViewById(R.id.zhidingsp));
        Ui.tap(form.findViewById(R.id.btn_budan));
        assertEquals("请选择指定商品", Mkt.toast());
        Ui.tap(form.findViewById(R.id.zdspimg));
        choose(form, "香辣鸡腿堡", "全部商品");
        // The chosen goods row shows 数量:1 in its suliang view, unlike the gift row, which shows
        // the title.
        assertEquals("数量:1", Mkt.text(((LinearLayout) form.findViewById(R.id.zdsplinearlayout)).getChildAt(0), R.id.suliang));
        Ui.tap(form.findViewById(R.id.no));
        Ui.tap(form.findViewById(R.id.btn_budan));
        waitUntil(form::isFinishing);

        Map<String, Object> o = Store.find(Store.list("manzeng"), "title", "周末满赠");
        // rules "2" is the value paired with the list's 规则：指定商品赠送 for this offer, and shared is
        // "1" after no was tapped.
        assertEquals("2", o.get("rules"));
        assertEquals("1", o.get("shared"));
        // open_time is stored to the minute, with no seconds, unlike the 满减 start times.
        assertEquals(Mkt.day(1) + " 09:00", o.get("open_time"));
        // Gifts are stored under manzeng by title, and chosen goods under zhiding by goods_id.
        assertEquals("冰镇可乐", ((List<Map<String, Object>>) o.get("manzeng")).get(0).get("title"));
        assertEquals(chosen.get("id"), ((List<Map<String, Object>>) o.get("zhiding")).get(0).get("goods_id"));

        Mkt.answer(list, form);
        waitUntil(() -> Mkt.texts(list).contains("周末满赠"));
        RecyclerView rows = list.findViewById(R.id.budanrecyler);
        assertEquals("规则：指定商品赠送", Mkt.text(Mkt.row(rows, "周末满赠"), R.id.mzguizhe));
        // The offer starts tomorrow, so it lists as 待开始.
        assertEquals("待开始", Mkt.text(Mkt.row(rows, "周末满赠"), R.id.budanzhuangtai));
    }

    @Test
    public void showsTheDetailsOfARunningOfferAndEndsIt() {
        Mkt.goods("纸巾", "2.00");
        ManZengHuoDongActivity list = Ui.open(ManZengHuoDongActivity.class, new Intent());
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuManZhengHuodongActivity form = (FaBuManZhengHuodongActivity) Ui.next(list);
        // The offer runs from today at 00:00 to tomorrow at 21:00, so it lists under 进行中; 99 typed
        // into mansong sets the threshold.
        nameAndTimes(form, "满99送纸巾", 0, 0, 1);
        Ui.tap(form.findViewById(R.id.tjzsspimg));
        choose(form, "纸巾", "赠送商品");
        Ui.type(form.getWindow().getDecorView(), R.id.mansong, "99");
        Ui.tap(form.findViewById(R.id.btn_budan));
        waitUntil(form::isFinishing);
        Mkt.answer(list, form);
        Map<String, Object> o = Store.find(Store.list("manzeng"), "title", "满99送纸巾");
        Ui.clickText(list.getWindow().getDecorView(), "进行中");
        waitUntil(() -> Mkt.texts(list).contains("满99送纸巾"));
        RecyclerView rows = list.findViewById(R.id.budanrecyler);
        Ui.tap(Mkt.row(rows, "满99送纸巾").findViewById(R.id.hdckxq));
        // hdckxq starts the details screen, whose type is checked by an assertion rather than a
        // cast.
        Activity details = Ui.next(list);
        assertTrue(details instanceof ManZhengChaKAnXiangQingActivity);
        String shown = Mkt.texts(details);
        assertTrue(shown.contains("活动名称：满99送纸巾"));
        // The details render the typed 99 as 下单满99元赠送 and the single gift as 纸巾:1.
        assertTrue(shown.contains("赠送类型：下单满99元赠送"));
        assertTrue(shown.contains("同享规则：同享"));
        assertTrue(shown.contains("纸巾:1"));

        // Ending is confirmed in a dialog and sets ended on the stored record read earlier.
        Ui.tap(Mkt.row(rows, "满99送纸巾").findViewById(R.id.jieshuhuodong));
        Mkt.clickInDialog("确认");
        waitUntil(() -> o.get("ended") != null);
        Ui.clickText(list.getWindow().getDecorView(), "已结束");
        // The status is polled because the list reloads after the tab is chosen.
        Mkt.waitForStatus(rows, "满99送纸巾", R.id.budanzhuangtai, "已结束");
    }
}
