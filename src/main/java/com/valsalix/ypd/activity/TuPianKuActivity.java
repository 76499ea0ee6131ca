/*
 * Shows the image grid for one second-level category chosen in ReleaseBabyTypeActivity. onCreate
 * reads the cid, cidy, parent_name and child_name extras, attaches an empty TuPianKuAdapter to a
 * three-column grid, then requests TUPIANKU with typeid cid; the parsed List<TuPianKuBean> goes
 * through mHandler to adapter.setData. Here what 0 means data and 1 means an error text, the
 * reverse of the other screens' handlers.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.TuPianKuAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.TuPianKuBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TuPianKuActivity extends Activity implements View.OnClickListener {
    /**
     * Built in onCreate before any request is sent, so the handler always has an adapter to fill.
     */
    private TuPianKuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tupianku_activity);
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        String cid = getIntent().getStringExtra("cid");
        ((TextView) findViewById(R.id.texttitle)).setText(getIntent().getStringExtra("child_name"));
        RecyclerView rv_tuku = (RecyclerView) findViewById(R.id.rv_tuku);
        rv_tuku.setLayoutManager(new GridLayoutManager(this, 3));
        // Both category ids and both names are handed to the adapter along with the initially
        // empty list.
        adapter = new TuPianKuAdapter(this, new ArrayList<>(), cid, getIntent().getStringExtra("cidy"),
                getIntent().getStringExtra("parent_name"), getIntent().getStringExtra("child_name"));
        rv_tuku.setAdapter(adapter);
        // Offline, the grid stays empty with no retry; only leaving and reopening the screen tries
        // again.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // typeid carries the second-level id cid; a missing extra is sent as the text "null".
        String url = MyUrlUtils.getFullURL(BaseServerConfig.TUPIANKU) + "&token=" + SpUtil.get("token", "") + "&typeid=" + cid + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(1, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if ("10000".equals(json.getString("code"))) {
                        mHandler.obtainMessage(0, JsonUtil.parseJsonToList(json.getString("resultCode"),
                                new TypeToken<List<TuPianKuBean>>() {
                                }.getType())).sendToTarget();
                    } else {
                        mHandler.obtainMessage(1, json.getString("message")).sendToTarget();
                    }
                } catch (Exception e) {
                    mHandler.obtainMessage(1, "连接服务器失败！").sendToTarget();
                }
            }
        });
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                List<TuPianKuBean> list = (List<TuPianKuBean>) msg.obj;
                // setData receives the list even when it is empty, so the grid is refreshed before
                // the no-images toast.
                adapter.setData(list);
                if (list.isEmpty()) {
                    ToastUtil.showShort("暂无图片");
                }
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
