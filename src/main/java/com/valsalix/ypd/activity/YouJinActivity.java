/*
 * Lets the user set two commission amounts for one goods item: a first-level and a second-level
 * distribution cost. On start it reads the goods id and price from the intent, then getBianji
 * fetches any saved amounts and handler fills them into the two fields. Pressing confirm checks
 * the amounts against the price and against each other, then sends them with the market id.
 * mhandler reports the outcome, and on success returns result code 1000 and closes. handler serves
 * the initial load and mhandler the submit, and the two use overlapping what codes.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.FenXiaoBean;
import com.valsalix.ypd.utils.CashierInputFilter;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YouJinActivity extends Activity implements View.OnClickListener {
    private EditText ev_erjiyongjin, ev_yijiyongjin;
    private String goodsId;
    private Button btn_queding;
    private FenXiaoBean fenXiaoBean;
    private RelativeLayout iv_back;
    private String url;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * The upper bound for the first-level amount. It stays 0 when the price extra is empty, so any
     * positive amount is then rejected.
     */
    private double goodPrice = 0;
    /**
     * A single filter array shared by both amount fields.
     */
    private final InputFilter[] filters = {new CashierInputFilter()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_yongjin);

        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        String price = intent.getStringExtra("price");
        // Callers must pass a price extra; an empty string leaves goodPrice at 0.
        if (!price.isEmpty()) {
            goodPrice = Double.parseDouble(price);
        }

        initView();
        getBianji();
    }

    private void initView() {
        ev_yijiyongjin = findViewById(R.id.ev_yijiyongjin);
        ev_yijiyongjin.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ev_yijiyongjin.setFilters(filters);
        ev_erjiyongjin = findViewById(R.id.ev_erjiyongjin);
        ev_erjiyongjin.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ev_erjiyongjin.setFilters(filters);

        btn_queding = findViewById(R.id.btn_queding);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        btn_queding.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    //拉取已保存的佣金数据
    public void getBianji() {
        // The query carries the token, the city, the stored qfyx value under the qfyz key, and the
        // goods id. When offline, only a toast is shown and no request is made.
        String url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=distribution_cost") + "&token="
                + SpUtil.get("token", "") + "&city=" + SpUtil.get("city", "") + "&qfyz=" + SpUtil.get("qfyx", "") +
                "&goods_id=" + goodsId + XingZhengURl.xzurl();
        Log.e("aaa", "--------编辑佣金url-------goods_id=" + goodsId);
        if (!CheckUtil.isNetworkConnected(YouJinActivity.this)) {
            ToastUtil.showShort("网络连接失败");
        } else {
            OkHttpClient client = new OkHttpClient.Builder().
                    connectTimeout(30, TimeUnit.SECONDS).
                    writeTimeout(30, TimeUnit.SECONDS).
                    readTimeout(30, TimeUnit.SECONDS).build();
            //创建一个Request
            final Request request = new Request.Builder().url(url).build();
            //new call
            Call call = client.newCall(request);
            //请求加入调度
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //请求失败
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //请求成功
                    try {
                        String result = response.body().string();
                        JSONObject objali = new JSONObject(result);
                        String status = objali.getString("code");
                        // Any other code posts no message, so the fields simply stay empty, while
                        // invalid JSON posts what 3.
                        if ("10000".equals(status)) {
                            // Cleared first, so a parse that returns null leaves no stale data for
                            // handler to show.
                            fenXiaoBean = null;
                            fenXiaoBean = JsonUtil.parseJsonToBean(objali.getString("resultCode"), FenXiaoBean.class);
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_queding:
                String nianjifminzi = ev_erjiyongjin.getText().toString().trim();
                String yijifenxiae = ev_yijiyongjin.getText().toString().trim();

                // A second-level amount requires a first-level one. When both are empty every
                // check passes and the request sends empty amounts.
                if (!TextUtils.isEmpty(nianjifminzi) && TextUtils.isEmpty(yijifenxiae)) {
                    ToastUtil.showShort("请输入一级分销的金额！");
                    return;
                }

                // The first-level amount may equal goodPrice but not exceed it; with a price of
                // 50, a first-level amount of 60 is rejected here.
                if (!yijifenxiae.isEmpty() && goodPrice < Double.parseDouble(yijifenxiae)) {
                    ToastUtil.showShort("分销的金额不能大于商品金额！");
                    return;
                }

                // The second-level amount must not exceed the first-level one: first 10 with
                // second 12 is rejected, while 10 with 10 passes.
                if (!yijifenxiae.isEmpty() && !nianjifminzi.isEmpty()) {
                    if (Double.parseDouble(yijifenxiae) < Double.parseDouble(nianjifminzi)) {
                        ToastUtil.showShort("二级分销的金额不能大于一级分销！");
                        return;
                    }
                }
                // The submit URL adds both amounts, as empty text where a field was left blank,
                // along with the stored market id.
                url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=market_goods_distribution") + "&token="
                        + SpUtil.get("token", "") + "&city=" + SpUtil.get("city", "") + "&qfyz=" + SpUtil.get("qfyx", "") +
                        "&goods_id=" + goodsId + "&one_distribution_cost=" + yijifenxiae + "&two_distribution_cost=" + nianjifminzi + "&market_id="
                        + SpUtil.get("market_id", "") + XingZhengURl.xzurl();
                if (!CheckUtil.isNetworkConnected(YouJinActivity.this)) {
                    ToastUtil.showShort("网络连接失败");
                } else {
                    // The dialog is created only here, so only the submit path has one to dismiss.
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(YouJinActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    OkHttpClient client = new OkHttpClient.Builder().
                            connectTimeout(30, TimeUnit.SECONDS).
                            writeTimeout(30, TimeUnit.SECONDS).
                            readTimeout(30, TimeUnit.SECONDS).build();
                    //创建一个Request
                    final Request request = new Request.Builder().url(url).build();
                    //new call
                    Call call = client.newCall(request);
                    //请求加入调度
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //请求失败
                            Message msg = new Message();
                            msg.what = 3;
                            mhandler.sendMessage(msg);
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            //请求成功
                            try {
                                String result = response.body().string();
                                JSONObject objali = new JSONObject(result);
                                String status = objali.getString("code");
                                // Code 10000 means the amounts were saved. Any other code passes
                                // the server's message text in msg.obj so it can be shown as a
                                // toast.
                                if ("10000".equals(status)) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mhandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.obj = objali.getString("message");
                                    msg.what = 5;
                                    mhandler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                Message msg = new Message();
                                msg.what = 3;
                                mhandler.sendMessage(msg);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Handles the initial load: what 1 copies non-empty saved amounts into the fields, and what 3
     * shows a connection error. Unless a submit has already created the dialog,
     * progressDrawableAlertDialog is still null here, so dismiss throws and the empty catch
     * absorbs it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (fenXiaoBean != null) {
                        // A null or blank saved value leaves whatever the user has already typed
                        // in that field.
                        if (fenXiaoBean.one_distribution_cost != null && !fenXiaoBean.one_distribution_cost.equals("")) {
                            ev_yijiyongjin.setText(fenXiaoBean.one_distribution_cost);
                        }
                        if (fenXiaoBean.two_distribution_cost != null && !fenXiaoBean.two_distribution_cost.equals("")) {
                            ev_erjiyongjin.setText(fenXiaoBean.two_distribution_cost);
                        }
                    }
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the submit result on the main thread, and every branch dismisses the loading dialog.
     */
    final Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        ToastUtil.showShort("发布成功！");
                        Intent intent = new Intent();
                        // Result code 1000 tells the calling screen the amounts were saved. finish
                        // runs before dismiss, but the dialog is still dismissed within this same
                        // message.
                        setResult(1000, intent);
                        finish();
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        // Shows the server's own message text for a rejected submit.
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
