/*
 * Loads a list of items from one of two server endpoints, shows it in a pull-to-refresh list, and
 * returns the tapped item to the calling activity. The string extra "pdx" picks the endpoint, the
 * screen title and the kind of result bean. onCreate shows a progress dialog, wires the views in
 * init and then calls requestData. That method sends an asynchronous OkHttp request whose
 * callbacks store the parsed list in supermarker and post message code 1 (data ready) or 3
 * (failure) to mhandler. mhandler updates the views on the main thread.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.ManZenghuodongliebiaoAdapter;
import com.valsalix.ypd.bean.Mzbean;
import com.valsalix.ypd.bean.Mzbeanquanbushangping;
import com.valsalix.ypd.bean.MzxqlbBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MzHdspxzActivity extends Activity {

    private RelativeLayout iv_back;
    private TextView texttitle;
    private LinearLayoutManager mLayoutManager;
    private XRecyclerView recyclerView;
    private ManZenghuodongliebiaoAdapter mAdapter;
    private RelativeLayout emptyView;
    private String url;
    /**
     * Collects the Mzbean result for the "1" branch; the activity finishes right after the first
     * add, so it holds one entry when sent.
     */
    final List<Mzbean> date = new ArrayList<>();
    final List<Mzbeanquanbushangping> dateqb = new ArrayList<>();
    /**
     * Written on OkHttp's worker thread and read on the main thread by mhandler; each successful
     * response replaces it.
     */
    private List<MzxqlbBean> supermarker;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * "1" selects the zenpin endpoint and Mzbean results; any other value, including null when the
     * extra is absent, selects goods_lb.
     */
    private String pdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mzhdspxq);

        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        // Every path out of requestData dismisses this dialog: no network, message 1 or message 3.
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        // getStringExtra returns null when the extra is missing, and "1".equals(null) is false, so
        // the else branches apply.
        pdx = getIntent().getStringExtra("pdx");
        init();
        requestData();
    }

    public void init() {
        texttitle = (TextView) findViewById(R.id.texttitle);

        if ("1".equals(pdx) || "1".equals(pdx)) {
            texttitle.setText("赠送商品");
        } else {
            texttitle.setText("全部商品");
        }
        recyclerView = (XRecyclerView) findViewById(R.id.mzhdrecy);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setArrowImageView(R.mipmap.pullup_icon_big);
        // Paging is off, so only pull-to-refresh (onRefresh) sends another request.
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        emptyView = (RelativeLayout) findViewById(R.id.zwsj);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MzHdspxzActivity.this.finish();
            }
        });
    }

    /**
     * Counts consecutive request failures and is reset only when a response arrives. First
     * failure: the count becomes 1, below 2, so the request is sent again. Second failure: the
     * count becomes 2 and message 3 is posted.
     */
    private int retryCount = 0;

    public void requestData() {

        // Without a network the request is skipped, but the spinner and the refresh indicator
        // still have to be stopped here.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
            recyclerView.refreshComplete();
        } else {
            if ("1".equals(pdx) || "1".equals(pdx)) {
                // The token comes from SpUtil with "" as default, followed by the app version and
                // the suffix from XingZhengURl.xzurl().
                url = MyUrlUtils.getFullURL("https://api.example/marketimportantbusiness" +
                        "/ImportantBusiness/MarketManZengController/zenpin?") + "&token=" + (String) SpUtil.get("token", "") + "&version=" +
                        VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
            } else {

                url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=goods_lb&token=") +
                        (String) SpUtil.get("token", "") + "&version=" + VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
            }
            Log.e("aaa", "---满赠活动列表---");
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            // enqueue returns at once and the callbacks run on an OkHttp worker thread, so they
            // touch no views and only post messages to mhandler.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // retry once before reporting the failure
                    retryCount++;
                    if (retryCount < 2) {
                        if ("1".equals(pdx) || "1".equals(pdx)) {

                            // The URL is rebuilt rather than reused, so a token or version changed
                            // since the first attempt is picked up.
                            url = MyUrlUtils.getFullURL("https://api.example/marketimportantbusiness" +
                                    "/ImportantBusiness/MarketManZengController/zenpin?") + "&token=" + (String) SpUtil.get("token", "") + "&version=" +
                                    VersionUtil.getLocalVersion(MzHdspxzActivity.this) + XingZhengURl.xzurl();
                        } else {

                            url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=goods_lb&token=")
                                    + (String) SpUtil.get("token", "") + "&version=" + VersionUtil.getLocalVersion(MzHdspxzActivity.this) + XingZhengURl.xzurl();
                        }
                        // Passing this re-enqueues the same callback, so the retry's outcome comes
                        // back through this same onFailure/onResponse pair and shares retryCount.
                        client.newCall(new Request.Builder().url(url).build()).enqueue(this);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Any response, successful or not, resets the counter, so the next refresh
                        // again gets one retry.
                        retryCount = 0;
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        // A body that is not JSON, or has no "code" field, throws JSONException
                        // and ends in message 3.
                        String code = jsonObject.getString("code");
                        // Only code "10000" counts as success; the list is then read from the
                        // "resultCode" field.
                        if ("10000".equals(code)) {
                            supermarker = (List<MzxqlbBean>) JsonUtil.parseJsonToList(jsonObject.getString("resultCode"),
                                    new TypeToken<List<MzxqlbBean>>() {
                                    }.getType());
                            Message msg = new Message();
                            msg.what = 1;
                            mhandler.sendMessage(msg);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
            });
        }

    }

    /**
     * Created during construction on the main thread, so the no-argument Handler is bound to the
     * main looper and handleMessage may touch views.
     */
    final Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If parsing gave null, the views are left as they were, but the refresh
                    // indicator and dialog are still cleared below.
                    if (MzHdspxzActivity.this.supermarker != null) {
                        // An empty list hides the list and shows emptyView instead; a non-empty
                        // list does the reverse.
                        if (MzHdspxzActivity.this.supermarker.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built on every successful load, so a refresh fully
                        // replaces the displayed list and its click listener.
                        MzHdspxzActivity.this.mAdapter = new ManZenghuodongliebiaoAdapter(MzHdspxzActivity.this, MzHdspxzActivity.this.supermarker);
                        MzHdspxzActivity.this.recyclerView.setAdapter(MzHdspxzActivity.this.mAdapter);
                        MzHdspxzActivity.this.mAdapter.setOnItemClickListener(new ManZenghuodongliebiaoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if ("1".equals(pdx) || "1".equals(pdx)) {
                                    // Click positions are offset by one from supermarker: a tap
                                    // reported as position 1 reads supermarker.get(0).
                                    date.add(new Mzbean(supermarker.get(position - 1).title,
                                            supermarker.get(position - 1).id,
                                            supermarker.get(position - 1).lbpic,
                                            "1"));

                                    Intent intent = new Intent();
                                    intent.putExtra("mzbean", (Serializable) date);
                                    // Both branches return result code 1000 with the list under
                                    // the key "mzbean". The element type is Mzbean here and
                                    // Mzbeanquanbushangping in the else branch, so the caller must
                                    // know which pdx it sent.
                                    MzHdspxzActivity.this.setResult(1000, intent);
                                    MzHdspxzActivity.this.finish();
                                } else {
                                    // Unlike Mzbean, this bean is built without the title, only
                                    // id, lbpic and the "1" flag.
                                    dateqb.add(new Mzbeanquanbushangping(supermarker.get(position - 1).id,
                                            supermarker.get(position - 1).lbpic,
                                            "1"));
                                    Intent intent = new Intent();
                                    intent.putExtra("mzbean", (Serializable) dateqb);
                                    MzHdspxzActivity.this.setResult(1000, intent);
                                    MzHdspxzActivity.this.finish();
                                }

                            }
                        });

                    }
                    // This runs even when supermarker is null, so a pull-to-refresh never stays
                    // spinning after a reply.
                    MzHdspxzActivity.this.recyclerView.refreshComplete();
                    progressDrawableAlertDialog.dismiss();
                    break;
                // Posted both after the retry is used up and for non-success codes or bad JSON.
                // The toast, dialog and refresh calls are wrapped so that any exception from them
                // is swallowed and the handler keeps running.
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                        recyclerView.refreshComplete();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
}
