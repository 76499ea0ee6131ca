/*
 * Lists promotions for the type tab held in stauts ("1", "2" or "3"). requestData sends the stored
 * token and the type in a GET and retries a failed call once. It then posts what=1, with the
 * parsed list in supermarker, or what=3 for any error, and mhandler rebuilds the adapter on the
 * main thread. Loads run at startup, on pull-to-refresh, on each tab click, and after
 * FaBuManJianHuodongActivity returns result code 1000.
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
import com.valsalix.ypd.adapter.ManJianhuodongAdapter;
import com.valsalix.ypd.bean.MjhdBean;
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

public class ManJianHuoDongActivity extends Activity implements View.OnClickListener {

    private RelativeLayout       iv_back;
    private XRecyclerView        budanrecyler;
    private RelativeLayout       zwsj;
    private ManJianhuodongAdapter adapter;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    private RelativeLayout tv_selling;
    private RelativeLayout tv_warehouse;
    private RelativeLayout tv_jj;
    private TextView textselling;
    private TextView textwarehouse;
    private TextView textjj;
    private TextView sellingxian;
    private TextView warehousexianyi;
    private TextView jjxianyi;
    private List<MjhdBean> supermarker;
    /**
     * Current tab type. It is sent as the type query parameter and passed to each new adapter, and
     * it starts at "1" to match the first highlighted tab.
     */
    public String stauts = "1";
    private String url;
    /**
     * Counts consecutive transport failures for the retry in requestData; only a received response
     * resets it to 0.
     */
    private int retryCount = 0;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout bdre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manjianhuodong);
        init();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    public void init(){
        iv_back = findViewById(R.id.iv_back);
        zwsj = findViewById(R.id.zwsj);
        budanrecyler = findViewById(R.id.budanrecyler);
        mLayoutManager = new LinearLayoutManager(this);
        budanrecyler.setLayoutManager(mLayoutManager);
        //设置刷新样式
        budanrecyler.setRefreshProgressStyle(22);
        //设置加载更多样式
        budanrecyler.setLoadingMoreProgressStyle(22);
        // 不能上啦加载
        budanrecyler.setLoadingMoreEnabled(false);
        //设置刷新箭头
        budanrecyler.setArrowImageView(R.mipmap.pullup_icon_big);
        // 下拉刷新时重新请求
        budanrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        tv_selling = findViewById(R.id.tv_selling);
        tv_warehouse = findViewById(R.id.tv_warehouse);
        tv_jj = findViewById(R.id.tv_jj);
        textselling = (TextView) findViewById(R.id.textselling);
        textwarehouse = (TextView) findViewById(R.id.textwarehouse);
        textjj = (TextView) findViewById(R.id.textjj);
        sellingxian = (TextView) findViewById(R.id.sellingxian);
        warehousexianyi = (TextView) findViewById(R.id.warehousexianyi);
        jjxianyi = (TextView) findViewById(R.id.jjxianyi);
        bdre = findViewById(R.id.bdre);
        // Back has its own listener, because the onClick switch below has no iv_back case.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selling:
                stauts = "1";
                try {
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
                }catch (Exception e){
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
                }catch (Exception e){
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
                }catch (Exception e){
                }
                break;
            case R.id.bdre:
                Intent intent1 = new Intent(ManJianHuoDongActivity.this, FaBuManJianHuodongActivity.class);
                startActivityForResult(intent1,1000);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       if (requestCode == 1000 && resultCode ==1000){
           try{
               requestData();
           }catch (Exception e){}
       }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 判断是否有数据
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1 :
                    if (supermarker != null){
                        if (supermarker.size() > 0 ){
                            budanrecyler.setBackgroundColor(Color.parseColor("#eaeef4"));
                        }else{
                            budanrecyler.setBackgroundColor(Color.parseColor("#00eaeef4"));
                        }
                        budanrecyler.setAdapter(new ManJianhuodongAdapter(ManJianHuoDongActivity.this,stauts,supermarker));
                        budanrecyler.refreshComplete();
                    }else{
                        budanrecyler.refreshComplete();
                    }
                    progressDrawableAlertDialog.dismiss();
                    break;
                // Shared by transport failure after the retry, a non-"10000" code and unparseable
                // JSON.
                case 3 : // 错误信息
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        budanrecyler.refreshComplete();
                        progressDrawableAlertDialog.dismiss();
                    }catch (Exception e){}
                    break;
            }
        }
    };

    /**
     * Without a network the refresh header and dialog are closed and no request is sent.
     */
    public void requestData() {
        if (!CheckUtil.isNetworkConnected(ManJianHuoDongActivity.this)) {
            ToastUtil.showShort("网络连接失败！");
            budanrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        } else {
            // The token is read from SpUtil on each call, so a token stored later is picked up by
            // the next load.
            url = "https://rider-api.example/marketimportantbusiness/ImportantBusiness/MarketManJianController/ctrl?&token="
                    + (String) SpUtil.get("token","")+"&type="+stauts+XingZhengURl.xzurl();
            // 不在日志中输出 token
            Log.e("aaa","-----满减------type="+stauts);
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(url).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Trace from retryCount 0: the first failure makes it 1, which is under 2, so
                    // this same callback is enqueued again with a URL rebuilt from the current
                    // stauts. A second failure makes it 2 and posts what=3.
                    retryCount++;
                    if (retryCount < 2) {
                        url = "https://rider-api.example/marketimportantbusiness/ImportantBusiness/MarketManJianController/ctrl?&token="
                                + (String) SpUtil.get("token","")+"&type="+stauts+XingZhengURl.xzurl();
                        client.newCall(new Request.Builder().url(url).build()).enqueue(this);
                    } else {
                        Message message2 = new Message();
                        message2.what = 3;
                        mhandler.sendMessage(message2);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A code other than "10000" is treated like a network error (what=3), and any
                    // server message is ignored. If the code is "10000" but resultCode is missing
                    // or cannot be parsed, the exception is swallowed. supermarker then keeps its
                    // previous value (null on the first load), and what=1 is still sent, so the
                    // handler redraws with that value.
                    try {
                        retryCount = 0; // 清0
                        String repson = response.body().string();
                        JSONObject jsonObject = new JSONObject(repson);
                        String code = jsonObject.getString("code");
                        if("10000".equals(code)){
                            try {
                                String resultCode = jsonObject.getString("resultCode");
                                supermarker = JsonUtil.parseJsonToList(resultCode, new TypeToken<List<MjhdBean>>() {}.getType());
                            } catch (Exception e) {}
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                        }else{
                            Message message = new Message();
                            message.what = 3;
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
}
