/*
 * Loads a sorted list of categories from the type_sort endpoint and shows it through PaixuAdapter.
 * requestData builds the URL on a worker thread and enqueues an OkHttp call. On success the
 * callback stores the parsed list in the public list field and posts what 0; on failure it posts
 * what 5 with a text. mHandler then applies the result on the main thread. A request starts in
 * onCreate, on pull-to-refresh, and whenever a MessageEventpx carrying "1" arrives through
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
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
import com.valsalix.ypd.adapter.PaixuAdapter;
import com.valsalix.ypd.bean.Paixufenleibean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventpx;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaixuActivity extends Activity implements View.OnClickListener {
    private XRecyclerView xxzxrecycker;
    private LinearLayoutManager mLayoutManager;
    private PaixuAdapter adapter;
    private RelativeLayout imgfan;
    /**
     * 0 until the first pull-to-refresh, then 1 for the rest of the activity's life; case 5 ends
     * the refresh indicator only when it is 1.
     */
    private int pdsx=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paixu_activity);
        // Registered before the first load so a reload request cannot be missed; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initlayout();
        // Runs after initlayout because the handler uses xxzxrecycker as soon as a reply arrives.
        requestData();
    }

    private void initlayout() {
        imgfan=(RelativeLayout) findViewById(R.id.imgfan);
        imgfan.setOnClickListener(this);
        xxzxrecycker = (XRecyclerView) findViewById(R.id.paixurecyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        xxzxrecycker.setLayoutManager(mLayoutManager);
        xxzxrecycker.setHasFixedSize(true);
        xxzxrecycker.setRefreshProgressStyle(22);
        xxzxrecycker.setLoadingMoreProgressStyle(22);
        xxzxrecycker.setArrowImageView(R.mipmap.pullup_icon_big);
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        xxzxrecycker.setLoadingMoreEnabled(false);

        xxzxrecycker.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                //刷新
                requestData();
                // Set after the request starts. Replies are handled on the main thread only after
                // this method returns, so case 5 always sees the value 1 for a refresh-started
                // request.
                pdsx=1;
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
    private void requestData() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The query holds the token saved under "token", the installed app version
                    // from VersionUtil and the shared parameters.
                    String url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=type_sort");
                    StringBuilder stringBuilder = new StringBuilder(url).append("&token=" + (String) SpUtil.get("token", "")).append("&version=" + VersionUtil.getLocalVersion(PaixuActivity.this)).append(XingZhengURl.xzurl());
                    String mURL = stringBuilder.toString();
                    // Connect timeout is 20 seconds and read timeout 25; either one ends in
                    // onFailure and message 5.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(25, TimeUnit.SECONDS)
                            .build();
                    final Request request = new Request.Builder()
                            .url(mURL)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    //加入队列 异步操作
                    call.enqueue(new okhttp3.Callback() {
                        //请求错误回调方法
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure posts what 5 with the text "load failed" for the
                            // toast.
                            Log.i("======加载失败====", "加载失败");
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = "加载失败";
                            mHandler.sendMessage(msg);

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            try {
                                String data = response.body().string();
                                JSONObject jsonObject = new JSONObject(data);
                                // "10000" means success; "resultCode" holds a JSON array string
                                // that is parsed into the list.
                                if ("10000".equals(jsonObject.getString("code"))) {

                                    // A TypeToken is used because a generic List type cannot be
                                    // given as a plain class. The field is assigned on the OkHttp
                                    // thread before message 0 is posted, so the handler reads the
                                    // new list.
                                    list = JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<Paixufenleibean>>() {
                                    }.getType());


                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 5;
                                    // The server's own message becomes the toast text in case 5.
                                    msg.obj = jsonObject.getString("message");
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged; no message is posted in that
                                // case.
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
     * Created while the activity is constructed on the main thread, so it updates views on the UI
     * thread.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    // Each successful load attaches a new adapter over the newly parsed list
                    // instead of updating the old one.
                    adapter = new PaixuAdapter(PaixuActivity.this, list);
                    xxzxrecycker.setAdapter(adapter);
                    adapter.setOnItemClickListener(new PaixuAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int postion) {

                        }
                    });
                    xxzxrecycker.refreshComplete();
                    break;

                case 5:
                    // Outside a pull-to-refresh there is no indicator to end, so only the toast is
                    // shown.
                    if(pdsx==1){
                        xxzxrecycker.refreshComplete();
                    }
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Public and written from the OkHttp callback thread; the UI reads it only after message 0.
     */
    public List<Paixufenleibean> list;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * POSTING runs this on the posting thread, and requestData starts its own worker thread, so
     * any thread may post the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventpx msgpx) {
        String data = msgpx.getDate();
        // Only the value "1" triggers a reload. A null date throws here, so the sender must set
        // it.
        if (data.equals("1")) {
            requestData();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back control is handled; it closes the screen.
        switch (v.getId()){
            case R.id.imgfan:
                finish();
                break;
        }
    }
}
