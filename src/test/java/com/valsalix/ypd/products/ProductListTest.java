package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;


import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.CSAddCommodityActivity;
import com.valsalix.ypd.activity.CSCommodityActivity;
import com.valsalix.ypd.activity.HouDongLiexingActivity;
import com.valsalix.ypd.activity.MiaoShaHuodongActivity;
import com.valsalix.ypd.activity.ReleaseBabyTypeActivity;
import com.valsalix.ypd.activity.SupermarketDP;
import com.valsalix.ypd.activity.Uploadpictures;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubserver.Products;
import stubserver.Store;

/** The product list page and what its JavaScript calls open. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private CSCommodityActivity list;

    private Intent js(String name, String... args) throws Exception {
        Object bridge = shadowOf((WebView) list.findViewById(R.id.webView)).getJavascriptInterface("Android");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        return shadowOf(list).peekNextStartedActivity();
    }

    private void opens(Class<?> screen, String extra, String value, Intent i) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(extra));
        shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void pageCallsOpenTheirScreensAndPicturesGoBackToThePage() throws Exception {
        Ui.signIn();
        list = Ui.open(CSCommodityActivity.class, null);
        WebView web = list.findViewById(R.id.webView);
        assertEquals("javascript:getData()", shadowOf(web).getLastLoadedUrl());
        assertFalse(Ui.logged((String) SpUtil.get("token", "")));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        assertEquals(Intent.ACTION_DIAL, shadowOf(list).getNextStartedActivity().getAction());

        opens(CSAddCommodityActivity.class, "czcll", "1", js("goFabu"));
        Intent edit = js("gobianji", "7");
        assertEquals("7", edit.getStringExtra("id"));
        opens(CSAddCommodityActivity.class, "czcll", "0", edit);
        opens(HouDongLiexingActivity.class, "id", "7", js("canjiahuodong", "7"));
        opens(MiaoShaHuodongActivity.class, "id", "7", js("guanlihuodong", "7"));
        opens(SupermarketDP.class, "shouchu", "3", js("shangpinxiangqing", "7", "3"));
        opens(Uploadpictures.class, "pdxg", "1", js("shangchuan", "a", "b", "c", "d", "e", "f", "g"));
        opens(Uploadpictures.class, "tukuzhupic", "b", js("shangchuans", "a", "b", "c", "d", "e", "f", "g"));
        opens(ReleaseBabyTypeActivity.class, "et_title", "梨", js("danzhangbianjis", "梨"));

        String yiji = Products.addCategory("水果", "0"), erji = Products.addCategory("苹果", yiji);
        Products.addLibraryPicture(erji, "红富士苹果");
        js("danzhangbianji", "苹果");
        Activity library = Shop.forResult(list, a -> {
            ListView yijis = a.findViewById(R.id.lv_yiji), erjis = a.findViewById(R.id.lv_erji);
            waitUntil(() -> yijis.getCount() > 0);
            for (int i = 0; i < yijis.getCount(); i++)
                if ("水果".equals(yijis.getItemAtPosition(i))) yijis.performItemClick(null, i, i);
            assertEquals("苹果", erjis.getItemAtPosition(0));
            erjis.performItemClick(null, 0, 0);
            Shop.forResult(a, Shop::firstPicture);
        });
        Intent picked = shadowOf(library).getResultIntent();
        assertEquals("红富士苹果", picked.getStringExtra("pdxg"));
        assertEquals(Store.list("tuku").get(Store.list("tuku").size() - 1).get("lbpic"), picked.getStringExtra("lbpic"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:getjishoussss("));
    }
}
