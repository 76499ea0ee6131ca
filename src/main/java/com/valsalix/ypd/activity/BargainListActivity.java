package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.BargainRecyclerAdapter;
import com.valsalix.ypd.bean.BargainListBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价活动列表：待开始、进行中、已结束（status 1、2、3），新建砍价先选商品。
 */
public class BargainListActivity extends Activity implements View.OnClickListener {
    private XRecyclerView bargainrecyler;
    private TextView textselling, textwarehouse, textjj, sellingxian, warehousexianyi, jjxianyi;
    private BargainRecyclerAdapter bargainRecyclerAdapter;
    private List<BargainListBean> bargainlist;
    public String stauts = "1";
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bargainrecyler.setBackgroundColor(Color.parseColor(bargainlist.size() > 0 ? "#eaeef4" : "#00eaeef4"));
                    bargainRecyclerAdapter.clearr();
                    bargainRecyclerAdapter.setData(bargainlist, stauts);
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3:
                    ToastUtil.showShort("连接服务器失败!");
                    break;
            }
            bargainrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_list);
        bargainrecyler = (XRecyclerView) findViewById(R.id.bargainrecyler);
        bargainrecyler.setLayoutManager(new LinearLayoutManager(this));
        bargainRecyclerAdapter = new BargainRecyclerAdapter(this);
        bargainrecyler.setAdapter(bargainRecyclerAdapter);
        bargainrecyler.setLoadingMoreEnabled(false);
        bargainrecyler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        textselling = (TextView) findViewById(R.id.textselling);
        textwarehouse = (TextView) findViewById(R.id.textwarehouse);
        textjj = (TextView) findViewById(R.id.textjj);
        sellingxian = (TextView) findViewById(R.id.sellingxian);
        warehousexianyi = (TextView) findViewById(R.id.warehousexianyi);
        jjxianyi = (TextView) findViewById(R.id.jjxianyi);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_selling).setOnClickListener(this);
        findViewById(R.id.tv_warehouse).setOnClickListener(this);
        findViewById(R.id.tv_jj).setOnClickListener(this);
        findViewById(R.id.new_bargain).setOnClickListener(this);
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_selling:
                tab("1", sellingxian, textselling);
                break;
            case R.id.tv_warehouse:
                tab("2", warehousexianyi, textwarehouse);
                break;
            case R.id.tv_jj:
                tab("3", jjxianyi, textjj);
                break;
            case R.id.new_bargain:
                startActivity(new Intent(this, ChooseBargainGoods.class));
                break;
        }
    }

    private void tab(String status, TextView xian, TextView text) {
        stauts = status;
        for (TextView t : new TextView[]{sellingxian, warehousexianyi, jjxianyi}) t.setVisibility(t == xian ? View.VISIBLE : View.GONE);
        for (TextView t : new TextView[]{textselling, textwarehouse, textjj}) t.setTextColor(Color.parseColor(t == text ? "#0090EA" : "#333333"));
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    public void requestData() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            bargainrecyler.refreshComplete();
            progressDrawableAlertDialog.dismiss();
            return;
        }
        String url = "https://api.example/marketimportantbusiness/marketimportantbusiness/BargainingActivitiesController/SelectBargainingActivities?&market_id="
                + (String) SpUtil.get("market_id", "") + "&status=" + stauts + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mhandler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if ("10000".equals(jsonObject.getString("code"))) {
                        bargainlist = JsonUtil.parseJsonToList(jsonObject.getString("resultCode"), new TypeToken<List<BargainListBean>>() {
                        }.getType());
                        mhandler.sendEmptyMessage(1);
                    } else {
                        mhandler.obtainMessage(2, jsonObject.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    mhandler.sendEmptyMessage(3);
                }
            }
        });
    }
}
