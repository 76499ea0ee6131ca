/*
 * Shows a list of sign-up records fetched from the server, filtered by one of four status tabs
 * whose codes are "0" to "3". The starting status comes from the "stauts" intent extra. A tab
 * click changes it, restyles the tabs, shows a loading dialog and calls requestData. requestData
 * builds a URL from the stored market id and the status and sends it through OkHttp. The callback
 * runs off the main thread, so it only stores the parsed list or the error text in fields and
 * posts a message code to mhandler. mhandler updates the adapter and dismisses the dialog on the
 * main thread, and tapping a row opens EventRegDetailsActivity with that record.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.valsalix.ypd.adapter.EventShowRegAdapter;
import com.valsalix.ypd.bean.EventShowRegBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周年满减界面
 */

public class EventShowRegActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;//返回键
    private RelativeLayout zwsj;//暂无数据
    /**
     * Each of the four tabs has a label TextView, an indicator view that is visible only while the
     * tab is selected, and a clickable RelativeLayout. tv_selling maps to status "0", tv_loadding
     * to "1", tv_warehouse to "2" and tv_gg to "3".
     */
    private TextView textselling;
    private TextView sellingxian;
    private RelativeLayout tv_selling;
    private TextView textloadding;
    private TextView loaddingxianyi;
    private RelativeLayout tv_loadding;
    private TextView textwarehouse;
    private TextView warehousexianyi;
    private RelativeLayout tv_warehouse;
    private TextView textjj;
    private TextView jjxianyi;
    private RelativeLayout tv_gg;
    private XRecyclerView eventshowrecyler;//列表
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by each successful response on the OkHttp thread and read by mhandler case 1, which
     * runs only after that message is posted.
     */
    private List<EventShowRegBean> eventshowreglistbean;
    private EventShowRegAdapter eventShowRegAdapter;
    /**
     * Status code sent as the status query parameter; requestData reads it at call time, so it
     * must be set before each request.
     */
    private String stauts = "0";
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    private String url;
    /**
     * Server error text written in onResponse and read by mhandler case 2.
     */
    private String message;
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper. The network callback can therefore hand results here for view updates. Message
     * codes: 1 means a list was parsed, 2 means the server returned a non-success code, and 3
     * means the request or the JSON parsing failed.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A non-empty list gets the opaque background. An empty list gets the same
                    // colour with alpha 00, which is fully transparent, and only clears the
                    // adapter.
                    if (eventshowreglistbean.size() > 0) {
                        eventshowrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                        // clearr runs before setData so a refresh or tab switch replaces the rows
                        // instead of adding to them.
                        eventShowRegAdapter.clearr();
                        eventShowRegAdapter.setData(eventshowreglistbean);
                        progressDrawableAlertDialog.dismiss();
                        // The listener is registered again on every successful load. Each tap
                        // forwards the tapped bean under the extra key "jihe", so
                        // EventRegDetailsActivity must read that key.
                        eventShowRegAdapter.setmSetClicklistener(new EventShowRegAdapter.setClicklistener() {
                            @Override
                            public void success(EventShowRegBean eventShowRegBean) {
                                Intent intent = new Intent(EventShowRegActivity.this, EventRegDetailsActivity.class);
                                intent.putExtra("jihe", eventShowRegBean);
                                startActivity(intent);
                            }
                        });
                    } else {
                        eventshowrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        eventShowRegAdapter.clearr();
                        progressDrawableAlertDialog.dismiss();
                    }
                    break;
                case 2:
                    // message is the field filled from the response's "message" entry just before
                    // this code was posted.
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    ToastUtil.showShort("连接服务器失败!");
                    progressDrawableAlertDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_show_reg);
        // getStringExtra returns null when the caller passed no status, so the check below falls
        // back to "0".
        stauts = getIntent().getStringExtra("stauts");
        // initView must run first because the tab styling below uses the views it binds.
        initView();
        // Only "1", "2" and "3" restyle the tabs here. "0" or any other non-empty value leaves the
        // tab views as the layout inflated them, and that value is still sent as the status.
        if (stauts != null && !stauts.equals("")) {
            if (stauts.equals("1")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.VISIBLE);
                warehousexianyi.setVisibility(View.GONE);
                jjxianyi.setVisibility(View.GONE);
                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#09C1B5"));
                textwarehouse.setTextColor(Color.parseColor("#333333"));
                textjj.setTextColor(Color.parseColor("#333333"));
            } else if (stauts.equals("2")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.GONE);
                warehousexianyi.setVisibility(View.VISIBLE);
                jjxianyi.setVisibility(View.GONE);
                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#333333"));
                textwarehouse.setTextColor(Color.parseColor("#09C1B5"));
                textjj.setTextColor(Color.parseColor("#333333"));
            } else if (stauts.equals("3")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.GONE);
                warehousexianyi.setVisibility(View.GONE);
                jjxianyi.setVisibility(View.VISIBLE);
                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#333333"));
                textwarehouse.setTextColor(Color.parseColor("#333333"));
                textjj.setTextColor(Color.parseColor("#09C1B5"));
            }
        } else {
            stauts = "0";
        }
        // The dialog must exist before requestData, whose offline branch dismisses it.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }

    /**
     * 页面空间的加载
     */
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        zwsj = findViewById(R.id.zwsj);
        textselling = findViewById(R.id.textselling);
        sellingxian = findViewById(R.id.sellingxian);
        tv_selling = findViewById(R.id.tv_selling);
        textloadding = findViewById(R.id.textloadding);
        loaddingxianyi = findViewById(R.id.loaddingxianyi);
        tv_loadding = findViewById(R.id.tv_loadding);
        textwarehouse = findViewById(R.id.textwarehouse);
        warehousexianyi = findViewById(R.id.warehousexianyi);
        tv_warehouse = findViewById(R.id.tv_warehouse);
        textjj = findViewById(R.id.textjj);
        jjxianyi = findViewById(R.id.jjxianyi);
        tv_gg = findViewById(R.id.tv_gg);
        eventshowrecyler = findViewById(R.id.eventshowrecyler);
        iv_back.setOnClickListener(this);
        tv_selling.setOnClickListener(this);
        tv_loadding.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_gg.setOnClickListener(this);
        //创建recycler对象
        eventShowRegAdapter = new EventShowRegAdapter(this);
        eventshowrecyler.setAdapter(eventShowRegAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        //设置线性布局
        eventshowrecyler.setLayoutManager(mLayoutManager);
        eventshowrecyler.setRefreshProgressStyle(22);//设置下拉刷新进度样式
        eventshowrecyler.setLoadingMoreProgressStyle(22);//设置上拉加载进度样式
        eventshowrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Load-more is disabled, so only pull-to-refresh triggers a new request.
        eventshowrecyler.setLoadingMoreEnabled(false);
        eventshowrecyler.loadMoreComplete();
        //设置刷新
        eventshowrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // A refresh re-requests the currently selected status, because requestData reads
                // stauts.
                requestData();
                // refreshComplete is called right after the request is queued, not when the
                // response arrives, so the pull indicator closes at once.
                eventshowrecyler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                eventshowrecyler.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_selling:
                // stauts is set before requestData so the URL carries the new tab's code, for
                // example "&status=0".
                stauts = "0";
                try {
                    // The previous dialog is dismissed and a new one is shown, so only one loading
                    // dialog stays on screen while the new tab loads.
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.VISIBLE);
                    loaddingxianyi.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#09C1B5"));
                    textloadding.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_loadding:
                stauts = "1";
                try {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    loaddingxianyi.setVisibility(View.VISIBLE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textloadding.setTextColor(Color.parseColor("#09C1B5"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_warehouse:
                stauts = "2";
                try {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    loaddingxianyi.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.VISIBLE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textloadding.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#09C1B5"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_gg:
                stauts = "3";
                try {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    loaddingxianyi.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.VISIBLE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textloadding.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#09C1B5"));
                    requestData();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // With no network, no request is made; only a toast is shown and the dialog is closed.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // The market id comes from SpUtil under key "market_id" and defaults to an empty
            // string. For stauts "2" the query holds "&status=2", followed by whatever
            // XingZhengURl.xzurl() returns.
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcSubController/GetSignUpInfo?&marketId="
                    + (String) SpUtil.get("market_id", "") + "&status=" + stauts + XingZhengURl.xzurl();
            Log.e("aaa", "-------周年满减活动url-------" + url);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            // enqueue runs the call on an OkHttp worker thread, so both callbacks below post codes
            // to mhandler instead of touching views.
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    //请求数据失败
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // The body can be read only once, so it is kept in res and used for both
                        // the log and the parsing.
                        String res = response.body().string();
                        Log.e("aaa", "周年满减活动数据" + res);
                        JSONObject jsonObject = new JSONObject(res);
                        String code = jsonObject.getString("code");
                        // Only the code "10000" counts as success; any other code routes the
                        // server's "message" text to case 2.
                        if ("10000".equals(code)) {
                            //请求数据成功
                            String resultCode = jsonObject.getString("resultCode");
                            // The anonymous TypeToken subclass keeps the generic
                            // List<EventShowRegBean> type at runtime, which Gson needs to build
                            // typed elements despite erasure.
                            Type type_eventShowRegBean = new TypeToken<List<EventShowRegBean>>() {
                            }.getType();
                            eventshowreglistbean = (List<EventShowRegBean>) JsonUtil.parseJsonToList(resultCode, type_eventShowRegBean);
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        } else {
                            // This assigns the activity's message field, not the local Message
                            // objects, so case 2 can show the text.
                            message = jsonObject.getString("message");
                            Message message2 = new Message();
                            message2.what = 2;
                            mhandler.sendMessage(message2);
                        }
                    } catch (JSONException e) {
                        // A missing key or a malformed body throws JSONException, which is
                        // reported to the user the same way as a connection failure.
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);

                    }

                }
            });
        }
    }
}
