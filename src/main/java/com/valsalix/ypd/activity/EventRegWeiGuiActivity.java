/*
 * Lists the current market's sign-up records with status 4 and shows an empty-state layout when
 * there are none. requestData queues a GET with status=4, and the callback thread parses the reply
 * into eventshowreglistbean or message. It then posts 1 (rows ready), 2 (server message) or 3
 * (failure) to mhandler, which updates the views on the main thread. Data loads in onCreate and
 * again on pull-to-refresh, and loading more is turned off.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.EventRegWeiGuiAdapter;
import com.valsalix.ypd.bean.EventShowRegBean;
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

public class EventRegWeiGuiActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private XRecyclerView weiguirecycler;
    private LinearLayoutManager mLayoutManager;
    private EventRegWeiGuiAdapter eventRegWeiGuiAdapter;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    private String url;
    private String message;
    /**
     * Written on the OkHttp callback thread before what=1 is posted, and read only by mhandler
     * case 1.
     */
    private List<EventShowRegBean> eventshowreglistbean;
    /**
     * Empty-state layout shown in place of the list when the reply has no rows.
     */
    private RelativeLayout zwsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_reg_wei_gui);
        initView();
        // Created before requestData because the offline branch of requestData dismisses it
        // immediately.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }

    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        zwsj = (RelativeLayout) findViewById(R.id.zwsj);
        iv_back.setOnClickListener(this);
        weiguirecycler = (XRecyclerView) findViewById(R.id.weiguirecycler);
        eventRegWeiGuiAdapter = new EventRegWeiGuiAdapter(this);
        weiguirecycler.setAdapter(eventRegWeiGuiAdapter);
        mLayoutManager = new LinearLayoutManager(EventRegWeiGuiActivity.this);
        weiguirecycler.setLayoutManager(mLayoutManager);
        weiguirecycler.setRefreshProgressStyle(22);
        weiguirecycler.setLoadingMoreProgressStyle(22);
        weiguirecycler.setArrowImageView(R.mipmap.pullup_icon_big);
        // Load-more is disabled, and onLoadMore below only calls loadMoreComplete, so no paging
        // request is ever sent.
        weiguirecycler.setLoadingMoreEnabled(false);
        weiguirecycler.loadMoreComplete();
        weiguirecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
                // requestData only queues the call, so the refresh header closes before the reply
                // arrives; rows change later through mhandler.
                weiguirecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                weiguirecycler.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void requestData() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // The fixed status=4 selects the records this screen lists; the market id comes from
            // market_id (an empty string if unset), followed by the XingZhengURl.xzurl() suffix.
            url = ("http://api.service.example/marketimportantbusiness/ImportantBusiness/HcSubController/GetSignUpInfo?" +
                    "&marketId=" + SpUtil.get("market_id", "") + "&status=4" + XingZhengURl.xzurl());
            Log.e("aaa", "-------周年满减活动驳回url-------" + url);
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            // The callback runs on an OkHttp background thread, so results go through the fields
            // and mhandler, never straight to views.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure maps to code 3, the same as a JSONException below.
                    Message mess = new Message();
                    mess.what = 3;
                    mhandler.sendMessage(mess);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String string1 = response.body().string();
                        Log.e("aaa", "周年满减活动驳回数据" + string1);
                        JSONObject jsonObject = new JSONObject(string1);
                        String code = jsonObject.getString("code");
                        // A "10000" code parses resultCode into EventShowRegBean items and posts
                        // 1; any other code stores message and posts 2; a malformed body or
                        // missing key throws JSONException and posts 3.
                        if ("10000".equals(code)) {
                            eventshowreglistbean = JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<EventShowRegBean>>() {
                            }.getType());
                            Message mess = new Message();
                            mess.what = 1;
                            mhandler.sendMessage(mess);
                        } else {
                            message = jsonObject.getString("message");
                            Message mess = new Message();
                            mess.what = 2;
                            mhandler.sendMessage(mess);
                        }
                    } catch (JSONException e) {
                        Message mess = new Message();
                        mess.what = 3;
                        mhandler.sendMessage(mess);
                    }
                }
            });
        }
    }

    /**
     * Built during activity construction on the main thread, so it uses the main Looper and may
     * update views.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With rows, it shows the list and hides zwsj. With none, it hides the list,
                    // shows zwsj and clears the adapter so the next load starts from no rows.
                    if (eventshowreglistbean.size() > 0) {
                        weiguirecycler.setVisibility(View.VISIBLE);
                        zwsj.setVisibility(View.GONE);
                        eventRegWeiGuiAdapter.clearr();
                        eventRegWeiGuiAdapter.setData(eventshowreglistbean);
                        progressDrawableAlertDialog.dismiss();
                    } else {
                        weiguirecycler.setVisibility(View.GONE);
                        zwsj.setVisibility(View.VISIBLE);
                        eventRegWeiGuiAdapter.clearr();
                        progressDrawableAlertDialog.dismiss();
                    }
                    break;
                case 2:
                    // message was set by the callback before what=2 was posted.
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
}//周年满减驳回
