/*
 * Manages the shop's business-hour time slots. The list loads in onResume, so it also refreshes
 * after the add dialog closes. Row actions from ShijianguanliAdapter arrive as MessageEventTime
 * events on the main thread, and getmessage sends a delete or on/off request for them. All calls
 * go through request(), whose flag decides whether success carries a list to show (what 1) or only
 * triggers a reload (what 3); what 2 toasts an error.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.ShijianguanliAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.TimeBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventTime;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 营业时间
 */
public class YingyeShijianActivity extends Activity implements View.OnClickListener {
    /**
     * Shared with the adapter and refilled in place on what 1, never reassigned.
     */
    private final List<TimeBean> list = new ArrayList<>();
    private ShijianguanliAdapter adapter;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    list.clear();
                    list.addAll((List<TimeBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    // After a delete or toggle succeeds, the whole list is fetched again, so the
                    // screen shows the server's state rather than a local edit.
                    request(BaseServerConfig.XSTIME, true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingye_shijian);
        // Registered here and unregistered in onDestroy, so events reach only a live screen; every
        // register needs the matching unregister.
        EventBus.getDefault().register(this);
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        TextView tv_add = (TextView) findViewById(R.id.tv_add);
        fanhui.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShijianguanliAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list when Tankuangactivity
        // finishes and this screen comes back.
        request(BaseServerConfig.XSTIME, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //删除或开关营业时间段
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEventTime event) {
        if ("1".equals(event.getType())) {
            // Type "1" deletes the slot; any other type switches it, sending the event's state as
            // given.
            request(BaseServerConfig.DELETTIME + "&id=" + event.getId(), false);
        } else {
            request(BaseServerConfig.GBTIME + "&id=" + event.getId() + "&state=" + event.getState(), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, Tankuangactivity.class);
                // These preset ints go to the dialog as extras; any slot it adds shows up through
                // the onResume reload.
                intent.putExtra("ks", 8);
                intent.putExtra("kf", 0);
                intent.putExtra("js", 22);
                intent.putExtra("jf", 0);
                intent.putExtra("pd", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * The boolean parameter named list hides the field of the same name: true means resultCode
     * holds a slot list to show, false means the call only changes data and success should reload.
     */
    private void request(String url, final boolean list) {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // The token is joined with "&", so each base URL is extended as an existing query, e.g.
        // DELETTIME + "&id=5" + "&token=...".
        url = url + "&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(2, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    if (!"10000".equals(jb.getString("code"))) {
                        handler.obtainMessage(2, jb.getString("message")).sendToTarget();
                    } else if (list) {
                        handler.obtainMessage(1, JsonUtil.parseJsonToList(jb.getString("resultCode"),
                                new TypeToken<List<TimeBean>>() { }.getType())).sendToTarget();
                    } else {
                        // what 3 makes the handler call request again from the main thread to
                        // fetch the updated list.
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    handler.obtainMessage(2, "解析失败").sendToTarget();
                }
            }
        });
    }
}
