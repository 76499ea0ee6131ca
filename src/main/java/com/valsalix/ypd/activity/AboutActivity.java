/*
 * Shows a title, the installed version name and a block of text loaded from the server. Subclasses
 * change the title and the endpoint by overriding biaoti and url. onCreate starts an OkHttp
 * request whose callback runs off the main thread and passes either the content or an error text
 * to the handler. The handler dismisses the loading dialog and updates the view on the main
 * thread.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class AboutActivity extends Activity {
    private TextView tv_content;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    /**
     * Title text, overridden by BangZhuzhongxingActivity.
     */
    protected String biaoti() {
        return "关于我们";
    }

    /**
     * Base endpoint; the query from XingZhengURl.xzurl() is appended to it when the request is
     * built.
     */
    protected String url() {
        return BaseServerConfig.ABOUT_US;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        ((TextView) findViewById(R.id.chatName)).setText(biaoti());
        ((TextView) findViewById(R.id.tv_banben)).setText("当前版本 " + VersionUtil.getLocalVersionName(this));
        tv_content = (TextView) findViewById(R.id.tv_content);
        ((RelativeLayout) findViewById(R.id.fanhui)).setOnClickListener(v -> finish());
        // When offline, no dialog is created and no request is sent, so the handler never runs.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        Request request = new Request.Builder().url(url() + XingZhengURl.xzurl()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(0, "连接服务器失败！").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only code "10000" counts as success, and the text is then read from
                    // resultCode.content; any other code shows the server's message field.
                    if ("10000".equals(jsonObject.getString("code"))) {
                        handler.obtainMessage(1, jsonObject.getJSONObject("resultCode").getString("content")).sendToTarget();
                    } else {
                        handler.obtainMessage(0, jsonObject.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    handler.obtainMessage(0, "数据异常").sendToTarget();
                }
            }
        });
    }

    /**
     * what 1 carries the content text and any other value carries a toast message; obj is a String
     * in both cases.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDrawableAlertDialog.dismiss();
            if (msg.what == 1) {
                tv_content.setText((String) msg.obj);
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };
}
