/*
 * Web viewer titled 商户协议 that loads the page given in the "url" extra, enables JavaScript, keeps
 * clicked links in the same WebView and closes when the fanhui back layout is tapped.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;

public class SjxyActivitys extends Activity {
    private WebView user_agreement;
    private TextView chatName;

    private RelativeLayout fanhui;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // If the intent has no extras, getExtras() returns null and this line throws, so callers
        // must always supply "url".
        url=getIntent().getExtras().getString("url");
        initView();
    }

    private void initView() {
        user_agreement = (WebView) findViewById(R.id.user_agreement);
        chatName = (TextView) findViewById(R.id.chatName);

        fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chatName.setText("商户协议");
        user_agreement.loadUrl(url);
        WebSettings webSettings=user_agreement.getSettings();
        webSettings.setJavaScriptEnabled(true);

        user_agreement.requestFocus();
        // Without this client a tapped link could be handed to another app; loading it here keeps
        // the agreement flow on this screen.
        user_agreement.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
    }

}
