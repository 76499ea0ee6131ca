/*
 * Shows one rider's orders. The rider id comes from the launching intent. requestData builds a
 * query URL from it and the stored market id, then fetches it asynchronously with OkHttp. The
 * callback reports each outcome to the main-thread handler as a message code: 3 fills three
 * summary text views and swaps in an adapter over the parsed orders, while 1 and 2 show a toast.
 * The bean field carries the parsed result from the network callback to the handler, and
 * pull-to-refresh reruns the same request.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.OrderListAdapter;
import com.valsalix.ypd.bean.OrderListBean;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends Activity implements View.OnClickListener{

    private RelativeLayout iv_fanhui;
    private TextView iv_title;

    private TextView textjd,textyue,textjrsr;
    private XRecyclerView recycleview;
    private LinearLayoutManager layoutManager;
    private List<OrderListBean.OrderBean> list;
    private OrderListAdapter adapter;
    private OrderListBean bean;
    private String riderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rider_order_list);
        // riderId must be read before requestData runs, because the query URL embeds it.
        riderId=getIntent().getStringExtra("riderId");
        init();
        requestData();
        recycleview.refreshComplete();
    }

    private void init() {
        iv_fanhui=findViewById(R.id.iv_fanhui);
        iv_title=findViewById(R.id.iv_title);
        iv_title.setText("骑手管理");

        textjd=findViewById(R.id.textjd);
        textyue=findViewById(R.id.textyue);
        textjrsr=findViewById(R.id.textjrsr);

        recycleview=findViewById(R.id.recycleview);
        layoutManager=new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);

        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);
        recycleview.setArrowImageView(R.mipmap.pullup_icon_big);
        recycleview.setPullRefreshEnabled(true);
        recycleview.setLoadingMoreEnabled(false);
        // Only refresh does work; onLoadMore stays empty because loading more is switched off just
        // above.
        recycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
                recycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The view gets an adapter over an empty list before any response arrives; a successful
        // response replaces this adapter rather than filling this list.
        list=new ArrayList<>();
        adapter=new OrderListAdapter(OrderListActivity.this,list);
        recycleview.setAdapter(adapter);

        iv_fanhui.setOnClickListener(this);
    }

    private void requestData() {

        // The day parameter is always sent empty, and the market id falls back to an empty string
        // when nothing is stored.
        String sb="https://api.example/marketnormalbusiness/NormalBusiness/RiderCheckOrderController/ctrl?"+ XingZhengURl.xzurl()+"&riderId="+riderId+"&marketId="+ SpUtil.get("market_id","")+"&day=";

        Log.e("aaa","------查看订单------"+sb);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(sb)
                .build();

        Call call = okHttpClient.newCall(request);
        //加入队列 异步操作
        call.enqueue(new okhttp3.Callback() {
            //请求错误回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so each outcome is posted to handler
                // instead of touching views here.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);


            }

            @Override
            public void onResponse(Call call, Response arg1)
                    throws IOException {
                String data = arg1.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Code 10000 marks success. The resultCode payload is parsed into bean before
                    // message 3 is sent, because the handler reads bean when it handles that
                    // message.
                    if ("10000".equals(jsonObject.getString("code"))) {
                        bean= JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"),OrderListBean.class);

                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A malformed body, or a missing code or message key, is reported the same way
                    // as a network failure.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Built with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on the main thread's looper, where view updates are allowed.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //请求接口失败
                case 1:
                    ToastUtil.showShort("网络连接失败");

                    break;
                //接口返回错误信息
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    // today is concatenated onto an empty string to make it text, while comp and
                    // delay are passed to setText directly.
                    textjd.setText(""+bean.today);
                    textyue.setText(bean.comp);
                    textjrsr.setText(bean.delay);

                    adapter=new OrderListAdapter(OrderListActivity.this,bean.orderList);
                    recycleview.setAdapter(adapter);

                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the back button has this listener, so other ids are ignored.
        if (viewId == R.id.iv_fanhui){
            finish();
        }
    }
}
