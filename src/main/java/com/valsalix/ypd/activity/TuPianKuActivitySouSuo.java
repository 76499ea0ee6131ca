/*
 * Searches an image library by title and shows the hits in a three-column grid. onCreate fills the
 * search box from the "et_title" extra and runs sousuo() at once, and the search button runs it
 * again. sousuo() builds a GET URL from the stored token and the encoded title. The OkHttp
 * callback runs off the main thread, so it only posts a Message to mHandler, which alone touches
 * views: what 0 carries the parsed list and what 1 carries a text to toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.TuPianKuSouSuoAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.TuPianKuSouSuoBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UrlEncode;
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

public class TuPianKuActivitySouSuo extends Activity implements View.OnClickListener {
    private EditText et_sousuo;
    private RecyclerView rv_tuku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tupiankusousuo_activity);
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sousuo)).setOnClickListener(this);
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        // Filling the box before sousuo() lets the screen open with results; if the extra is
        // absent or blank, sousuo() only toasts and sends nothing.
        et_sousuo.setText(getIntent().getStringExtra("et_title"));
        rv_tuku = (RecyclerView) findViewById(R.id.rv_tuku);
        rv_tuku.setLayoutManager(new GridLayoutManager(this, 3));
        sousuo();
    }

    private void sousuo() {
        // Trimmed so input of only spaces counts as empty.
        String title = et_sousuo.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // The title is URL-encoded so spaces or Chinese characters keep the query string intact;
        // the xzurl() suffix goes last, as in every request of these screens.
        String url = BaseServerConfig.TUPIANKUSS + "token=" + SpUtil.get("token", "") + "&title=" + UrlEncode.toURLEncoded(title) + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(1, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Only code "10000" counts as success; for any other code the server's message
                    // is toasted instead.
                    if ("10000".equals(json.getString("code"))) {
                        mHandler.obtainMessage(0, JsonUtil.parseJsonToList(json.getString("resultCode"),
                                new TypeToken<List<TuPianKuSouSuoBean>>() {
                                }.getType())).sendToTarget();
                    } else {
                        mHandler.obtainMessage(1, json.getString("message")).sendToTarget();
                    }
                } catch (Exception e) {
                    // Catches every exception, including a missing field or a failed list parse,
                    // so each reply ends in either results or a toast.
                    mHandler.obtainMessage(1, "连接服务器失败！").sendToTarget();
                }
            }
        });
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                List<TuPianKuSouSuoBean> list = (List<TuPianKuSouSuoBean>) msg.obj;
                // Each search sets a new adapter over a copy of the list, so old results are
                // replaced, not appended to.
                rv_tuku.setAdapter(new TuPianKuSouSuoAdapter(TuPianKuActivitySouSuo.this, new ArrayList<>(list)));
                // An empty result still installs the empty adapter, which clears the previous
                // grid, and then toasts.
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
            case R.id.tv_sousuo:
                sousuo();
                break;
        }
    }
}
