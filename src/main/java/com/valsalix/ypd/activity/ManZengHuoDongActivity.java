/*
 * Lists the activity's records from a server endpoint, filtered by one of three tab types, and
 * lets the user open a publish screen. onCreate wires the views through init, shows a loading
 * dialog and calls requestData, which builds a URL from the stored token, the current stauts and
 * the app version and sends it with OkHttp. The OkHttp callback runs off the main thread, so it
 * only stores the parsed list in supermarker and posts a code to mhandler. mhandler then updates
 * the list, ends the pull-to-refresh and closes the dialog on the main thread. Tab clicks,
 * pull-to-refresh and a 1000/1000 result from the publish screen all lead back into requestData.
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
import com.valsalix.ypd.adapter.ManZenghuodongAdapter;
import com.valsalix.ypd.bean.MzhdoneBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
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

public class ManZengHuoDongActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;

    private RelativeLayout zwsj;

    /**
     * Pull-to-refresh list; a refresh reloads through requestData, and load-more is turned off in
     * init.
     */
    private XRecyclerView budanrecyler;
    private LinearLayoutManager mLayoutManager;
    private ManZenghuodongAdapter mAdapter;

    private String url;

    /**
     * Three tab containers, each paired with a text label whose color marks the active tab and a
     * marker view (the xian/xianyi fields) that is visible only for the active tab.
     */
    private RelativeLayout tv_selling;
    private RelativeLayout tv_warehouse;
    private RelativeLayout tv_jj;
    private TextView sellingxian;
    private TextView warehousexianyi;
    private TextView jjxianyi;
    private RelativeLayout bdre;
    private TextView textselling;
    private TextView textwarehouse;
    private TextView textjj;
    /**
     * Type filter sent as the type query parameter: "1", "2" or "3" depending on the tab, starting
     * at "1" to match the first tab; mhandler also passes it to each new adapter.
     */
    public String stauts = "1";

    /**
     * Loading dialog; replaced by a new instance on each tab click and dismissed by every outcome
     * of requestData, so it must exist before the first requestData call.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manzenghuodong);
        init();

        // The dialog is created before requestData because the offline branch there dismisses it;
        // reversing the order would dereference a null field.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    public void init() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        zwsj = (RelativeLayout) findViewById(R.id.zwsj);
        budanrecyler = (XRecyclerView) findViewById(R.id.budanrecyler);
        mLayoutManager = new LinearLayoutManager(this);
        budanrecyler.setLayoutManager(mLayoutManager);
        budanrecyler.setRefreshProgressStyle(22);
        budanrecyler.setLoadingMoreProgressStyle(22);
        budanrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Paging is off and onLoadMore below is empty, so each request replaces the whole list.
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
        bdre = (RelativeLayout) findViewById(R.id.bdre);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_selling.setOnClickListener(this);
        tv_warehouse.setOnClickListener(this);
        tv_jj.setOnClickListener(this);
        bdre.setOnClickListener(this);
    }

    /**
     * Latest parsed list; it is assigned on the OkHttp callback thread before the message is
     * posted, and mhandler reads it on the main thread.
     */
    private List<MzhdoneBean> supermarker;

    @Override
    public void onClick(View v) {
        // The network check runs before the switch, so an offline tap on any of the four views,
        // including the publish button, only shows a toast.
        if (!CheckUtil.isNetworkConnected(ManZengHuoDongActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selling:
                stauts = "1";
                try {
                    // Each tab dismisses the current dialog before showing a fresh one, so the old
                    // one is not left on screen. It then colors its own label blue, shows only its
                    // own marker and reloads with the new stauts. Exceptions are swallowed, so a
                    // failure midway leaves the tab partly switched and not reloaded.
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
            case R.id.tv_warehouse:
                stauts = "2";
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
            case R.id.tv_jj:
                stauts = "3";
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
                } catch (Exception e) {

                }
                break;
            case R.id.bdre:
                Intent intent = new Intent(ManZengHuoDongActivity.this, FaBuManZhengHuodongActivity.class);
                // Request code 1000 is matched in onActivityResult; the list reloads only if the
                // publish screen also returns result code 1000.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1000; any other result, such as RESULT_CANCELED (0), skips the
        // reload.
        if (requestCode == 1000 && resultCode == 1000) {
            try {
                requestData();
            } catch (Exception e) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts consecutive failures across requests and is reset only when a response arrives. After
     * one request gives up at 2, the next failure of a later request reports at once without
     * retrying.
     */
    private int retryCount = 0;

    /**
     * Built on the main thread with the no-arg constructor, so it is bound to the main looper and
     * handleMessage may touch views. Code 1 means success; code 3 covers every failure.
     */
    final Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null list only ends the refresh, while a non-null list, even an empty one,
                    // gets a new adapter. The adapter receives stauts as it is when the message is
                    // handled, not when the request was sent.
                    if (supermarker != null) {
                        if (supermarker.size() > 0) {
                            budanrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                        } else {
                            // Alpha 00 makes the background fully transparent for an empty list,
                            // so whatever sits behind the list shows through; a non-empty list
                            // gets the opaque gray-blue.
                            budanrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        }
                        mAdapter = new ManZenghuodongAdapter(ManZengHuoDongActivity.this, stauts, supermarker);
                        budanrecyler.setAdapter(mAdapter);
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
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    /**
     * Starts one asynchronous load for the current stauts and returns at once; results arrive
     * through mhandler. When offline it ends the refresh and dismisses the dialog itself, since no
     * message will follow.
     */
    public void requestData() {
        if (!CheckUtil.isNetworkConnected(ManZengHuoDongActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            budanrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
            return;
        }
        // The token comes from SpUtil with an empty default. The query is rebuilt on every call,
        // so it always carries the current stauts.
        url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManZengController/ctrl?&token=" + (String) SpUtil.get("token", "")
                + "&type=" + stauts + "&version=" + VersionUtil.getLocalVersion(this) + XingZhengURl.xzurl();
        Log.e("aaa","---满赠活动列表-------type=" + stauts);
        // A new OkHttpClient is made per request, and the retry below reuses this same client.
        final OkHttpClient client = new OkHttpClient();
        //创建请求对象
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The first failure makes retryCount 1, which is below 2, so one retry is sent; a
                // second failure makes it 2 and posts code 3. The retry URL carries token, type
                // and the xzurl suffix but no version parameter, and it re-enqueues this same
                // callback.
                retryCount++;
                if (retryCount < 2) {
                    url = "https://api.example/marketimportantbusiness/ImportantBusiness/MarketManZengController/ctrl?&token=" + (String) SpUtil.get("token", "")
                            + "&type=" + stauts + "&version=" + XingZhengURl.xzurl();
                    Call retryCall = client.newCall(new Request.Builder().url(url).build());
                    retryCall.enqueue(this);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    retryCount = 0;
                    // Reading the body as a string consumes it. An IOException here is thrown to
                    // OkHttp and does not become code 3, since only JSONException is caught.
                    String inAdStr = response.body().string();
                    JSONObject inAdJson = new JSONObject(inAdStr);
                    // A body that is not JSON or lacks "code" throws JSONException and posts code
                    // 3; only the exact string "10000" counts as success.
                    String inAdCodeStr = inAdJson.getString("code");
                    if ("10000".equals(inAdCodeStr)) {

                        // The list is read from the "resultCode" key, not "code"; if that key is
                        // missing, the JSONException path posts code 3.
                        supermarker = (List<MzhdoneBean>) JsonUtil.parseJsonToList(inAdJson.getString("resultCode"), new TypeToken<List<MzhdoneBean>>(){}.getType());
                        Message message = new Message();
                        message.what = 1;
                        mhandler.sendMessage(message);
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
        };
        call.enqueue(callback);
    }
}
