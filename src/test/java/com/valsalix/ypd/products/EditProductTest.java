package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.CSAddCommodityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Products;
import stubserver.Store;

/** Edit a product the shop has, as the list page's gobianji opens it, replace its list picture, add a detail picture and change its 推荐 back and forth, 麻辣烫 and 集赞. */
@RunWith(RobolectricTestRunner.class)
public class EditProductTest {
    /** The product's edit form, as gobianji opens it, once the product has loaded. */
    private static CSAddCommodityActivity edit(Map<String, Object> p) {
        CSAddCommodityActivity edit = Ui.open(CSAddCommodityActivity.class, new Intent().putExtra("czcll", "0").putExtra("id", (String) p.get("id")));
        waitUntil(() -> p.get("title").equals(((TextView) edit.findViewById(R.id.et_title)).getText().toString()));
        return edit;
    }

    /** Picks new pictures for the given slots of the picture screen that 单张编辑 opens, then 完成. */
    private static void replacePictures(CSAddCommodityActivity edit, int... slots) {
        Ui.tap(edit.findViewById(R.id.imgzhutu));
        Shop.tapLatest("单张编辑");
        Shop.forResult(edit, up -> {
            shadowOf(up.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            for (int slot : slots) Shop.pick(up, slot);
            Ui.tap(up.findViewById(R.id.textwc));
        });
    }

    @Test
    public void loadsTheProductAndSavesTheChange() {
        Ui.signIn();
        String yiji = Products.addCategory("熟食", "0"), erji = Products.addCategory("卤味", yiji);
        Map<String, Object> p = Shop.product("鸭脖", "15", erji);
        String lbpic = (String) p.get("lbpic"), pic = (String) p.get("pic"), pics = (String) p.get("pics");
        Object spec = ((List<Map<String, Object>>) p.get("specifications")).get(0).get("id");
        CSAddCommodityActivity edit = edit(p);
        View root = edit.getWindow().getDecorView();
        assertEquals("编辑宝贝", ((TextView) root.findViewById(R.id.texttitle)).getText().toString());
        assertEquals("熟食-卤味", ((TextView) root.findViewById(R.id.fenleitext)).getText().toString());
        assertEquals("15", ((TextView) root.findViewById(R.id.et_price)).getText().toString());

        replacePictures(edit, R.id.iv_baobeliebiao, R.id.imagtw2);
        Ui.tap(root.findViewById(R.id.text_zfb));
        Ui.tap(root.findViewById(R.id.imag_gouy));
        Ui.tap(root.findViewById(R.id.imag_zfb1));
        Ui.tap(root.findViewById(R.id.text_jizan_zfb));
        Ui.type(root, R.id.et_title, "香辣鸭脖");
        Ui.type(root, R.id.et_price, "16");
        Ui.tap(root.findViewById(R.id.submit_repertory));
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20002, shadowOf(edit).getResultCode());
        assertEquals("香辣鸭脖", p.get("title"));
        assertEquals("16", p.get("price"));
        assertEquals("1", p.get("is_putaway"));
        assertEquals("0", p.get("recommend"));
        assertEquals("1", p.get("malatang"));
        assertEquals("1", p.get("accumulate_shop"));
        assertEquals(erji, p.get("categoryId"));
        assertEquals(pic, p.get("pic"));
        String[] now = ((String) p.get("pics")).split(",");
        assertEquals(2, now.length);
        assertEquals(pics, now[0]);
        assertTrue(Store.uploads().containsKey(now[1].substring(now[1].lastIndexOf('/') + 1)));
        String list = (String) p.get("lbpic");
        assertTrue(!lbpic.equals(list) && Store.uploads().containsKey(list.substring(list.lastIndexOf('/') + 1)));
        assertEquals(spec, ((List<Map<String, Object>>) p.get("specifications")).get(0).get("id"));
    }

    /** Replaces the pictures in the given main-picture slots, saves, and gives the main pictures the product then has. */
    private static String[] replaceMain(Map<String, Object> p, int... slots) {
        CSAddCommodityActivity edit = edit(p);
        replacePictures(edit, slots);
        Ui.tap(edit.findViewById(R.id.submit_repertory));
        waitUntil(edit::isFinishing);
        return ((String) p.get("pic")).split(",");
    }

    @Test
    public void replacesTheChosenMainPictures() {
        Ui.signIn();
        String yiji = Products.addCategory("熟食", "0"), erji = Products.addCategory("卤味", yiji);
        Map<String, Object> p = Shop.product("鸭脖", "15", erji);
        String pic = (String) p.get("pic");
        String[] now = replaceMain(p, R.id.imag1, R.id.imag2);
        assertEquals(2, pic.split(",").length);
        assertEquals(2, now.length);
        for (String url : now) assertTrue(!pic.contains(url) && Store.uploads().containsKey(url.substring(url.lastIndexOf('/') + 1)));

        String[] second = replaceMain(p, R.id.imag2);
        assertEquals(2, second.length);
        assertEquals(now[0], second[0]);
        assertTrue(!now[1].equals(second[1]));

        p.put("pic", p.get("pic") + "," + now[1]);
        String all = (String) p.get("pic");
        String[] three = replaceMain(p, R.id.imag1, R.id.imag2, R.id.imag3);
        assertEquals(3, three.length);
        for (String url : three) assertTrue(!all.contains(url));
    }
}
