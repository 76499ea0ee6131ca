/*
 * Opens WebViewActivity with a URL made of a fixed page address and the XingZhengURl.xzurl()
 * query. The test checks that the web view loads exactly that URL and that iv_back finishes the
 * screen.
 */
package com.valsalix.ypd.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.WebViewActivity;
import com.valsalix.ypd.utils.XingZhengURl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category and price-range pages open as the shop tab puts them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {
    @Test
    public void opensThePlatformPage() {
        Ui.signIn();
        String url = "http://vue.merchant.example:8899/MerchantProject/NewClassified/index?" + XingZhengURl.xzurl();
        WebViewActivity page = Ui.open(WebViewActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Ui.tap(page.findViewById(R.id.iv_back));
        assertEquals(true, page.isFinishing());
    }
}
