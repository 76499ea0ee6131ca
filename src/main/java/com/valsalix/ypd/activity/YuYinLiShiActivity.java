/*
 * Shows the voice-ordering history as a web page, reusing the user-agreement layout with its
 * heading replaced. The URL is fixed, YYPTLS plus the common xzurl() suffix, and loads in a
 * WebView with JavaScript and DOM storage enabled.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.XingZhengURl;

/**
 * 语音下单的历史记录（网页）
 */
public class YuYinLiShiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ((TextView) findViewById(R.id.chatName)).setText("查看历史");
        ((RelativeLayout) findViewById(R.id.fanhui)).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.user_agreement);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseServerConfig.YYPTLS + XingZhengURl.xzurl());
    }
}
