/*
 * Loads a list of SpPx for the type id passed as "erjiid" and shows it with PaixuAdapterTwo. The
 * list reloads on pull-to-refresh and whenever a MessageEventpx with date "1" arrives. requestData
 * enqueues an OkHttp call whose callback posts to mHandler: what 0 with the parsed list, or 5 with
 * text to toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.PaixuAdapterTwo;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.SpPx;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventpx;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PaixuActivityTwo extends Activity implements View.OnClickListener {
    private XRecyclerView xxzxrecycker;
    /**
     * Set once from the intent; if the extra is missing it is null and string concatenation puts
     * "null" into type_id.
     */
    private String erjiid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paixu_activity);
        EventBus.getDefault().register(this);
        erjiid = getIntent().getStringExtra("erjiid");
        ((RelativeLayout) findViewById(R.id.imgfan)).setOnClickListener(this);
        xxzxrecycker = (XRecyclerView) findViewById(R.id.paixurecyclerview);
        xxzxrecycker.setLayoutManager(new LinearLayoutManager(this));
        xxzxrecycker.setLoadingMoreEnabled(false);
        xxzxrecycker.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        requestData();
    }

    private void requestData() {
        // The URL joins the base address, the token, the type id and the app's local version.
        String url = MyUrlUtils.getFullURL(BaseServerConfig.SPFLPXT) + "&token=" + SpUtil.get("token", "") + "&type_id=" + erjiid
                + "&version=" + VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(5, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("10000".equals(json.getString("code"))) {
                        // The parsed list travels in the message instead of a field, so nothing is
                        // shared between threads.
                        mHandler.obtainMessage(0, JsonUtil.parseJsonToList(json.getString("resultCode"),
                                new TypeToken<List<SpPx>>() {
                                }.getType())).sendToTarget();
                    } else {
                        mHandler.obtainMessage(5, json.getString("message")).sendToTarget();
                    }
                } catch (Exception e) {
                    // Catches every exception, so parse errors from Gson as well as JSON errors
                    // show this same text.
                    mHandler.obtainMessage(5, "连接服务器失败！").sendToTarget();
                }
            }
        });
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh spinner is stopped whatever the outcome.
            xxzxrecycker.refreshComplete();
            if (msg.what == 0) {
                // A new adapter on every successful load.
                xxzxrecycker.setAdapter(new PaixuAdapterTwo(PaixuActivityTwo.this, (List<SpPx>) msg.obj));
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };

    /**
     * POSTING runs on the poster's thread; this is enough because requestData only builds a URL
     * and enqueues the call, and views are touched later through mHandler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventpx msgpx) {
        // Any other value is ignored; the equals call also accepts a null date.
        if ("1".equals(msgpx.getDate())) {
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here, so events after destruction no longer start requests.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgfan:
                finish();
                break;
        }
    }
}
