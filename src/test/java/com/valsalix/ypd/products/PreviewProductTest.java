/*
 * Opens SupermarketDP for a stub product priced 3.5 with shouchu "5", waits for the name to load,
 * then checks the price, the ￥20 in zhejia, the sold count taken from shouchu, and the carousel
 * with image1 shown and image2 hidden.
 */
package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.SupermarketDP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Products;

/** Preview a product, as the list page's shangpinxiangqing opens it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewProductTest {
    @Test
    public void showsTheProductWithItsPictureCarousel() {
        Ui.signIn();
        Map<String, Object> p = Shop.product("豆浆", "3.5", Products.addCategory("早点", Products.addCategory("早餐", "0")));
        SupermarketDP dp = Ui.open(SupermarketDP.class, new Intent().putExtra("id", (String) p.get("id")).putExtra("shouchu", "5"));
        TextView name = dp.findViewById(R.id.detial_product_name);
        waitUntil(() -> "豆浆".equals(name.getText().toString()));
        assertEquals("￥3.5", ((TextView) dp.findViewById(R.id.detial_product_price)).getText().toString());
        assertEquals("￥20", ((TextView) dp.findViewById(R.id.zhejia)).getText().toString());
        assertEquals("已售5件", ((TextView) dp.findViewById(R.id.detial_product_num)).getText().toString());
        assertEquals(View.VISIBLE, dp.findViewById(R.id.chaoshilunboyi).getVisibility());
        assertEquals(View.VISIBLE, dp.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, dp.findViewById(R.id.image2).getVisibility());
    }
}
