/*
 * Shows a refreshable list of 补单 records for one of three status tabs, fetched from the market
 * replace_order_show service. onCreate wires the views and makes the first request for status "0".
 * Each tab tap, pull-to-refresh, or a 1000/1000 result from FaBubudanActivity calls requestData
 * again with the current stauts. requestData runs on an OkHttp background thread, stores the
 * parsed list in supermarker and posts message 1 on success or 3 on failure to mhandler. The
 * main-thread handler then builds a fresh adapter, ends the refresh animation and dismisses the
 * loading dialog held in progressDrawableAlertDialog.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.BudanAdapter;
import com.valsalix.ypd.bean.BdxsBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back button, the three tabs and the bdre entry, all routed through
 * onClick.
 */
public class BudanActivity extends Activity implements View.OnClickListener {
    /**
     * 补单
     */
    private XRecyclerView budanrecyler;
    /**
     * 返回
     */
    private RelativeLayout iv_back;
    /**
     * 适配器
     */
    private BudanAdapter mAdapter;
    /**
     * Tab containers. Each has a text label (text*) and an underline view (*xian*) whose
     * visibility marks the selected tab.
     */
    private RelativeLayout tv_selling;
    private RelativeLayout tv_warehouse;
    private RelativeLayout tv_jj;
    private TextView textselling;
    private TextView textwarehouse;
    private TextView textjj;
    private TextView sellingxian;
    private TextView warehousexianyi;
    private TextView jjxianyi;
    private RelativeLayout bdre;

    private LinearLayoutManager mLayoutManager;
    /**
     * Status sent to the server as the stauts query parameter and also passed to the adapter: "0"
     * for tv_selling, "1" for tv_warehouse, "2" for tv_jj. It starts at "0", matching the first
     * load.
     */
    public String stauts = "0";
    /**
     * Counts consecutive network failures. Only onResponse sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Written on the OkHttp callback thread and read in mhandler on the main thread. The handler
     * message is sent after the assignment, so the handler sees the new list.
     */
    private List<BdxsBean>
            supermarker;
    /**
     * Rebuilt on every request and retry so it carries the current token and stauts.
     */
    private String url;
    /**
     * The loading dialog. It is replaced on every tab tap, and every path that ends a request
     * dismisses whichever instance this field holds at that moment.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budan);

        init();
        // Created before requestData because the no-network branch dismisses it straight away.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();

    }


    public void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        budanrecyler = (XRecyclerView) findViewById(R.id.budanrecyler);

        mLayoutManager = new LinearLayoutManager(this);
        budanrecyler.setLayoutManager(mLayoutManager);
        budanrecyler.setRefreshProgressStyle(22);
        budanrecyler.setLoadingMoreProgressStyle(22);
        budanrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Only pull-to-refresh is used. The whole list arrives in one response, so onLoadMore does
        // nothing.
        budanrecyler.setLoadingMoreEnabled(false);
        budanrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the current tab. Each outcome calls refreshComplete, which stops
                // the header animation.
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        tv_selling = (RelativeLayout) findViewById(R.id.tv_selling);
        tv_warehouse = (RelativeLayout) findViewById(R.id.tv_warehouse);
        tv_jj = (RelativeLayout) findViewById(R.id.tv_jj);
        textselling = (TextView) findViewById(R.id.textselling);
        textwarehouse = (TextView) findViewById(R.id.textwarehouse);
        textjj = (TextView) findViewById(R.id.textjj);
        sellingxian = (TextView) findViewById(R.id.sellingxian);
        warehousexianyi = (TextView) findViewById(R.id.warehousexianyi);
        jjxianyi = (TextView) findViewById(R.id.jjxianyi);
        bdre = (RelativeLayout) findViewById(R.id.bdre);
        iv_back.setOnClickListener(this);
        tv_selling.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_jj.setOnClickListener(this);
        bdre.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Request code 1000 is matched in onActivityResult to reload the list after
            // FaBubudanActivity returns.
            case R.id.bdre:
                intent = new Intent(BudanActivity.this, FaBubudanActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jj:
                // The three tab cases differ only in the status value, which underline is visible,
                // and which label gets the highlight colour #0090EA (the others get #333333). Any
                // exception in the block is caught and ignored, and the rest of that case is
                // skipped.
                stauts = "2";
                try {
                    // Dismisses the old dialog before the field is overwritten, so the later
                    // dismiss in mhandler reaches the new one.
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.VISIBLE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#0090EA"));
                    requestData();
                } catch (Exception e) {

                }
                break;
            case R.id.tv_warehouse:
                stauts = "1";
                try {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.VISIBLE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#0090EA"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                } catch (Exception e) {

                }
                break;
            case R.id.tv_selling:
                stauts = "0";
                try {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.VISIBLE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#0090EA"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1000. Any other resultCode leaves the list as it is.
        if (requestCode == 1000 && resultCode == 1000) {
            try {
                requestData();
            }catch (Exception e){
                
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取信息
     */
    public void requestData() {
        // With no connection no request is sent. The refresh header and loading dialog are closed
        // here directly instead of through mhandler.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            budanrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        } else {
            // The query is built from the service path, the token read through SpUtil, the current
            // stauts, and the suffix returned by XingZhengURl.xzurl().
            url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=replace_order_show") + "&token=" + (String) SpUtil.get("token", "")
                    + "&stauts=" + stauts + XingZhengURl.xzurl();
            // A new client is created for each requestData call. The same client is reused for the
            // retry below.
            final OkHttpClient client = new OkHttpClient();
            client.newCall(new Request.Builder().url(url).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call arg0, IOException arg1) {
                            // Example: the first failure makes retryCount 1, which is below 2, so
                            // the request is sent once more. A second failure makes it 2 and posts
                            // message 3, so a chain of failures gets at most two attempts.
                            retryCount++;
                            if (retryCount < 2) {
                                url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=replace_order_show")
                                        + "&token=" + (String) SpUtil.get("token", "")
                                        + "&stauts=" + stauts + "&version=" + XingZhengURl.xzurl();
                                final Call call = client.newCall(new Request.Builder().url(url).build());
                                // Passing this re-registers the same callback, so the retry's
                                // outcome goes through the same onFailure/onResponse logic.
                                call.enqueue(this);
                            } else {
                                Message msg = new Message();
                                msg.what = 3;
                                mhandler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onResponse(Call arg0, Response arg1)
                                throws IOException {
                            try {
                                // Any response resets the failure counter, whatever code it
                                // carries.
                                retryCount = 0;
                                // string() reads the whole body, which can be read only once.
                                String temp = arg1.body().string();
                                JSONObject jsonObject = new JSONObject(temp);
                                String code = jsonObject.getString("code");
                                // Only code "10000" counts as success. The list is parsed from the
                                // string held under the resultCode key.
                                if ("10000".equals(code)) {
                                    Type type = new TypeToken<List<BdxsBean>>() {
                                    }.getType();
                                    supermarker = (List<BdxsBean>)
                                            JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), type);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                } else {
                                    // A non-success code is reported to the user the same way as a
                                    // network failure.
                                    Message msg = new Message();
                                    msg.what = 3;
                                    mhandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, or a missing code or resultCode key, lands here
                                // and also posts message 3.
                                Message msg = new Message();
                                msg.what = 3;
                                mhandler.sendMessage(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Bound to the main looper so view updates triggered from OkHttp callbacks run on the UI
     * thread. Message 1 means success and 3 means failure.
     */
    final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If supermarker is null, the current adapter stays in place, but the loading
                    // state is still cleared below.
                    if (supermarker != null) {
                        // Each successful load creates a new adapter instead of updating the old
                        // one. It uses the stauts value the field holds when the message is
                        // handled.
                        mAdapter = new BudanAdapter(BudanActivity.this, stauts, supermarker);
                        budanrecyler.setAdapter(mAdapter);
                        // Item clicks are registered with an empty handler, so tapping a row does
                        // nothing here.
                        mAdapter.setOnItemClickListener(new BudanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                    }
                    // This dismisses only the dialog held in the field. A tab tap dismisses the
                    // earlier dialog before replacing that field, so no older one is left showing.
                    budanrecyler.refreshComplete();
                    progressDrawableAlertDialog.dismiss();
                    break;
                // Reached when retries are exhausted, on a non-success code, and on JSON errors.
                // Exceptions from the toast or dismiss are caught and ignored.
                case 3:// 连接服务器失败
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        budanrecyler.refreshComplete();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;

            }
        }
    };
}
