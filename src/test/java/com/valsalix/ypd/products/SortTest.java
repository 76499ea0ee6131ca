/*
 * Checks the sort screens against the stored sort values. Moving a level-2 category down must
 * raise its sort above its sibling's. In the product screen opened from that row, moving a product
 * down must do the same, and a further move from the last place must be refused with a toast.
 */
package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.PaixuActivity;
import com.valsalix.ypd.activity.PaixuActivityTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Products;
import stubserver.Store;

/** Move a category, then a product inside it. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {
    /**
     * Returns the row holding text: waits for the text to appear, then climbs from the matched
     * view until its parent is the list itself or a view with id pxre.
     */
    private static View row(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.paixurecyclerview);
        waitUntil(() -> Shop.find(rv, text) != null);
        View v = Shop.find(rv, text);
        while (v.getParent() != rv && ((View) v.getParent()).getId() != R.id.pxre) v = (View) v.getParent();
        return v;
    }

    /**
     * The record keeps sort as a string, so it is parsed before it is compared.
     */
    private static long sort(Map<String, Object> r) {
        return Long.parseLong((String) r.get("sort"));
    }

    @Test
    public void movesACategoryDownAndAProductDown() {
        Ui.signIn();
        String yiji = Products.addCategory("零食", "0"), chips = Products.addCategory("薯片", yiji), biscuits = Products.addCategory("饼干", yiji);
        Map<String, Object> plain = Shop.product("原味薯片", "6", chips), bbq = Shop.product("烧烤薯片", "6", chips);
        PaixuActivity px = Ui.open(PaixuActivity.class, null);
        // flxiatwo on the 薯片 row moves it below 饼干, which the stored sort values must confirm.
        Ui.tap(row(px, "薯片").findViewById(R.id.flxiatwo));
        waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sort(Store.find(Products.categories(), "id", chips)) > sort(Store.find(Products.categories(), "id", biscuits)));

        Ui.tap(row(px, "薯片"));
        Activity goods = Ui.next(px);
        assertEquals(PaixuActivityTwo.class, goods.getClass());
        // Clears the earlier 成功 toast so that the next wait passes only on a new one.
        ShadowToast.reset();
        Ui.tap(row(goods, "原味薯片").findViewById(R.id.flxia));
        waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sort(plain) > sort(bbq));
        // With only two products, 原味薯片 is already last after one move, so a second move must be
        // refused.
        Ui.tap(row(goods, "原味薯片").findViewById(R.id.flxia));
        waitUntil(() -> "已经是最后一个了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
