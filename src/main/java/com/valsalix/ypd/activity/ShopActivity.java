/*
 * Shows a list of goods loaded from the server and returns the one the user taps to the activity
 * that started it, through result code 2, then closes. onCreate shows a loading dialog and calls
 * requestData, which pull-to-refresh also calls. The OkHttp callbacks run on a worker thread and
 * only post messages to mhandler: what 1 carries the new flat goods list and what 3 signals
 * failure. The handler then updates the list, ends the refresh and dismisses the dialog on the
 * main thread. A failed request is retried once with a version parameter added.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.LeftShopGoodsAdapter;
import com.valsalix.ypd.adapter.ShopGoodsAdapter;
import com.valsalix.ypd.bean.ShopGoodsBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends Activity {
    private XRecyclerView shop_recyclerview;
    /**
     * Set to the most recently created instance in onCreate; nothing in this class reads it.
     */
    public static Context mContext;
    private LinearLayoutManager mLayoutManager;
    public ShopGoodsAdapter mAdapter;
    private String url;
    private ImageView cllfanhui_id;
    private List<ShopGoodsBean.ResultCodeBean.GoodsBeanX> yijigoods;
    private ShopGoodsBean shopGoodsBeans;
    private List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> goodsBean;
    private LeftShopGoodsAdapter leftAdapter;
    public final String stauts = "1";
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * Counts failures in a row and is reset to 0 only when a response arrives. The first failure
     * (count 1) retries and the second (count 2) posts what 3. Because a new refresh does not
     * reset it, a refresh that fails after such a give-up reaches 3 and reports failure without
     * retrying.
     */
    private int failedRequestCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shopactivity);
        initViews();
        // Created before the first request so the handler's null check passes. The handler only
        // clears and refills this same list, so the item click listener always indexes the list
        // currently on screen.
        goodsBean = new ArrayList<>();
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        // Each path of requestData dismisses this dialog: at once when offline, or later from
        // mhandler in case 1 or case 3.
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("加载中...");
        requestData();
    }

    private void initViews() {
        cllfanhui_id = (ImageView) findViewById(R.id.cllfanhui_id);
        shop_recyclerview = (XRecyclerView) findViewById(R.id.shop_recyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        shop_recyclerview.setLayoutManager(mLayoutManager);

        shop_recyclerview.setRefreshProgressStyle(22);
        shop_recyclerview.setLoadingMoreProgressStyle(22);
        shop_recyclerview.setArrowImageView(R.mipmap.pullup_icon_big);
        // With loading more disabled, only a pull-down refresh calls onRefresh and so requestData;
        // onLoadMore is never reached.
        shop_recyclerview.setLoadingMoreEnabled(false);
        cllfanhui_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新事件。上拉刷新无效
        shop_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                requestData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void requestData() {
        // With no network the request is skipped, the dialog closes and a pull-to-refresh in
        // progress is marked complete.
        if (CheckUtil.isNetworkConnected(this)) {
            // The token is read from SpUtil on every call, so a refresh picks up a token stored
            // since the last request. The field url is overwritten again on retry.
            url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/goodsList?"
                    + "&token=" + SpUtil.get("token", "") + "&type=1" + XingZhengURl.xzurl();
            Log.e("aaa", "*************shop4 requestData*********");
            // A new client is built for each requestData call. The retry in onFailure reuses this
            // captured client.
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedRequestCount++;
                    if (failedRequestCount < 2) {
                        url = "https://api.example/marketimportantbusiness/ImportantBusiness/HcMarketDiscountController/goodsList?"
                                + "&token=" + SpUtil.get("token", "") + "&type=1"
                                + "&version=" + VersionUtil.getLocalVersion(ShopActivity.this) + XingZhengURl.xzurl();

                        final Request request = new Request.Builder().url(url).build();
                        // Passing this re-enqueues the same callback, so the second attempt's
                        // failure increments the same counter and its success goes through the
                        // same onResponse.
                        client.newCall(request).enqueue(this);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Runs on the OkHttp worker thread; results are collected in a local list
                        // and handed to the handler, which replaces goodsBean on the main thread.
                        final List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> newGoods = new ArrayList<>();
                        // Any response, even one with an error code, counts as reaching the server
                        // and clears the retry count.
                        failedRequestCount = 0;
                        // A body that is not JSON, or one that lacks "code", makes the JSONObject
                        // calls throw JSONException, which the catch below turns into message 3.
                        String responseStr = response.body().string();
                        Log.e("aaa", responseStr);
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.getString("code");
                        // "10000" is the only code treated as success; any other code is shown as
                        // a server failure.
                        if (code.equals("10000")) {
                            // An empty resultCode is shown as an empty list.
                            if (jsonObject.getString("resultCode") == null || jsonObject.getString("resultCode").equals("")) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = newGoods;
                                mhandler.sendMessage(message);
                                return;
                            }
                            // The same response string is parsed again by Gson into the bean tree,
                            // then the two nesting levels are flattened in order. For example, two
                            // level-one entries whose erji lists hold 2 and 3 goods give a
                            // five-item list in that order.
                            Gson gson = new Gson();
                            shopGoodsBeans = gson.fromJson(responseStr, ShopGoodsBean.class);
                            yijigoods = shopGoodsBeans.getResultCode().getGoods();
                            for (ShopGoodsBean.ResultCodeBean.GoodsBeanX yijigood : yijigoods) {
                                List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean> erji = yijigood.getErji();
                                for (ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean erjiBean : erji) {
                                    List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> goods = erjiBean.getGoods();
                                    newGoods.addAll(goods);
                                }
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = newGoods;
                            mhandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        Message message = new Message();
                        message.what = 3;
                        mhandler.sendMessage(message);
                    }
                }
            });
        } else {
            ToastUtil.showShort("网络连接失败！");
            shop_recyclerview.refreshComplete();
            progressDrawableAlertDialog.dismiss();
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views that the worker-thread callbacks must not.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (goodsBean != null) {
                        goodsBean.clear();
                        // msg.obj is the list built in onResponse; copying it into goodsBean keeps
                        // that list owned by the worker and the displayed one owned by the main
                        // thread.
                        goodsBean.addAll((List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean>) msg.obj);
                        // A fresh adapter and click listener are installed on every successful
                        // load instead of notifying the old adapter.
                        mAdapter = new ShopGoodsAdapter(ShopActivity.this, goodsBean);
                        shop_recyclerview.setAdapter(mAdapter);
                        shop_recyclerview.refreshComplete();
                        mAdapter.setOnItemClickListener(new ShopGoodsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Log.e("aaa", position + "--------点击的某项");
                                // The clicked position is used directly as the index into
                                // goodsBean, the same list the adapter was given.
                                ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean goodsBean1 = goodsBean.get(position);
                                if (goodsBean1 != null) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("goodsid", goodsBean1.getId());
                                    mIntent.putExtra("goodsname", goodsBean1.getTitle());
                                    mIntent.putExtra("price", goodsBean1.getPrice());
                                    // 设置结果，并进行传送
                                    setResult(2, mIntent);
                                    finish();
                                }
                            }
                        });
                    }
                    progressDrawableAlertDialog.dismiss();
                    break;
                case 3:
                    // Any exception from the toast, refresh or dialog calls is caught and dropped,
                    // so handling a failure message never throws out of handleMessage.
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        shop_recyclerview.refreshComplete();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Only the superclass runs here. Requests still in flight are not cancelled, so their
        // messages can still reach mhandler after the activity finishes.
        super.onDestroy();

    }
}
