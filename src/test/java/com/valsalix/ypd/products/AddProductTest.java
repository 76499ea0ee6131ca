/*
 * Publishes products through CSAddCommodityActivity opened with czcll "1" and checks the product
 * the stub then stores. The first test tries an empty submit, then walks the steps in order:
 * category, pictures through the 单张编辑 picture screen, a specification, the text page, and fill.
 * The second takes its title and picture from the stub's picture library and submits with the
 * other button. Both wait for the form to finish and then look the product up by title in
 * Products.products().
 */
package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.CSAddCommodityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import stubserver.Products;
import stubserver.Store;

/** Publish a new product with its category, pictures (gallery, cropped) and a specification. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    /**
     * Picks the first item of the dialog that splxxzrela opens, then types title, price 12.5 and
     * stock 30 into the fields Ui.type finds by these strings.
     */
    private static void fill(Activity add, String title) {
        View root = add.getWindow().getDecorView();
        Ui.tap(root.findViewById(R.id.splxxzrela));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Ui.type(root, "商品标题", title);
        Ui.type(root, "售价", "12.5");
        Ui.type(root, "库存", "30");
    }

    @Test
    public void publishesAProductThatTheShopListThenHolds() {
        Ui.signIn();
        String yiji = Products.addCategory("饮品", "0"), erji = Products.addCategory("奶茶", yiji);
        CSAddCommodityActivity add = Ui.open(CSAddCommodityActivity.class, new Intent().putExtra("czcll", "1"));
        View root = add.getWindow().getDecorView();
        Ui.tap(root.findViewById(R.id.submit_salling));
        // An empty submit is stopped at the missing list picture.
        assertEquals("请上传宝贝列表图", ShadowToast.getTextOfLatestToast());

        Shop.category(add, "饮品");
        // Choosing 饮品 fills the label with the first-level and second-level names joined by "-".
        assertEquals("饮品-奶茶", ((TextView) root.findViewById(R.id.fenleitext)).getText().toString());

        Ui.tap(root.findViewById(R.id.zhutup));
        Shop.tapLatest("单张编辑");
        Shop.forResult(add, up -> {
            shadowOf(up.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Ui.tap(up.findViewById(R.id.textwc));
            // On the picture screen, 完成 with no list picture yet is refused.
            assertEquals("请添加宝贝列表图", ShadowToast.getTextOfLatestToast());
            Shop.pick(up, R.id.iv_baobeliebiao);
            // One list picture and a single main picture in imag1; the stored pic is checked below
            // to hold exactly one entry.
            Shop.pick(up, R.id.imag1);
            Ui.tap(up.findViewById(R.id.textwc));
        });

        Ui.tap(root.findViewById(R.id.rl_guige));
        Shop.forResult(add, guige -> {
            Ui.type(guige.getWindow().getDecorView(), R.id.et_guigename, "大杯");
            Ui.tap(guige.findViewById(R.id.tv_tianjia));
            Ui.tap(guige.findViewById(R.id.textwc));
        });
        // The et_guige label changes once the specification screen returns.
        assertEquals("已添加规格", ((TextView) root.findViewById(R.id.et_guige)).getText().toString());

        Ui.tap(root.findViewById(R.id.miaoshu));
        Shop.forResult(add, tuwen -> Ui.tap(tuwen.findViewById(R.id.textwc)));

        fill(add, "珍珠奶茶");
        Ui.tap(root.findViewById(R.id.submit_salling));
        waitUntil(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The cropped temp file CJlbt.jpg under Bz/Pzcj no longer exists after publishing.
        assertFalse(new File(add.getExternalFilesDir(""), "Bz/Pzcj/CJlbt.jpg").exists());

        Map<String, Object> p = Store.find(Products.products(), "title", "珍珠奶茶");
        assertNotNull(p);
        assertEquals(erji, p.get("categoryId"));
        assertEquals(yiji, p.get("typeid"));
        // submit_salling stores is_putaway "0", while submit_repertory in the second test stores
        // "1".
        assertEquals("0", p.get("is_putaway"));
        assertEquals("大杯", ((List<Map<String, Object>>) p.get("specifications")).get(0).get("name"));
        String lbpic = (String) p.get("lbpic");
        // The file name after the last '/' of lbpic must be among the stub's uploads, so the list
        // picture was uploaded.
        assertTrue(Store.uploads().containsKey(lbpic.substring(lbpic.lastIndexOf('/') + 1)));
        assertEquals(1, ((String) p.get("pic")).split(",").length);
    }

    @Test
    public void publishesWithAPictureFoundInTheLibrary() throws Exception {
        Ui.signIn();
        String erji = Products.addCategory("叶菜", Products.addCategory("蔬菜", "0"));
        // Library picture named 有机菠菜 under the second-level category.
        Products.addLibraryPicture(erji, "有机菠菜");
        CSAddCommodityActivity add = Ui.open(CSAddCommodityActivity.class, new Intent().putExtra("czcll", "1"));
        Ui.type(add.getWindow().getDecorView(), R.id.et_title, "菠菜");
        Shop.libraryPicture(add);
        // Taking the library picture replaces the typed 菠菜 with the picture's name.
        assertEquals("有机菠菜", ((TextView) add.findViewById(R.id.et_title)).getText().toString());
        assertFalse(add.findViewById(R.id.ed_xiaochengxu).isShown());
        Shop.category(add, "蔬菜");
        fill(add, "有机菠菜");
        Ui.tap(add.findViewById(R.id.submit_repertory));
        waitUntil(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> p = Store.find(Products.products(), "title", "有机菠菜");
        // pic is the newest library entry's pic, taken as it is.
        assertEquals(Store.list("tuku").get(Store.list("tuku").size() - 1).get("pic"), p.get("pic"));
        assertEquals("1", p.get("is_putaway"));
    }
}
