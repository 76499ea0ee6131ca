/*
 * Shows the events the current market can sign up for, plus shortcuts to its sign-up records by
 * status. requestData sends an asynchronous OkHttp GET built from the stored market id. The
 * callback thread parses the reply into eventregbaominglist or message, then posts a code to
 * mhandler: 1 for success, 2 for a server message, 3 for failure. mhandler updates the views on
 * the main thread. The list is requested in onCreate, again in onResume and on pull-to-refresh.
 * Tapping a row opens HuoDongCreateActivity with that row's id and dates, and the status tiles
 * open the record screens.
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
import com.valsalix.ypd.adapter.EventRegAdapter;
import com.valsalix.ypd.bean.EventRegBaomingBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRegActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private SmartRefreshLayout refreshLayout;
    private ImageView sujutubiao;
    private RecyclerView eventrecycler;
    private EventRegAdapter eventRegAdapter;
    private RelativeLayout tell_dai;
    private RelativeLayout tell_jin;
    private RelativeLayout tell_yi;
    private RelativeLayout tell_wei;
    private TextView learnmore;
    /**
     * Each outcome branch of requestData and mhandler, including the offline branch, calls
     * dismiss() on this dialog.
     */
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    private String url;
    /**
     * Written on the OkHttp callback thread when the reply code is 10000, then read by mhandler
     * case 1 after the message is posted; each successful request replaces it.
     */
    private List<EventRegBaomingBean> eventregbaominglist;
    /**
     * Holds the server's text for a reply whose code is not 10000; it is set before the what=2
     * message is sent so case 2 can show it.
     */
    private String message;

    //周年满减
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_reg);
        initView();
        // Must be created before requestData below, because the offline branch of requestData
        // dismisses it at once.
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }

    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        sujutubiao = (ImageView) findViewById(R.id.sujutubiao);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tell_dai = (RelativeLayout) findViewById(R.id.tell_dai);
        tell_jin = (RelativeLayout) findViewById(R.id.tell_jin);
        tell_yi = (RelativeLayout) findViewById(R.id.tell_yi);
        tell_wei = (RelativeLayout) findViewById(R.id.tell_wei);
        learnmore = (TextView) findViewById(R.id.learnmore);
        eventrecycler=(RecyclerView)findViewById(R.id.eventrecycler);

        iv_back.setOnClickListener(this);
        learnmore.setOnClickListener(this);
        tell_dai.setOnClickListener(this);
        tell_jin.setOnClickListener(this);
        tell_yi.setOnClickListener(this);
        tell_wei.setOnClickListener(this);

        eventrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventRegAdapter = new EventRegAdapter(this);
        eventrecycler.setAdapter(eventRegAdapter);
        // The adapter reports a row's id and three dates; they are passed on as extras under the
        // keys activeid, starttime, endtime and gbtime.
        eventRegAdapter.setMonClicklistener(new EventRegAdapter.onClicklistener() {
            @Override
            public void success(String id,String itemstart_time,String itemend_time,String itemregist_date) {
                Intent intent = new Intent(EventRegActivity.this,HuoDongCreateActivity.class);
                intent.putExtra("activeid",id);
                intent.putExtra("starttime",itemstart_time);
                intent.putExtra("endtime",itemend_time);
                intent.putExtra("gbtime",itemregist_date);
                EventRegActivity.this.startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // requestData only queues the call, so finishRefresh runs right away and the new
                // rows arrive later through mhandler.
                requestData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // learnmore opens EventShowRegActivity with no status extra; the dai, jin and yi tiles
        // pass "stauts" as "1", "2" and "3", and tell_wei opens EventRegWeiGuiActivity with "4".
        // The key is spelled stauts, so a receiver must read that exact key.
        switch (view.getId()) {
            case R.id.iv_back:
                EventRegActivity.this.finish();
                break;
            case R.id.learnmore:
                Intent intent = new Intent(EventRegActivity.this, EventShowRegActivity.class);
                startActivity(intent);
                break;
            case R.id.tell_dai:
                Intent intent2 = new Intent(EventRegActivity.this, EventShowRegActivity.class);
                intent2.putExtra("stauts", "1");
                startActivity(intent2);
                break;
            case R.id.tell_jin:
                Intent intent3 = new Intent(EventRegActivity.this, EventShowRegActivity.class);
                intent3.putExtra("stauts", "2");
                startActivity(intent3);
                break;
            case R.id.tell_yi:
                Intent intent4 = new Intent(EventRegActivity.this, EventShowRegActivity.class);
                intent4.putExtra("stauts", "3");
                startActivity(intent4);
                break;
            case R.id.tell_wei://未通过
                Intent intent5 = new Intent(EventRegActivity.this, EventRegWeiGuiActivity.class);
                intent5.putExtra("stauts", "4");
                startActivity(intent5);
                break;
        }
    }
    /*获取周年满减活动信息*/
    private void requestData() {
        // When offline it shows a toast and closes the dialog without sending anything, so the
        // list keeps whatever it showed before.
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            // The query uses the market id saved under market_id (an empty string if none is
            // stored) plus whatever XingZhengURl.xzurl() appends; the query starts with "?&", so
            // every parameter carries its own ampersand.
            url = ("http://api.service.example/marketimportantbusiness/ImportantBusiness/HcSubController/ActiveState?" +
                    "&marketId=" + SpUtil.get("market_id", "") + XingZhengURl.xzurl());
            Log.e("aaa", "-------周年满减报名页url-------" + url);
            // enqueue runs the call off the main thread, so the callbacks below touch no views and
            // instead hand results to mhandler.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure with no response maps to code 3, the same code an
                    // unparsable body gets.
                    Message mess = new Message();
                    mess.what = 3;
                    mhandler.sendMessage(mess);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String string1 = response.body().string();
                        Log.e("aaa", "周年满减报名数据" + string1);
                        JSONObject jsonObject = new JSONObject(string1);
                        String code = jsonObject.getString("code");
                        // Only the string code "10000" counts as success. For example,
                        // {"code":"10000",...} parses resultCode into beans and goes to case 1,
                        // while {"code":"20001","message":"..."} goes to case 2. The TypeToken
                        // keeps the generic element type for JsonUtil.
                        if ("10000".equals(code)) {
                            eventregbaominglist = JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<EventRegBaomingBean>>() {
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
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it uses the main Looper and handleMessage may update views.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With rows, it hides the empty-state image and uses a white background. With
                    // none, it shows the image, uses a fully transparent background (alpha 00 in
                    // #00ffffff) and clears the adapter so rows from an earlier load disappear.
                    if (eventregbaominglist.size() > 0) {
                        sujutubiao.setVisibility(View.GONE);
                        eventrecycler.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Rows from the previous request are cleared before the new list is handed
                        // over.
                        eventRegAdapter.clearr();
                        eventRegAdapter.setData(eventregbaominglist);
                        progressDrawableAlertDialog.dismiss();
                    } else {
                            sujutubiao.setVisibility(View.VISIBLE);
                            eventrecycler.setBackgroundColor(Color.parseColor("#00ffffff"));
                            eventRegAdapter.clearr();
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
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display sends two requests; it
        // also reloads the list on return from the screens opened above.
        requestData();
    }
}//周年满减
