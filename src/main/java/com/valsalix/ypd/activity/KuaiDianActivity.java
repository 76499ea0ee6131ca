/*
 * Shows the kuaidian value of the account and links to the ChongZhiActivity screen. getKuaiDian
 * fetches the value on create and again whenever a MessageEventQK arrives on EventBus. Its OkHttp
 * callback posts to handler: what 1 carries the value string, and what 0 carries text to toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MessageEventQK;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class KuaiDianActivity extends Activity implements View.OnClickListener {
    private TextView tv_kuaidian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidian);
        // Registered here and unregistered in onDestroy, so refresh events arrive for as long as
        // the activity lives, even while the ChongZhiActivity screen is on top.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.iv_title)).setText("快点账户");
        tv_kuaidian = (TextView) findViewById(R.id.tv_kuaidian);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_goumai).setOnClickListener(this);
        getKuaiDian();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEventQK event) {
        getKuaiDian();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_goumai:
                startActivity(new Intent(this, ChongZhiActivity.class));
                break;
        }
    }

    private void getKuaiDian() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败，请检查网络...");
            // Offline: only a toast appears, and the shown value stays as it was.
            return;
        }
        // The account is identified by the "user_mobile" saved at login, or an empty string if
        // none is stored.
        String url = BaseServerConfig.CJKDZH + XingZhengURl.xzurl() + "&mobile=" + SpUtil.get("user_mobile", "");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(0, "获取数据失败!"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("10000".equals(object.getString("code"))) {
                        // Read from resultCode.kuaidian as a string and shown unformatted.
                        handler.sendMessage(handler.obtainMessage(1, object.getJSONObject("resultCode").getString("kuaidian")));
                    } else {
                        handler.sendMessage(handler.obtainMessage(0, object.getString("message")));
                    }
                } catch (JSONException e) {
                    handler.sendMessage(handler.obtainMessage(0, "解析失败"));
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so it may set view text. Any what
     * other than 1 is treated as a message to toast.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_kuaidian.setText((String) msg.obj);
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };
}
