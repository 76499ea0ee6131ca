/*
 * Shows a list of first-order flash-sale entries fetched from the server, filtered by one of three
 * tabs whose choice is kept in stauts as "1", "2" or "3". onCreate builds the views, opens a
 * loading dialog and calls requestData. Tab clicks, pull-to-refresh and a 1000/1000 activity
 * result call requestData again. requestData sends an OkHttp GET, retries once on network failure,
 * and posts message 1 (list parsed) or 3 (failure) to mhandler, which updates the list and closes
 * the dialog on the main thread. The dialog field, stauts and supermarker are shared by the click,
 * request and handler paths.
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
import com.valsalix.ypd.adapter.ShouDanMiaoShaAdapter;
import com.valsalix.ypd.bean.SDMSBean;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouDanMiaoShaActivity extends Activity implements View.OnClickListener{
    private RelativeLayout iv_back,tv_selling,tv_warehouse,tv_jj;
    /**
     * Tab filter sent as the type parameter and handed to the adapter; "1" is the tab shown on
     * start, matching the first branch of onClick.
     */
    public String stauts="1";
    /**
     * Counts failed attempts in a request chain; onFailure increments it and onResponse sets it
     * back to zero, while requestData itself does not reset it.
     */
    private  int retryCount = 0;
    private LinearLayoutManager mLayoutManager;
    private ShouDanMiaoShaAdapter mAdapter;
        private TextView sellingxian,warehousexianyi,jjxianyi;
    private TextView textselling,textwarehouse,textjj;
    private String url;
    /**
     * Last list parsed from the server; it is written on the OkHttp thread and read by mhandler,
     * and it keeps its old value when parsing fails.
     */
    private List<SDMSBean> supermarker;
    private XRecyclerView budanrecyler;
    /**
     * Loading dialog closed by mhandler and requestData; only the instance held here at that
     * moment is dismissed.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoudanmiaoshalist);
        init();
        // The dialog must exist before requestData runs, because the no-network branch dismisses
        // it straight away.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();


    }
    public void init() {
        iv_back =  findViewById(R.id.iv_back);
        budanrecyler =  findViewById(R.id.budanrecyler);
        mLayoutManager = new LinearLayoutManager(this);
        budanrecyler.setLayoutManager(mLayoutManager);
        budanrecyler.setRefreshProgressStyle(22);
        budanrecyler.setLoadingMoreProgressStyle(22);
        budanrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Only pull-to-refresh is used; each request replaces the whole list, so onLoadMore is
        // left empty.
        budanrecyler.setLoadingMoreEnabled(false);
        budanrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_selling.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_jj.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each tab sets stauts, swaps in a fresh loading dialog, marks its own underline and text
        // colour as selected and the other two as unselected, then reloads; exceptions inside a
        // branch are caught and ignored.
        switch (view.getId()){
            case R.id.tv_selling:
                stauts="1";
                try {
                    // The previous dialog is dismissed before a new one replaces it in this field,
                    // since the handler dismisses only the one held here.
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
                }catch (Exception e){

                }
                break;
            case R.id.tv_warehouse:
                stauts="2";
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
                }catch (Exception e){

                }
                break;
            case R.id.tv_jj:
                stauts="3";
                try {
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
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code and result code of 1000 together trigger a reload; any other result
        // passes straight to the superclass.
        if(requestCode==1000&&resultCode==1000) {
            try {
                requestData();
            }catch (Exception e){

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views; what 1 means a parsed success, what 3 a failure after retries or a rejected reply.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // supermarker stays null until a reply has parsed; in that case only the
                    // refresh spinner is stopped.
                    if (supermarker != null) {
                        // A non-empty list gets an opaque background; an empty one gets the same
                        // colour with alpha 00, which is fully transparent.
                        if(supermarker.size()>0){
                            budanrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                        }else {
                            budanrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        }
                        // A new adapter is built each time so it receives the current stauts
                        // together with the list.
                        budanrecyler.setAdapter(new ShouDanMiaoShaAdapter(ShouDanMiaoShaActivity.this,stauts,supermarker));
                        budanrecyler.refreshComplete();
                    } else {
                        budanrecyler.refreshComplete();
                    }
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        budanrecyler.refreshComplete();
                        progressDrawableAlertDialog.dismiss();
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };


    public void requestData(){
        // With no network no request is sent; the toast is shown and the spinner and dialog are
        // closed directly here.
        boolean b = CheckUtil.isNetworkConnected(this);
        if (!b) {
            ToastUtil.showShort("网络连接失败！");
            budanrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        } else {
            String token = (String) SpUtil.get("token", "");
            // The saved token and the current stauts are read at call time, so the request carries
            // whichever tab is selected when it is sent.
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketShouDanMiaoShaController/ctrl?&token=" + token + "&type="+stauts+ XingZhengURl.xzurl();
            Log.e("aaa", "-----首单立减------" + stauts);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 当前尝试请求次数加一
                    retryCount ++;
                    // With a limit of 2, the first failure (count 1) sends one more request and
                    // the second (count 2) posts message 3; the rebuilt URL reads stauts again, so
                    // it follows a tab change made in between.
                    if (retryCount < 2) {
                        //重新请求
                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketShouDanMiaoShaController/ctrl?&token=" + (String) SpUtil.get("token", "") + "&type="+stauts+ XingZhengURl.xzurl();
                        Request request = new Request.Builder()
                                .url(url)
                                .build();
                        Call call1 = okHttpClient.newCall(request);
                        // The same callback object is enqueued again, so a failed retry returns to
                        // this method and shares retryCount.
                        call1.enqueue(this);
                    } else {
                        //超过最多请求次数，停止请求
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        //请求成功，将次数重置
                        retryCount = 0;
                        // The response body can be consumed only once; it is read whole as a
                        // string before JSON parsing.
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        // Only code "10000" counts as success; any other code posts message 3, and
                        // a missing code key throws JSONException, which also posts message 3.
                        boolean equals = "10000".equals(jsonObject.getString("code"));
                        if (equals) {
                            try {
                                String resultCode = jsonObject.getString("resultCode");
                                Type type = new TypeToken<List<SDMSBean>>() {
                                }.getType();
                                // resultCode holds the JSON list of entries; if it is missing or
                                // fails to parse, the exception is ignored and message 1 still
                                // redraws the previous supermarker.
                                supermarker= (List<SDMSBean>) JsonUtil.parseJsonToList(resultCode,type);
                            }catch (Exception e){

                            }
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    }catch (JSONException e){
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
            });
        }
    }
}
