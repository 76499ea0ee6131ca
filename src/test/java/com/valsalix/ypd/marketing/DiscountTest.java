package com.valsalix.ypd.marketing;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.DaZheActivity;
import com.valsalix.ypd.activity.FaBuZheKouActivity;
import com.valsalix.ypd.activity.ShopActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;

/** Publishing a discount through the goods picker; viewing discounts by tab and ending one. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {
    @Before
    public void signIn() {
        Ui.signIn();
    }

    /** Picks the days (from today) the discount runs, and its goods in the goods picker. */
    private static void daysAndGoods(FaBuZheKouActivity form, int from, int to, String goods) {
        Ui.tap(form.findViewById(R.id.ll_mskssjzs));
        Mkt.pick(from, 0, 0);
        Ui.tap(form.findViewById(R.id.ll_msjssjzs));
        Mkt.pick(to, 0, 0);
        Ui.tap(form.findViewById(R.id.ll_goodschose));
        ShopActivity picker = (ShopActivity) Ui.next(form);
        waitUntil(() -> Mkt.texts(picker).contains(goods));
        Ui.tap(Mkt.row(picker.findViewById(R.id.shop_recyclerview), goods).findViewById(R.id.right_dish_item));
        assertTrue(picker.isFinishing());
        Mkt.answer(form, picker);
    }

    @Test
    public void publishesADiscountThatStartsTomorrow() {
        Map<String, Object> g = Mkt.goods("红烧牛肉饭", "25.00");
        DaZheActivity list = Ui.open(DaZheActivity.class, new Intent());
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuZheKouActivity form = (FaBuZheKouActivity) Ui.next(list);
        Ui.tap(form.findViewById(R.id.btn_baocun));
        assertEquals("请选择活动开始时间", Mkt.toast());

        daysAndGoods(form, 1, 3, "红烧牛肉饭");
        assertEquals("红烧牛肉饭", ((TextView) form.findViewById(R.id.tv_goodschose)).getText().toString());

        Ui.tap(form.findViewById(R.id.ll_goods_xiangou));
        Mkt.clickInDialog("确定");
        assertEquals("1份", ((TextView) form.findViewById(R.id.tv_goods_xiangou)).getText().toString());
        Ui.tap(form.findViewById(R.id.ll_users));
        AlertDialog users = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(users).clickOnItem(1);
        Ui.tap(users.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> true);
        assertEquals("新客用", ((TextView) form.findViewById(R.id.tv_users)).getText().toString());

        Ui.type(form.getWindow().getDecorView(), R.id.ev_zhekou, "2.5");
        Ui.tap(form.findViewById(R.id.btn_baocun));
        assertEquals("折扣只能大于3.0折", Mkt.toast());
        Ui.type(form.getWindow().getDecorView(), R.id.ev_zhekou, "8.5");
        Ui.tap(form.findViewById(R.id.btn_baocun));
        Mkt.waitToast("发布成功！");
        assertTrue(form.isFinishing());
        assertFalse(Ui.inClear("/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/add"));
        assertFalse(Ui.logged((String) SpUtil.get("token", "")));

        Map<String, Object> d = Store.find(Store.list("discounts"), "goods_id", g.get("id"));
        assertNotNull(d);
        assertEquals("25.00", d.get("price"));
        assertEquals("8.5", d.get("discount"));
        assertEquals("1份", d.get("purchasing_num"));
        assertEquals("新客用", d.get("user"));
        assertEquals(Mkt.day(1), d.get("open_time"));

        Mkt.answer(list, form);
        waitUntil(() -> Mkt.texts(list).contains("折扣商品：红烧牛肉饭"));
        assertEquals("待开始", Mkt.text(Mkt.row(list.findViewById(R.id.budanrecyler), "红烧牛肉饭"), R.id.zkzttext));
    }

    @Test
    public void endsARunningDiscount() {
        Map<String, Object> g = Mkt.goods("酸菜鱼", "48.00");
        DaZheActivity list = Ui.open(DaZheActivity.class, new Intent());
        Ui.tap(list.findViewById(R.id.bdre));
        FaBuZheKouActivity form = (FaBuZheKouActivity) Ui.next(list);
        daysAndGoods(form, 0, 2, "酸菜鱼");
        Ui.type(form.getWindow().getDecorView(), R.id.ev_zhekou, "7.5");
        Ui.tap(form.findViewById(R.id.btn_baocun));
        Mkt.waitToast("发布成功！");
        Map<String, Object> d = Store.find(Store.list("discounts"), "goods_id", g.get("id"));
        Mkt.answer(list, form);
        Ui.clickText(list.getWindow().getDecorView(), "进行中");
        waitUntil(() -> Mkt.texts(list).contains("折扣商品：酸菜鱼"));
        RecyclerView rows = list.findViewById(R.id.budanrecyler);
        assertEquals("进行中", Mkt.text(Mkt.row(rows, "酸菜鱼"), R.id.zkzttext));
        Ui.tap(Mkt.row(rows, "酸菜鱼").findViewById(R.id.jieshuhuodong));
        Mkt.clickInDialog("确认");
        waitUntil(() -> d.get("ended") != null && !Mkt.texts(list).contains("折扣商品：酸菜鱼"));
        Ui.tap(list.findViewById(R.id.tv_warehouse));
        waitUntil(() -> !Mkt.texts(list).contains("折扣商品：酸菜鱼"));

        Ui.clickText(list.getWindow().getDecorView(), "已结束");
        Mkt.waitForStatus(rows, "酸菜鱼", R.id.zkzttext, "已结束");
    }
}
