/*
 * Shows the alliance red-packet list for the stored market. An OkHttp request fetches the list and
 * parses it on the network thread, then hands the outcome to mhandler as a what code (1 data, 2
 * server message, 3 failure), so views are only touched on the main thread. Loads start from
 * onCreate, every onResume, a pull-to-refresh, and any MessageEventTLianmeng whose mobile is "9".
 * Tapping a row opens LianMengHongBaoCreateActivity with that row's values, and the four header
 * entries open LianMengHongBaoRegActivity with a "stauts" extra from "0" to "3".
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.LianMengHongBaoAdapter;
import com.valsalix.ypd.bean.LianMengHongBaoBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventTLianmeng;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LianMengHongBao_activity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private RecyclerView   eventrecycler;
    private RelativeLayout tell_dai;
    private RelativeLayout tell_jin;
    private RelativeLayout tell_yi;
    private TextView       learnmore;
    private ImageView      sujutubiao;
    private LianMengHongBaoAdapter lianmengHongBaoAdapter;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Written by the OkHttp callback thread and read by mhandler case 1; each successful load
     * replaces it with a newly parsed list.
     */
    List<LianMengHongBaoBean>    lianmenghongbaolist;
    /**
     * Server error text, set on the callback thread just before what=2 is posted so mhandler can
     * show it in a toast.
     */
    private              String              message;
    private              String              url;
    private              SmartRefreshLayout  refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_meng_hong_bao_activity);
        EventBus.getDefault().register(this);
        initView();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        eventrecycler = findViewById(R.id.eventrecycler);
        tell_dai = findViewById(R.id.tell_dai);
        tell_jin = findViewById(R.id.tell_jin);
        tell_yi = findViewById(R.id.tell_yi);
        learnmore = findViewById(R.id.learnmore);
        sujutubiao = findViewById(R.id.sujutubiao);
        refreshLayout = findViewById(R.id.refreshLayout);
        iv_back.setOnClickListener(this);
        learnmore.setOnClickListener(this);
        tell_dai.setOnClickListener(this);
        tell_jin.setOnClickListener(this);
        tell_yi.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        // The refresh indicator is finished right after the request is enqueued, not when the
        // response arrives, so the spinner can stop while the load is still running.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            requestData();
            refreshlayout.finishRefresh();
        });
        eventrecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        lianmengHongBaoAdapter = new LianMengHongBaoAdapter(this);
        eventrecycler.setAdapter(lianmengHongBaoAdapter);

        // Called by the adapter for a tapped row; the three strings are forwarded unchanged as
        // extras under the same names.
        lianmengHongBaoAdapter.setMonClicklistener(new LianMengHongBaoAdapter.onClicklistener() {
            @Override
            public void success(String relationId, String sign, String redpack_threshold) {
                Intent intent = new Intent(LianMengHongBao_activity.this, LianMengHongBaoCreateActivity.class);
                intent.putExtra("relationId",relationId);
                intent.putExtra("sign",sign);
                intent.putExtra("redpack_threshold",redpack_threshold);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back :
                finish();
                break;
            case R.id.learnmore :
                Intent intent = new Intent(this, LianMengHongBaoRegActivity.class);
                intent.putExtra("stauts","0");
                startActivity(intent);
                break;
            case R.id.tell_dai :
                Intent intent1 = new Intent(this, LianMengHongBaoRegActivity.class);
                intent1.putExtra("stauts","1");
                startActivity(intent1);
                break;
            case R.id.tell_jin :
                Intent intent2 = new Intent(this, LianMengHongBaoRegActivity.class);
                intent2.putExtra("stauts","2");
                startActivity(intent2);
                break;
            case R.id.tell_yi :
                Intent intent3 = new Intent(this, LianMengHongBaoRegActivity.class);
                intent3.putExtra("stauts","3");
                startActivity(intent3);
                break;
        }
    }
    /**
     * Without a network it only shows a toast and sends no request. Otherwise it enqueues one GET,
     * and every result ends as a message to mhandler rather than as a view update from the OkHttp
     * thread.
     */
    private void requestData() {
        if (!CheckUtil.isNetworkConnected(LianMengHongBao_activity.this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // The market id is read from SpUtil with an empty-string default, and
            // XingZhengURl.xzurl() is appended as the rest of the query.
            url = "https://rider-api.example/marketimportantbusiness/marketimportantbusiness/AllianceRedPack/AllianceActive?marketId="
                    + (String) SpUtil.get("market_id", "") +
                    XingZhengURl.xzurl();
            Log.e("aaa","-------联盟红包报名页面url-------"+url);
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(url).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String repson = response.body().string();
                        Log.e("aaa", "联盟红包报名数据" + repson);
                        JSONObject jsonObject = new JSONObject(repson);
                        String code = jsonObject.getString("code");
                        if ("10000".equals(code)) {
                            String resultCode = jsonObject.getString("resultCode");
                            lianmenghongbaolist = JsonUtil.parseJsonToList(resultCode, new TypeToken<List<LianMengHongBaoBean>>() {
                            }.getType());
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        } else {
                            // This assigns the String field, not the Message declared on the next
                            // line, because that local is not yet in scope here.
                            message = jsonObject.getString("message");
                            Message message = new Message();
                            message.what = 2;
                            mhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message1 = new Message();
                        message1.what = 3;
                        mhandler.sendMessage(message1);
                    }
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }
    /**
     * Only events whose mobile equals "9" start a reload; all others are just logged.
     * ThreadMode.POSTING runs this on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventTLianmeng messageEvent){
        Log.e("aaa","---------messageEvent不不不--------"+messageEvent.getMobile());
        if(messageEvent.getMobile().equals("9")){
            requestData();
        }
    }
    // 判断数据是否为空
    final Handler mhandler = new Handler() {
        // Runs on the main thread, because the no-argument Handler binds to the Looper of the
        // thread that creates the activity. For what=1 with a non-empty list, it hides the
        // empty-state image, clears the adapter and loads the new list. With an empty list it
        // shows the image and clears the adapter, so old rows never survive a reload. Every branch
        // dismisses the progress dialog.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1 :
                    if (lianmenghongbaolist.size() > 0){
                        sujutubiao.setVisibility(View.GONE);
                        eventrecycler.setBackgroundColor(Color.parseColor("#ffffff"));
                        lianmengHongBaoAdapter.clearr();
                        lianmengHongBaoAdapter.setData(lianmenghongbaolist);
                        progressDrawableAlertDialog.dismiss();
                    }else {
                        sujutubiao.setVisibility(View.VISIBLE);
                        // 显示 隐藏   设置底部颜色
                        eventrecycler.setBackgroundColor(Color.parseColor("#ffffff"));
                        lianmengHongBaoAdapter.clearr();
                        progressDrawableAlertDialog.dismiss();
                    }
                    break;
                case 2 : //错误数据返回
                    ToastUtil.showShort(message);
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3 : //错误信息
                    ToastUtil.showShort("连接服务器失败!");
                    progressDrawableAlertDialog.dismiss();
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
