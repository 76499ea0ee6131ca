/*
 * Shows the orders for one chosen day, loaded from a remote endpoint. onCreate builds the views,
 * stores today's date in timezz with a MM.dd header label, then calls Date() to request that day's
 * orders. The network callback runs off the main thread, stores the parsed bean in supermarker and
 * posts message 0 (data) or 1 (failure) to mhandler, which updates the views on the main thread.
 * Pull-to-refresh, tapping the empty-state view, and a date returned from the calendar screen all
 * call Date() again with the current timezz.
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

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.TwoFragmeentDdglTwoAdapter;
import com.valsalix.ypd.bean.DdgloneBean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YiwanchengActivity extends Activity {
    private TextView wanchengtext;
    private XRecyclerView ddglonerecy;
    private LinearLayoutManager mLayoutManager;
    private TwoFragmeentDdglTwoAdapter mAdapter;
    /**
     * Written on the OkHttp callback thread just before message 0 is posted, then read by mhandler
     * and by item clicks.
     */
    private DdgloneBean supermarker;
    private TextView timetexttwo;
    /**
     * Date string in yyyy-MM-dd form, sent as the time query parameter; replaced when the calendar
     * screen returns a date.
     */
    private String timezz;
    private RelativeLayout zwsj;
    private RelativeLayout shijian;
    private RelativeLayout imgfan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yiwanchengactivity);
        initView();
        Date();
    }

    public void initView() {
        wanchengtext=(TextView)findViewById(R.id.wanchengtext);
        shijian=(RelativeLayout)findViewById(R.id.shijian);
        timetexttwo=(TextView)findViewById(R.id.timetexttwo);
        try {
            // 将当前时间格式化成 yyyy-MM-dd的形式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nowDate = simpleDateFormat.format(new Date());
            // Splitting yyyy-MM-dd gives three parts: index 1 is the month and index 2 is the day,
            // so month 03 and day 07 show as 03.07.
            String[] strTime = nowDate.split("-");
            String mounth = strTime[1];
            String sj = strTime[2];
            timezz = nowDate;
            timetexttwo.setText(mounth + "." + sj);
        }catch (Exception e){
            timetexttwo.setText("");
        }
        shijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiwanchengActivity.this, SimpleCalendarDialogActivity.class);
                // Request code 9000 is matched in onActivityResult, which also requires result
                // code 9000.
                startActivityForResult(intent, 9000);
            }
        });
        zwsj = (RelativeLayout) findViewById(R.id.zwsj);
        zwsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date();
            }
        });
        imgfan = (RelativeLayout) findViewById(R.id.imgfan);
        imgfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ddglonerecy = (XRecyclerView) findViewById(R.id.ddglonerecy);
        mLayoutManager = new LinearLayoutManager(this);
        ddglonerecy.setLayoutManager(mLayoutManager);
        ddglonerecy.setHasFixedSize(true);
        ddglonerecy.setRefreshProgressStyle(22);
        ddglonerecy.setLoadingMoreProgressStyle(22);
        ddglonerecy.setArrowImageView(R.mipmap.pullup_icon_big);
        // Load-more is off, so only onRefresh triggers a reload; onLoadMore stays empty.
        ddglonerecy.setLoadingMoreEnabled(false);
        ddglonerecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Date();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Each call builds a new client and sends an asynchronous GET; nothing here blocks, and
     * results reach the UI only through mhandler.
     */
    public void Date() {
        OkHttpClient okHttpClient = new OkHttpClient();
        String url = MyUrlUtils.getFullURLthree("https://api.example/marketimportantbusiness/ImportantBusiness/OrderManager/Processing?");
        // Query values are appended without encoding; mobile comes from the value stored under
        // "ssdate", and time is whatever timezz holds at call time.
        Request request = new Request.Builder()
                .url(url + "&token=" + SpUtil.get("token", "") + "&mobile="+ SpUtil.get("ssdate", "") + "&time="+timezz+"&type=1&version=" + VersionUtil.getLocalVersion(YiwanchengActivity.this) + XingZhengURl.xzurl())
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("加载失败","原因: "+e.toString());
                mhandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body can be read only once, so the string is kept for parsing.
                    String result = response.body().string();
                    JSONObject objali = new JSONObject(result);
                    // Clears the stored "ssdate" after any response that parses as JSON, before
                    // the code is checked, so later requests send an empty mobile unless it is
                    // stored again.
                    SpUtil.put("ssdate", "");
                    String status = objali.getString("code");
                    // Only code "10000" counts as success; any other code takes the empty-state
                    // path.
                    if ("10000".equals(status)) {
                        // The resultCode field is itself a JSON string, parsed into the bean.
                        supermarker = JsonUtil.parseJsonToBean(objali.getString("resultCode"), DdgloneBean.class);
                        Message msg = new Message();
                        msg.what = 0;
                        mhandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        mhandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated like a failed request.
                    mhandler.sendEmptyMessage(1);
                }
            }
        });
    }
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With a null bean, message 0 changes no views.
                    if (supermarker != null) {
                        zwsj.setVisibility(View.GONE);
                        wanchengtext.setText(supermarker.wancheng.xcount_id);
                        // A new adapter replaces the previous one on each successful load.
                        mAdapter = new TwoFragmeentDdglTwoAdapter(YiwanchengActivity.this, supermarker.order);
                        ddglonerecy.setAdapter(mAdapter);
                        ddglonerecy.refreshComplete();
                        mAdapter.setOnItemClickListener(new TwoFragmeentDdglTwoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The click position is one ahead of the list index, so position 1
                                // reads order 0; any exception here is ignored and the tap does
                                // nothing.
                                try {
                                    Intent intent = new Intent(YiwanchengActivity.this, DdglqsxiangqingActivity.class);
                                    intent.putExtra("order_on", supermarker.order.get(position - 1).order_on);
                                    intent.putExtra("orderId", supermarker.order.get(position - 1).orderId);
                                    startActivity(intent);
                                } catch (Exception e) {
                                }

                            }
                        });
                    }
                    break;
                case 1:
                    // Shows the empty-state view, which is clickable to retry, and stops the
                    // refresh spinner.
                    zwsj.setVisibility(View.VISIBLE);
                    ddglonerecy.refreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 9000; other results fall through to the superclass only.
        if (requestCode == 9000 && resultCode == 9000) {
            try {
                String timedaydate = data.getStringExtra("timedate");
                // timezz is set before Date() so the request uses the picked day; if data is null
                // or the split fails, the label is cleared but timezz keeps its last assigned
                // value.
                timezz = timedaydate;
                Date();
                String[] strTime = timedaydate.split("-");
                String mounth = strTime[1];
                String sj = strTime[2];
                timetexttwo.setText(mounth + "." + sj);
            }catch (Exception e){
                timetexttwo.setText("");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
