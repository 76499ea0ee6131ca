/*
 * Shows a server-fetched list for one of three status values ("1", "2", "3"), picked by pairs of
 * tab views, and reloads it on a tab click or on pull-to-refresh. requestData builds the query
 * from the stored market_id and the current stauts, then enqueues an OkHttp call. The callback
 * runs off the main thread, so it only stores results in the redlistbean or message fields and
 * posts a what code to mhandler. mhandler then updates the adapter on the main thread and
 * dismisses the progress dialog. A dialog must exist before requestData runs, because every
 * outcome, including the offline early return, dismisses it.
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
import com.valsalix.ypd.adapter.OpenRedRecyclerAdapter;
import com.valsalix.ypd.bean.OpenRedListBean;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRedActivity extends Activity implements View.OnClickListener {
private RelativeLayout iv_back,tv_selling,tv_warehouse,tv_gg;
private TextView textselling,textwarehouse;
    private TextView sellingxian,warehousexianyi,textjj,jjxianyi;
    private RelativeLayout new_open_activity;
    private RelativeLayout zwsj;
    private String url;
    /**
     * Query status sent as the status parameter and also handed to the adapter's setData. Tab
     * clicks set it to "1", "2" or "3"; pull-to-refresh reuses whatever value it holds.
     */
    public String stauts="1";
    /**
     * message is written by the network callback and read by mhandler case 2; jinxingzhong is not
     * touched here.
     */
    private java.lang.String message,jinxingzhong;
    private XRecyclerView openredrecyler;
    /**
     * Replaced wholesale by each successful response on the OkHttp thread, then read by mhandler
     * case 1.
     */
    private List<OpenRedListBean> redlistbean;
    private LinearLayoutManager mLayoutManager;
    private OpenRedRecyclerAdapter openRedRecyclerAdapter;
    /**
     * Each tab click replaces this dialog. mhandler dismisses whichever instance is current when
     * its message arrives.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Message codes: 1 means a list was parsed into redlistbean, 2 means the server answered with
     * a non-success code and text in message, 3 means the connection or the JSON parsing failed.
     * Every branch ends by dismissing the current dialog.
     */
    final Handler mhandler = new Handler()
    {
      public void handleMessage(Message msg)
      {
         super.handleMessage(msg);
          switch (msg.what) {
              case 1:
            // The two colours differ only in alpha. "#00eaeef4" is the same colour fully
            // transparent, so an empty result shows whatever lies behind the list.
            if(redlistbean.size()>0){
                openredrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                // clearr runs in both branches, so an empty response still goes through the
                // adapter before the dialog is closed.
                openRedRecyclerAdapter.clearr();
                openRedRecyclerAdapter.setData(redlistbean,stauts);
                progressDrawableAlertDialog.dismiss();
            }else{
                openredrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                openRedRecyclerAdapter.clearr();
                progressDrawableAlertDialog.dismiss();
            }
                  break;
              case 2:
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

        setContentView(R.layout.activity_open_red);
        initView();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
        // Shown before the request, so an offline requestData() dismisses a dialog that is
        // already showing.
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }


    /**
     * Binds the views and routes every click to onClick. Each status has both a RelativeLayout and
     * the TextViews inside it registered, so a tap anywhere on a tab lands on one of the paired
     * cases.
     */
    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        tv_selling=(RelativeLayout) findViewById(R.id.tv_selling);
        tv_warehouse=(RelativeLayout) findViewById(R.id.tv_warehouse);
        tv_gg=(RelativeLayout) findViewById(R.id.tv_gg);
        openredrecyler=(XRecyclerView) findViewById(R.id.openredrecyler);
        new_open_activity=(RelativeLayout) findViewById(R.id.new_open_activity);
        iv_back.setOnClickListener(this);
        tv_selling.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_gg.setOnClickListener(this);
        new_open_activity.setOnClickListener(this);

        textselling=(TextView) findViewById(R.id.textselling);
        zwsj=(RelativeLayout) findViewById(R.id.zwsj);
        textselling.setOnClickListener(this);
        sellingxian=(TextView) findViewById(R.id.sellingxian);
        sellingxian.setOnClickListener(this);
        textwarehouse=(TextView) findViewById(R.id.textwarehouse);
        textwarehouse.setOnClickListener(this);
        warehousexianyi=(TextView) findViewById(R.id.warehousexianyi);
        warehousexianyi.setOnClickListener(this);
        textjj=(TextView) findViewById(R.id.textjj);
        textjj.setOnClickListener(this);
        jjxianyi=(TextView) findViewById(R.id.jjxianyi);
        jjxianyi.setOnClickListener(this);
        openRedRecyclerAdapter = new OpenRedRecyclerAdapter(this);
        openredrecyler.setAdapter(openRedRecyclerAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        openredrecyler.setLayoutManager(mLayoutManager);

        openredrecyler.setRefreshProgressStyle(22);
        openredrecyler.setLoadingMoreProgressStyle(22);
        openredrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Only pull-to-refresh is active; onLoadMore just ends the footer state.
        openredrecyler.setLoadingMoreEnabled(false);
        openredrecyler.loadMoreComplete();

        openredrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the current stauts. refreshComplete runs as soon as the call is
                // enqueued, not when the response comes back.
                requestData();
                openredrecyler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                openredrecyler.loadMoreComplete();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // This check comes before the switch, so while offline every click, back included, only
        // shows the toast.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // Cases come in pairs that behave the same: textselling and tv_selling give status "1",
        // textwarehouse and tv_warehouse give "2", textjj and tv_gg give "3". Each pair swaps in a
        // fresh dialog, shows only its own indicator line, colours its own label with the active
        // colour, then calls requestData.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textselling:
                stauts = "1";
                try {
                    // The earlier dialog is dismissed before a new one is built on every tab
                    // click, since the handler only ever dismisses the newest one.
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.VISIBLE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#0090EA"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                }
                catch (Exception e) {
                }
                break;
            // Same steps as textselling, for the surrounding tab view.
            case R.id.tv_selling:
                stauts = "1";
                try {

                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.VISIBLE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#0090EA"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                }
                catch (Exception e) {
                }
                break;
            // Status "2": only warehousexianyi is visible and textwarehouse gets the active
            // colour.
            case R.id.textwarehouse:
                stauts="2";
                try
                {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.VISIBLE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#0090EA"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                }
                catch (Exception e)
                {
                }
                break;
            case R.id.tv_warehouse:
                stauts="2";
                try
                {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.VISIBLE);
                    jjxianyi.setVisibility(View.GONE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#0090EA"));
                    textjj.setTextColor(Color.parseColor("#333333"));
                    requestData();
                }
                catch (Exception e)
                {
                }
                break;
            // Status "3": only jjxianyi is visible and textj gets the active colour.
            case R.id.textjj:
                stauts="3";
                try
                {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.VISIBLE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#0090EA"));
                    requestData();
                }
                catch (Exception e)
                {
                }
                break;

            case R.id.tv_gg:
                stauts="3";
                try
                {
                    progressDrawableAlertDialog.dismiss();
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(OpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    sellingxian.setVisibility(View.GONE);
                    warehousexianyi.setVisibility(View.GONE);
                    jjxianyi.setVisibility(View.VISIBLE);
                    textselling.setTextColor(Color.parseColor("#333333"));
                    textwarehouse.setTextColor(Color.parseColor("#333333"));
                    textjj.setTextColor(Color.parseColor("#0090EA"));
                    requestData();
                }
                catch (Exception e)
                {
                }
                break;
            // Opens NewOpenRedActivity with no extras.
            case R.id.new_open_activity:
                Intent intent = new Intent(OpenRedActivity.this, NewOpenRedActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Precondition: progressDrawableAlertDialog is non-null, since the offline path dismisses it.
     * Example: with market_id "5" stored and stauts "2", the query reads market_id=5&status=2,
     * followed by whatever XingZhengURl.xzurl() appends.
     */
    public void requestData()
    {

        if (!CheckUtil.isNetworkConnected(this))
        {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
            return;
        }
        // stauts is read here, when the URL is built. If market_id was never stored, SpUtil
        // returns "", which leaves the parameter empty.
        url = "http://server.example/marketimportantbusiness/Important/HcMarketRedPackController/selectActiveStatus?&market_id="+ (String) SpUtil.get("market_id", "")+ "&status=" + stauts +XingZhengURl.xzurl();
        Log.e("aaa", "-------红包列表-------" + url);
        // A new client is built for each request. enqueue runs the callbacks on an OkHttp worker
        // thread, not the UI thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e) {
                Message m2 = new Message();
                m2.what =3;
                mhandler.sendMessage(m2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text and then parsed as a JSON object.
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Only code "10000" counts as success. The list itself is the "resultCode"
                    // value, parsed by Gson into OpenRedListBean items.
                    if ("10000".equals(jsonObject.getString("code"))) {
                       redlistbean = (List<OpenRedListBean>) JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<OpenRedListBean>>() {
                       }.getType());
                        Log.e("aaa", "resultCode数据" + redlistbean);
                        Message m1 = new Message();
                        m1.what =1;
                        mhandler.sendMessage(m1);
                    }
                    else{
                        // For any other code, the server's "message" text is stored for mhandler
                        // to toast.
                        message = jsonObject.getString("message");
                        Message m6 = new Message();
                        m6.what =2;
                        mhandler.sendMessage(m6);
                    }
                } catch (JSONException e) {
                        // Malformed JSON is reported with the same what=3 as a connection failure.
                        Message m3 = new Message();
                        m3.what =3;
                        mhandler.sendMessage(m3);
                }
            }
        });
    }
}
