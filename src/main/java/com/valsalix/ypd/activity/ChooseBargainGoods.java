package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.BargainGoodsRecyclerAdapter;
import com.valsalix.ypd.bean.GoodsOpenRedSearchBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价选择商品：按关键字搜索本店商品，点一件商品进入新建砍价。
 */
public class ChooseBargainGoods extends Activity implements View.OnClickListener {
    private EditText search_et_input;
    private View zwsj;
    private RecyclerView goodsrecycler;
    private BargainGoodsRecyclerAdapter goodsAdapter;
    private GoodsOpenRedSearchBean data;
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDrawableAlertDialog.dismiss();
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("连接服务器失败！");
                    break;
                case 2:
                    goodsrecycler.setVisibility(data.list.size() > 0 ? View.VISIBLE : View.GONE);
                    zwsj.setVisibility(data.list.size() > 0 ? View.GONE : View.VISIBLE);
                    goodsAdapter.clearr();
                    goodsAdapter.setData(data.list);
                    break;
                case 3:
                    goodsAdapter.clearr();
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bargain_goods);
        search_et_input = (EditText) findViewById(R.id.search_et_input);
        zwsj = findViewById(R.id.zwsj);
        goodsrecycler = (RecyclerView) findViewById(R.id.goodsrecycler);
        goodsrecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new BargainGoodsRecyclerAdapter(this);
        goodsrecycler.setAdapter(goodsAdapter);
        goodsAdapter.setmbargainJihePosition(new BargainGoodsRecyclerAdapter.bargainJihePosition() {
            @Override
            public void success(String market_id, String goods_id, String images, String price, String stock, String sales_volume, String goods_name, String is_active) {
                Intent intent = new Intent(ChooseBargainGoods.this, NewBargainActivity.class);
                intent.putExtra("marktid", market_id);
                intent.putExtra("id", goods_id);
                intent.putExtra("pic", images);
                intent.putExtra("price", price);
                intent.putExtra("repertory", stock);
                intent.putExtra("sales_number", sales_volume);
                intent.putExtra("title", goods_name);
                startActivity(intent);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.textsousuo).setOnClickListener(this);
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textsousuo:
                requestData();
                break;
        }
    }

    private void requestData() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        String url;
        try {
            url = "https://shop-api.example/marketimportantbusiness/Important/HcMarketRedPackController/getLimitGoods?&market_id="
                    + (String) SpUtil.get("market_id", "") + "&keywords=" + URLEncoder.encode(search_et_input.getText().toString(), "UTF-8") + XingZhengURl.xzurl();
        } catch (IOException e) {
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if ("10000".equals(jsonObject.getString("code"))) {
                        data = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), GoodsOpenRedSearchBean.class);
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.obtainMessage(3, jsonObject.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }
}
