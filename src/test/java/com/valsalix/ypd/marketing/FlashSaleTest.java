/*
 * These tests drive the flash-sale screens under Robolectric against the stubserver Store,
 * checking both what the screens show and the records they leave behind. Each test signs in,
 * publishes goods, and opens the activity-type list with the goods id. It then follows the screen
 * started from the list's 限时秒杀 row. The sale helper reads the stored flash-sale record by
 * goods_id, so assertions check what the app sent, not only what it displays. The last test seeds
 * first-order sales straight into the stub server and checks that each tab shows only the sales
 * whose dates fall in it.
 */
package com.valsalix.ypd.marketing;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.HouDongLiexingActivity;
import com.valsalix.ypd.activity.MiaoShaHuodongActivity;
import com.valsalix.ypd.activity.ShouDanMiaoShaActivity;
import com.valsalix.ypd.products.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Marketing;
import stubserver.Store;

/** Publishing a flash sale; taking it down, re-listing and deleting it; first-order flash sales by tab. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {
    @Before
    public void signIn() {
        Ui.signIn();
    }

    /**
     * Looks up the stored flash sale for a goods id; after deletion the test expects null here,
     * meaning no record is left for that id.
     */
    private static Map<String, Object> sale(Object goodsId) {
        return Store.find(Store.list("flashsales"), "goods_id", goodsId);
    }

    /**
     * Before it sets a start of tomorrow 10:00 and an end of tomorrow 22:30, this test shows that
     * publishing is refused while no time is chosen.
     */
    @Test
    public void publishesAFlashSaleByTimeWithASpecification() {
        Map<String, Object> g = Shop.publish("鲜榨橙汁", "12.00", "大杯");
        // The goods id goes in as the "id" extra, and the sale screen started from this list works
        // on the same goods.
        HouDongLiexingActivity types = Ui.open(HouDongLiexingActivity.class, new Intent().putExtra("id", (String) g.get("id")));
        RecyclerView list = types.findViewById(R.id.xxzxrecycker);
        // The list fills in asynchronously, so the row is looked up only once its text is on
        // screen.
        waitUntil(() -> Mkt.texts(types).contains("限时秒杀"));
        Ui.tap(Mkt.row(list, "限时秒杀"));

        MiaoShaHuodongActivity sale = (MiaoShaHuodongActivity) Ui.next(types);
        // Waits for the goods name and for ggxz to be visible, because the specification's
        // original price is read right after.
        waitUntil(() -> "鲜榨橙汁".contentEquals(((TextView) sale.findViewById(R.id.mshd_name)).getText())
                && sale.findViewById(R.id.ggxz).getVisibility() == View.VISIBLE);
        assertEquals("12.00", ((TextView) sale.findViewById(R.id.gg_original_price)).getText().toString());
        // mshdxzsj is tapped while no time is picked yet, so the publish tap that follows must be
        // refused with a toast.
        Ui.tap(sale.findViewById(R.id.mshdxzsj));
        Ui.tap(sale.findViewById(R.id.btn_mshdfb));
        assertEquals("请选择活动时间", Mkt.toast());

        Ui.tap(sale.findViewById(R.id.mskssjzs));
        Mkt.pick(1, 10, 0);
        Ui.tap(sale.findViewById(R.id.msjssjzs));
        Mkt.pick(1, 22, 30);
        // The end field shows back the picked day as Mkt.day(1) plus " 22:30", with no seconds.
        assertEquals(Mkt.day(1) + " 22:30", ((TextView) sale.findViewById(R.id.msjssjzs)).getText().toString());
        // Price and count are typed through the window's decor view; the record later holds them
        // as the strings "8.80" and "3".
        Ui.type(sale.getWindow().getDecorView(), R.id.gg_price, "8.80");
        Ui.type(sale.getWindow().getDecorView(), R.id.miaoshageshu, "3");
        Ui.tap(sale.findViewById(R.id.btn_mshdfb));
        Mkt.waitToast("成功");
        // The screen finishing is checked only after the 成功 toast has appeared.
        assertTrue(sale.isFinishing());

        Map<String, Object> s = sale(g.get("id"));
        // Values are compared as strings; active_standard is "2" here, while the re-listing in the
        // next test, where mshdxzsj is never tapped, leaves "1".
        assertEquals("1", s.get("active_id"));
        assertEquals("2", s.get("active_standard"));
        assertEquals("8.80", s.get("price"));
        assertEquals("3", s.get("canbuy_num"));
        // The sale must point at the first specification the goods were published with, the "大杯"
        // one.
        assertEquals(((List<Map<String, Object>>) g.get("specifications")).get(0).get("id"), s.get("specifications_id"));
        // The goods' is_active reads "1" once a sale is live; the next test walks it through "2"
        // and "0".
        assertEquals("1", g.get("is_active"));
    }

    /**
     * One sale is taken through publish, take down, re-list and delete. Each step uses a fresh
     * MiaoShaHuodongActivity opened with the goods id and the is_active the previous step left.
     */
    @Test
    public void takesDownRelistsAndDeletesAFlashSale() {
        Map<String, Object> g = Mkt.goods("酸奶", "6.00");
        String id = (String) g.get("id");
        HouDongLiexingActivity types = Ui.open(HouDongLiexingActivity.class, new Intent().putExtra("id", id));
        waitUntil(() -> Mkt.texts(types).contains("限时秒杀"));
        Ui.tap(Mkt.row(types.findViewById(R.id.xxzxrecycker), "限时秒杀"));
        MiaoShaHuodongActivity sale = (MiaoShaHuodongActivity) Ui.next(types);
        waitUntil(() -> "酸奶".contentEquals(((TextView) sale.findViewById(R.id.mshd_name)).getText()));
        // Unlike the first test, mshdxzsj is not tapped, and publishing goes through with no time,
        // price or count entered.
        Ui.tap(sale.findViewById(R.id.btn_mshdfb));
        waitUntil(sale::isFinishing);
        assertEquals("1", g.get("is_active"));

        // With is_active "1" in the intent the button reads 下架活动, and the same publish button then
        // takes the sale down.
        MiaoShaHuodongActivity down = Ui.open(MiaoShaHuodongActivity.class, new Intent().putExtra("id", id).putExtra("is_active", "1"));
        assertEquals("下架活动", ((TextView) down.findViewById(R.id.fbanniutext)).getText().toString());
        Ui.tap(down.findViewById(R.id.btn_mshdfb));
        waitUntil(down::isFinishing);
        assertEquals("2", g.get("is_active"));

        // With is_active "2" the button reads 上架活动; the tap waits until the goods name has loaded.
        MiaoShaHuodongActivity up = Ui.open(MiaoShaHuodongActivity.class, new Intent().putExtra("id", id).putExtra("is_active", "2"));
        assertEquals("上架活动", ((TextView) up.findViewById(R.id.fbanniutext)).getText().toString());
        waitUntil(() -> "酸奶".contentEquals(((TextView) up.findViewById(R.id.mshd_name)).getText()));
        Ui.tap(up.findViewById(R.id.btn_mshdfb));
        waitUntil(up::isFinishing);
        assertEquals("1", g.get("is_active"));
        assertEquals("1", sale(id).get("active_standard"));

        MiaoShaHuodongActivity del = Ui.open(MiaoShaHuodongActivity.class, new Intent().putExtra("id", id).putExtra("is_active", "1"));
        // Deleting goes through deltmshd and then a dialog whose 删除 button has no id, so it is
        // found by its text.
        Ui.tap(del.findViewById(R.id.deltmshd));
        Mkt.clickInDialog("删除");
        waitUntil(del::isFinishing);
        // The record is gone, and the goods' is_active drops to "0".
        assertNull(sale(id));
        assertEquals("0", g.get("is_active"));
    }

    @Test
    public void firstOrderFlashSalesShowUnderTheirTabs() {
        // The three sales run from two days ahead, from today, and over last week. That places
        // them under 待开始, 进行中 and 已结束 respectively.
        Marketing.firstOrderFlashSale("新人首单秒杀", "手撕面包", "1.90", Mkt.day(2) + " 09:00:00", Mkt.day(3) + " 21:00:00");
        Marketing.firstOrderFlashSale("首单一元购", "纯牛奶", "1.00", Mkt.day(0) + " 00:00:00", Mkt.day(2) + " 23:59:59");
        Marketing.firstOrderFlashSale("上周首单特惠", "矿泉水", "0.50", Mkt.day(-7) + " 00:00:00", Mkt.day(-1) + " 23:59:59");
        ShouDanMiaoShaActivity a = Ui.open(ShouDanMiaoShaActivity.class, new Intent());
        // The list opens on the tab that shows the not-yet-started sale.
        waitUntil(() -> Mkt.texts(a).contains("新人首单秒杀"));
        assertTrue(Mkt.texts(a).contains("商品名称：手撕面包"));
        RecyclerView rows = a.findViewById(R.id.budanrecyler);
        assertEquals("待开始", Mkt.text(Mkt.row(rows, "新人首单秒杀"), R.id.budanzhuangtai));
        // The running sale is kept out of the first tab.
        assertFalse(Mkt.texts(a).contains("首单一元购"));

        // Choosing a tab swaps the rows, so each check waits for that tab's sale to appear first.
        Ui.clickText(a.getWindow().getDecorView(), "进行中");
        waitUntil(() -> Mkt.texts(a).contains("首单一元购"));
        assertTrue(Mkt.texts(a).contains("活动详情：首单价¥1.00"));
        assertFalse(Mkt.texts(a).contains("新人首单秒杀"));

        Ui.clickText(a.getWindow().getDecorView(), "已结束");
        waitUntil(() -> Mkt.texts(a).contains("上周首单特惠"));
        // The same RecyclerView is reused across tabs, so rows is searched again after the switch.
        assertEquals("已结束", Mkt.text(Mkt.row(rows, "上周首单特惠"), R.id.budanzhuangtai));
    }
}
