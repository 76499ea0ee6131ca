/*
 * Lets the user pick a city from a list fetched from the server and passes the choice back to the
 * caller. onCreate binds the adapter to the shared list field, then calls request(). The OkHttp
 * callback posts to handler, which refills that same list in place and notifies the adapter.
 * Tapping a row returns its id and name with RESULT_OK; the back button closes with no result set.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.XuanzechengshiAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.XuanZeBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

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
 * 选择城市
 */
public class XuanzechengshiActivity extends Activity implements View.OnClickListener {
    /**
     * The adapter holds this very list object, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing old data.
     */
    private final List<XuanZeBean> list = new ArrayList<>();
    private XuanzechengshiAdapter adapter;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                list.clear();
                // Clear and addAll both run on the main thread, so list and adapter agree before
                // notifyDataSetChanged.
                list.addAll((List<XuanZeBean>) msg.obj);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzechengshi);
        RelativeLayout iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to exist before request() runs, because handler calls
        // adapter.notifyDataSetChanged when results arrive.
        adapter = new XuanzechengshiAdapter(this, list);
        adapter.setOnClickListener((view, position) -> {
            Intent intent = new Intent();
            // position indexes list directly, which matches the adapter's rows because both share
            // the same list.
            intent.putExtra("id", list.get(position).id);
            intent.putExtra("name", list.get(position).name);
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);
        request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fanhui) {
            finish();
        }
    }

    private void request() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            // With no network nothing is fetched and the list stays empty; only reopening the
            // screen tries again.
            return;
        }
        String url = BaseServerConfig.CITYKT + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // what 2 means failure and carries a toast text; what 1 carries the parsed list.
                handler.obtainMessage(2, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    if ("10000".equals(jb.getString("code"))) {
                        // The cities come from the resultCode field, parsed as a JSON array of
                        // XuanZeBean.
                        handler.obtainMessage(1, JsonUtil.parseJsonToList(jb.getString("resultCode"),
                                new TypeToken<List<XuanZeBean>>() { }.getType())).sendToTarget();
                    } else {
                        handler.obtainMessage(2, jb.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code or resultCode, is reported as a
                    // parse failure.
                    handler.obtainMessage(2, "解析失败").sendToTarget();
                }
            }
        });
    }
}
