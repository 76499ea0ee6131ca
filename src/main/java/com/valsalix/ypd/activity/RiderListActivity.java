/*
 * Lists the riders available for one order. The order id comes from the "oederId" extra, so the
 * sender must use that exact key. getRiders requests PDQSLB with the stored market_id and the
 * order id; when the code is "10000", resultCode parses to a List<RiderInfo>, and handler shows it
 * in rv_rider through RiderListAdapter, which also receives orderId. tv_kong becomes visible when
 * the list is empty.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.RiderListAdapter;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.bean.RiderInfo;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RiderListActivity extends Activity {
    private RecyclerView rv_rider;
    private TextView tv_kong;
    /**
     * Kept so the adapter can tie each rider row back to this order.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_list);
        // If the extra is absent this is null, and string concatenation later sends the literal
        // text "null" as orderId.
        orderId = getIntent().getStringExtra("oederId");
        ((TextView) findViewById(R.id.iv_title)).setText("选择骑手");
        tv_kong = (TextView) findViewById(R.id.tv_kong);
        rv_rider = (RecyclerView) findViewById(R.id.rv_rider);
        // The RecyclerView needs this layout manager set before the handler attaches an adapter,
        // or no rows are laid out.
        rv_rider.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRiders();
    }

    private void getRiders() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败，请检查网络...");
            return;
        }
        // Unlike most requests here, no token is added; the request is keyed by market and order
        // only.
        String url = BaseServerConfig.PDQSLB + XingZhengURl.xzurl() + "&marketId=" + SpUtil.get("market_id", "") + "&orderId=" + orderId;
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("10000".equals(object.getString("code"))) {
                        // The anonymous TypeToken subclass keeps the List<RiderInfo> element type
                        // for the JSON parser.
                        handler.sendMessage(handler.obtainMessage(1, JsonUtil.parseJsonToList(object.getString("resultCode"),
                                new TypeToken<List<RiderInfo>>() {}.getType())));
                    } else {
                        handler.sendMessage(handler.obtainMessage(0, object.getString("message")));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, so the error toast covers malformed
                    // bodies and missing keys.
                    handler.sendMessage(handler.obtainMessage(0, "解析失败"));
                }
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                List<RiderInfo> list = (List<RiderInfo>) msg.obj;
                // The empty-state text and the list use one check, so an empty result shows
                // tv_kong over an empty RecyclerView.
                tv_kong.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // A fresh adapter each time; orderId is passed on with the list.
                rv_rider.setAdapter(new RiderListAdapter(RiderListActivity.this, list, orderId));
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };
}
