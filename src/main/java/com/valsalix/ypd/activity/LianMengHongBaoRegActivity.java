/*
 * Shows a list of enrollment entries for one market, split into four tabs that set a status code
 * from "0" to "3". Each tab click highlights its tab, shows a loading dialog and calls
 * requestData. requestData sends an asynchronous OkHttp GET whose callback runs off the UI thread,
 * so it only stores the parsed list or error text in fields and posts a what-code to mhandler.
 * mhandler then updates the views on the main thread. Tapping a row opens
 * LianMengHongBaoDetailsActivity with that row's values.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.LianMengHongBaoRegAdapter;
import com.valsalix.ypd.bean.LianMengHongBaoRegBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LianMengHongBaoRegActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back, zwsj,tv_selling, tv_loadding, tv_warehouse, tv_gg;
    private TextView textselling,sellingxian , warehousexianyi, loaddingxianyi, jjxianyi;
    private TextView textloadding, textwarehouse, textjj;
    /**
     * url is rebuilt on every request. message holds the server's error text between the network
     * callback and mhandler's case 2.
     */
    private String url, message;
    private XRecyclerView eventshowrecyler;
    private ImageView sujutubiao;
    /**
     * Tab code sent as the "status" query parameter, with "0" for tv_selling, "1" for tv_loadding,
     * "2" for tv_warehouse and "3" for tv_gg.
     */
    private String status = "0";
    /**
     * Written by the OkHttp callback thread and read by mhandler after the message is posted, so
     * the list is complete before the handler sees it.
     */
    private List<LianMengHongBaoRegBean> lianmenghongbaoregbean;
    private LianMengHongBaoRegAdapter lianmenghongbaoregAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced with a new instance on each tab click. Any path that reaches mhandler or the
     * no-network branch dismisses whichever instance is current.
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_meng_hong_bao_reg);
        // The extra key is read as "stauts", so the caller must use that same spelling or the
        // value will be null.
        status = getIntent().getStringExtra("stauts");
        initView();
        // Only "1", "2" and "3" restyle the tabs here. A value of "0" or any other value keeps the
        // layout's initial styling. Null or empty becomes "0" so the request still carries a
        // status.
        if (status != null && !status.equals("")) {
            if (status.equals("1")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.VISIBLE);
                warehousexianyi.setVisibility(View.GONE);
                jjxianyi.setVisibility(View.GONE);

                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#09C1B5"));
                textwarehouse.setTextColor(Color.parseColor("#333333"));
                textjj.setTextColor(Color.parseColor("#333333"));
            }
            else if (status.equals("2")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.GONE);
                warehousexianyi.setVisibility(View.VISIBLE);
                jjxianyi.setVisibility(View.GONE);

                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#333333"));
                textwarehouse.setTextColor(Color.parseColor("#09C1B5"));
                textjj.setTextColor(Color.parseColor("#333333"));
            }
            else if (status.equals("3")) {
                sellingxian.setVisibility(View.GONE);
                loaddingxianyi.setVisibility(View.GONE);
                warehousexianyi.setVisibility(View.GONE);
                jjxianyi.setVisibility(View.VISIBLE);

                textselling.setTextColor(Color.parseColor("#333333"));
                textloadding.setTextColor(Color.parseColor("#333333"));
                textwarehouse.setTextColor(Color.parseColor("#333333"));
                textjj.setTextColor(Color.parseColor("#09C1B5"));
            }
        }
        else {
            status = "0";
        }
        // Created before requestData, because its no-network branch and every mhandler case call
        // dismiss on this field. It is not shown for this first load.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);

        requestData();
    }

    private void initView() {
        iv_back = (RelativeLayout)findViewById(R.id.iv_back);
        zwsj = (RelativeLayout)findViewById(R.id.zwsj);
        textselling = (TextView)findViewById(R.id.textselling);
        sellingxian = (TextView)findViewById(R.id.sellingxian);
        tv_selling = (RelativeLayout)findViewById(R.id.tv_selling);
        textloadding = (TextView)findViewById(R.id.textloadding);
        loaddingxianyi = (TextView)findViewById(R.id.loaddingxianyi);
        tv_loadding = (RelativeLayout)findViewById(R.id.tv_loadding);
        textwarehouse = (TextView)findViewById(R.id.textwarehouse);
        warehousexianyi = (TextView)findViewById(R.id.warehousexianyi);
        tv_warehouse = (RelativeLayout)findViewById(R.id.tv_warehouse);
        textjj = (TextView)findViewById(R.id.textjj);
        jjxianyi = (TextView)findViewById(R.id.jjxianyi);
        tv_gg = (RelativeLayout)findViewById(R.id.tv_gg);
        eventshowrecyler = (XRecyclerView)findViewById(R.id.eventshowrecyler);
        sujutubiao = (ImageView)findViewById(R.id.sujutubiao);

        iv_back.setOnClickListener(this);
        tv_selling.setOnClickListener(this);
        tv_loadding.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_gg.setOnClickListener(this);

        //显示列表
        lianmenghongbaoregAdapter = new LianMengHongBaoRegAdapter(this);
        eventshowrecyler.setAdapter(lianmenghongbaoregAdapter);
        //给recycleview设置布局分布器
        mLayoutManager = new LinearLayoutManager(this);
        eventshowrecyler.setLayoutManager(mLayoutManager);
        // 22 is passed straight to XRecyclerView as a style code for the refresh and load-more
        // indicators.
        eventshowrecyler.setRefreshProgressStyle(22);//设置下拉刷新样式
        eventshowrecyler.setLoadingMoreProgressStyle(22);//加载更多样式
        eventshowrecyler.setArrowImageView(R.mipmap.pullup_icon_big);//设置刷新箭头的样式
        // Paging is off. Every load fetches the whole list for the current status, and onLoadMore
        // only ends the footer animation.
        eventshowrecyler.setLoadingMoreEnabled(false);
        eventshowrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
                // refreshComplete runs right after the request is queued, not when data arrives.
                // mhandler also calls it on the empty and error paths.
                eventshowrecyler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                //上滑加载更多
                eventshowrecyler.loadMoreComplete();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_selling:
                try {
                    // Each tab case follows the same order: set status first so requestData builds
                    // the URL for this tab, swap in a fresh loading dialog, move the indicator and
                    // the #09C1B5 highlight to this tab, then request. Any exception inside the
                    // block is caught and ignored, so the click simply stops there.
                    status = "0";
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

                }catch (Exception e){
                }
                break;
            case R.id.tv_loadding:
                try {
                    status = "1";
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

                }catch (Exception e){
                }
                break;
            case R.id.tv_warehouse:
                try {
                    status = "2";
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

                }catch (Exception e){
                }
                break;
            case R.id.tv_gg:
                try {
                    status = "3";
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

                }catch (Exception e){
                }
                break;
        }
    }

    /**
     * 活动列表数据请求
     */
    public void requestData() {

        // Without a network the method returns before building a request, so the list keeps its
        // old contents and only the toast and dismissal happen.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
            return;
        }

        // marketId comes from SpUtil under "market_id", with "" when unset. status is the current
        // tab code, and XingZhengURl.xzurl() is appended unchanged. For example, market "5" on tab
        // "2" gives ...GetEnrollList?marketId=5&status=2 followed by that suffix.
        url = "https://api.example/marketimportantbusiness/marketimportantbusiness/AllianceRedPack/GetEnrollList?marketId="
                + (String) SpUtil.get("market_id", "") + "&status=" + status + XingZhengURl.xzurl();

        Log.e("aaa", "------联盟红包活动报名url-------" + url);

        // A new OkHttpClient is built for every request, including pull-to-refresh and each tab
        // click.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // what-code 3 stands for a transport failure and shares its handling with a JSON
                // parse error.
                Message message = new Message();
                message.what = 3;
                mhandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body string is read once and parsed as JSON with a "code" field. Only
                    // "10000" counts as success.
                    String json = response.body().string();
                    Log.e("aaa", "周年满减活动数据" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("10000".equals(code)) {
                        String resultCode = jsonObject.getString("resultCode");
                        // "resultCode" is read as a string and parsed by JsonUtil into a list of
                        // LianMengHongBaoRegBean. mhandler's case 1 reads the list right after
                        // this.
                        lianmenghongbaoregbean = JsonUtil.parseJsonToList(resultCode, new TypeToken<List<LianMengHongBaoRegBean>>() {
                        }.getType());

                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);

                    } else {
                        // This assigns the String field, because the local Message named message
                        // is only declared on the next line. mhandler's case 2 shows this text in
                        // a toast.
                        message = jsonObject.getString("message");
                        Message message = new Message();
                        message.what = 2;
                        mhandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing "code", "resultCode" or "message" key lands
                    // here and is reported as what-code 3.
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                    return;
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity,
     * which is the main thread. Its messages therefore run where view updates are allowed.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 with rows shows the list and replaces the adapter's contents. Case 1
                    // with no rows clears the adapter and shows the empty image instead.
                    if (lianmenghongbaoregbean.size() > 0) {
                        eventshowrecyler.setVisibility(View.VISIBLE);
                        sujutubiao.setVisibility(View.GONE);

                        lianmenghongbaoregAdapter.clearr();
                        lianmenghongbaoregAdapter.setData(lianmenghongbaoregbean);
                        progressDrawableAlertDialog.dismiss();

                        // The row click listener is set again on every successful load. It
                        // forwards the three strings the adapter passes back as the extras the
                        // details screen reads.
                        lianmenghongbaoregAdapter.setmSetClicklistener(new LianMengHongBaoRegAdapter.setClicklistener() {
                            @Override
                            public void success(String sign, String redpack_threshold, String market_subsidy) {
                                Intent intent = new Intent(LianMengHongBaoRegActivity.this, LianMengHongBaoDetailsActivity.class);
                                intent.putExtra("sign", sign);
                                intent.putExtra("redpack_threshold",redpack_threshold);
                                intent.putExtra("market_subsidy",market_subsidy);
                                startActivity(intent);
                            }
                        });
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        sujutubiao.setImageResource(R.mipmap.shopr_nul1l_img1);
                        sujutubiao.setVisibility(View.VISIBLE);
                        eventshowrecyler.refreshComplete();
                        lianmenghongbaoregAdapter.clearr();
                        progressDrawableAlertDialog.dismiss();
                    }
                    break;
                // Case 2 means the server answered with a code other than "10000". It shows the
                // empty state and the server's message but keeps the rows that were already
                // loaded.
                case 2:
                    zwsj.setVisibility(View.VISIBLE);
                    sujutubiao.setImageResource(R.mipmap.shopr_nul1l_img1);
                    sujutubiao.setVisibility(View.VISIBLE);
                    eventshowrecyler.refreshComplete();
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();
                    break;
                // Case 3 means a network failure or unreadable JSON. It shows the empty state with
                // a fixed failure toast and, like case 2, does not clear the adapter.
                case 3:
                    zwsj.setVisibility(View.VISIBLE);
                    sujutubiao.setImageResource(R.mipmap.shopr_nul1l_img1);
                    sujutubiao.setVisibility(View.VISIBLE);
                    eventshowrecyler.refreshComplete();
                    ToastUtil.showShort("连接服务器失败!");
                    progressDrawableAlertDialog.dismiss();
                    break;
            }
        }
    };
}
