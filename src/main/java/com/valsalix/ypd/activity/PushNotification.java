/*
 * Shows a push-settings web page and, at the same time, asks the server whether push delivery
 * works for this login. onCreate loads BaseServerConfig.push_setting with the stored market_id and
 * token into a WebView, then calls checkPush, which sends the token and the stored umengToken. The
 * OkHttp callback posts to handler: what 1 carries resultCode and sets tv_state, and what 0
 * carries a message to toast.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送设置：检查推送是否正常，推送设置页面
 */
public class PushNotification extends Activity implements View.OnClickListener {
    /**
     * Bound in onCreate before checkPush starts a request, so the handler always finds it set.
     */
    private TextView tv_state;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Only a resultCode of exactly "1" counts as working; any other value shows the
                // abnormal text asking the user to log in again.
                tv_state.setText("1".equals(msg.obj) ? "推送正常" : "推送异常，请重新登录");
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(this);
        tv_state = (TextView) findViewById(R.id.tv_state);
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are switched on because the loaded settings page is a web
        // page that may rely on both.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseServerConfig.push_setting + "marketId=" + SpUtil.get("market_id", "")
                + "&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl());
        // Runs after the page load starts; the two are independent, so the web page still loads
        // when this check returns early offline.
        checkPush();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }

    private void checkPush() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // Both values come from SpUtil with an empty-string default, so a missing umengToken is
        // still sent, just empty.
        String url = BaseServerConfig.CHECKPUSH + "&token=" + SpUtil.get("token", "")
                + "&umengtoken=" + SpUtil.get("umengToken", "") + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(0, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    if ("10000".equals(jb.getString("code"))) {
                        // Success passes resultCode rather than the message, which the handler
                        // compares with "1".
                        handler.obtainMessage(1, jb.getString("resultCode")).sendToTarget();
                    } else {
                        handler.obtainMessage(0, jb.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    // Malformed JSON or missing keys end here as a generic toast; tv_state then
                    // keeps its layout text.
                    handler.obtainMessage(0, "解析失败").sendToTarget();
                }
            }
        });
    }
}
