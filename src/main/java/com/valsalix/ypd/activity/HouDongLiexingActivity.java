/*
 * Shows a pull-to-refresh list of activity types for one market and opens the chosen type in
 * MiaoShaHuodongActivity. onCreate reads the market id, sets up the XRecyclerView and calls
 * requestData. requestData fetches JSON with the stored token over OkHttp, parses the "resultCode"
 * array into list on an OkHttp thread, and posts message 0 or 1 to mHandler. mHandler runs on the
 * main thread, builds a fresh adapter from list and wires the item click that forwards the market
 * id and the chosen entry's id. Pulling down repeats the whole request.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.HuodongleixingAdapter;
import com.valsalix.ypd.bean.Miaoshahuodongbean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.XingZhengURl;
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

public class HouDongLiexingActivity extends Activity implements View.OnClickListener {
    private HuodongleixingAdapter adapter;
    private LinearLayoutManager mLayoutManager;

    private RelativeLayout imgfan;
    public List<Miaoshahuodongbean> list;
    private XRecyclerView xxzxrecycker;
    /**
     * Market id from the launching intent's "id" extra; it is handed to the adapter and passed on
     * unchanged to the next screen.
     */
    private String market_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodongleixing);
        market_id = getIntent().getStringExtra("id");
        // Views must exist before requestData, because the success path in mHandler sets the
        // adapter on xxzxrecycker.
        initlayout();
        requestData();
    }

    private void initlayout() {
        imgfan = (RelativeLayout) findViewById(R.id.imgfan);
        imgfan.setOnClickListener(HouDongLiexingActivity.this);


        xxzxrecycker = (XRecyclerView) findViewById(R.id.xxzxrecycker);
        mLayoutManager = new LinearLayoutManager(this);
        xxzxrecycker.setLayoutManager(mLayoutManager);
        xxzxrecycker.setHasFixedSize(true);
        xxzxrecycker.setRefreshProgressStyle(22);
        xxzxrecycker.setLoadingMoreProgressStyle(22);
        xxzxrecycker.setArrowImageView(R.mipmap.pullup_icon_big);
        // Only pull-to-refresh is active, so onLoadMore below is never needed and stays empty.
        xxzxrecycker.setLoadingMoreEnabled(false);// 是否上拉加载
        xxzxrecycker.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the full request, and the result replaces list and the
                // adapter rather than appending to them.
                requestData();
            }


            @Override
            public void onLoadMore() {
            }
        });
    }

    private void requestData() {
        // The thread only builds and enqueues the call; OkHttp runs it and delivers the callbacks
        // on its own worker thread, so nothing here touches views.
        new Thread(new Runnable() {

            @Override

            public void run() {
                try {
                    // The saved login token (empty if none is stored) and the XingZhengURl.xzurl()
                    // suffix are appended to the query.
                    String url = "http://api.backend.example/marketimportantbusiness/ImportantBusiness/ActiveController/ctrl?&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // 创建Request
                    final Request request = new Request.Builder().url(url).build();
                    // 得到Call对象
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("======加载失败====", "加载失败");
                            // Failure is routed through mHandler so the toast and refreshComplete
                            // run on the main thread.
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                String string = response.body().string();

                                JSONObject jsonObject = new JSONObject(string);
                                String code = jsonObject.getString("code");

                                // Only code "10000" replaces list and signals the UI; any other
                                // code, or a JSONException, sends nothing, so the screen keeps its
                                // previous contents.
                                if ("10000".equals(code)) {
                                    // list is assigned here, before message 0 is sent, so mHandler
                                    // sees the new list when it handles that message.
                                    list = (List<Miaoshahuodongbean>) JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<Miaoshahuodongbean>>() {
                                    }.getType());
                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created as a field initializer while the activity is being constructed, so it is bound to
     * the main thread's looper. what 0 means data loaded, and what 1 means the request failed.
     */
    public final Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // A new adapter is made on each successful load, so the click listener has to
                    // be attached again every time.
                    adapter = new HuodongleixingAdapter(HouDongLiexingActivity.this, list, market_id);
                    xxzxrecycker.setAdapter(adapter);
                    adapter.setOnItemClickListener(new HuodongleixingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(HouDongLiexingActivity.this, MiaoShaHuodongActivity.class);
                            intent.putExtra("is_active", "3");
                            intent.putExtra("id", market_id);
                            // The click position is shifted down by one before indexing list, e.g.
                            // position 1 selects list.get(0), the first entry.
                            intent.putExtra("hdlxid", list.get(position - 1).id);
                            startActivity(intent);
                            // This screen closes after starting the next one, so going back skips
                            // it.
                            finish();
                        }
                    });
                    // Stops the pull-to-refresh indicator; both the success and failure cases do
                    // this.
                    xxzxrecycker.refreshComplete();
                    break;
                case 1:
                    xxzxrecycker.refreshComplete();
                    Toast.makeText(HouDongLiexingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgfan:
                finish();
                break;
        }
    }
}
