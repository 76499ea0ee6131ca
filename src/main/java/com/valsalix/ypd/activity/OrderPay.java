/*
 * Pays one order through WeChat using the orderId, price and marketName passed in the Intent.
 * Tapping the pay button shows a loading dialog, disables the button, and requests signed prepay
 * fields from the Pt_orderYz endpoint. The callbacks post what 0 (success), 1 (network or parse
 * failure) or 4 (server refusal with its message) to mHandlerwx. The handler dismisses the dialog,
 * re-enables the button, and on 0 builds a PayReq from mWxBean for the WeChat SDK. The payment
 * outcome comes back later as a MessageEventFHWX on EventBus, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.WeiXinPayBean;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventFHWX;
import com.valsalix.ypd.utils.MyUrlUtils;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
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

public class OrderPay extends Activity implements View.OnClickListener {

    private RelativeLayout iv_fanhui;
    private TextView iv_title;
    private TextView order_add,pay_tv_wancheng;
    private RadioButton pay_zfb;
    private RadioButton pay_wx;
    private String orderId;
    private String marketName;
    private String price;
    private TextView textddh ;
    private TextView order_price ;
    StringBuffer sb;


    /**
     * Filled on the OkHttp thread just before message 0 is posted, so getWinXin, run from case 0,
     * always sees the parsed reply.
     */
    private WeiXinPayBean mWxBean;

    private PayReq req;
    /**
     * Built once when the activity is constructed, from the application context; the app is
     * registered with it in getWinXin before each send.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(com.valsalix.ypd.application.MyApplication.getContext(), null);  //第一个参数是上下文，第二个参数是应用的appid
    /**
     * A new dialog is created on each pay tap; every handler case dismisses it.
     */
    AnimDrawableAlertDialog progressDrawableAlertDialog;

    /**
     * Each case dismisses the loading dialog and makes the pay button clickable again, so another
     * attempt is possible whatever the result.
     */
    public final Handler mHandlerwx = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Any exception thrown while reporting a failure is swallowed, so this path
                    // cannot crash the screen.
                    try {
                        progressDrawableAlertDialog.dismiss();
                        order_add.setClickable(true);
                        ToastUtil.showShort("获取数据失败!");
                    } catch (Exception e) {
                    }
                    break;
                case 0:
                    progressDrawableAlertDialog.dismiss();
                    order_add.setClickable(true);
                    // Starts the WeChat payment only after the prepay fields have been parsed into
                    // mWxBean.
                    getWinXin();
                    break;
                case 4:
                    progressDrawableAlertDialog.dismiss();
                    order_add.setClickable(true);
                    // Toast reads "payment failed, reason is:" followed by the server's message.
                    ToastUtil.showLong("支付失败,原因是:" + (String)msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Registered before anything can send a payment result; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        orderId=getIntent().getStringExtra("orderId");
        // The price is only displayed; the request sends just the token and orderId.
        price=getIntent().getStringExtra("price");
        marketName=getIntent().getStringExtra("marketName");

        initView();
    }

    private void initView() {
        iv_fanhui=findViewById(R.id.iv_fanhui);
        iv_title=findViewById(R.id.iv_title);
        pay_tv_wancheng=findViewById(R.id.pay_tv_wancheng);
        iv_title.setText("支付订单");
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pay_zfb=findViewById(R.id.zhifu_zfb);
        pay_wx=findViewById(R.id.zhifu_wx);
        order_add=findViewById(R.id.order_add);
        textddh=findViewById(R.id.textddh);
        order_price=findViewById(R.id.order_price);
        // Label reads "order number:".
        textddh.setText("订单号："+orderId);
        order_price.setText(price);
        order_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();


        if (viewId == R.id.order_add) {

            // Without a network the request is never started, so no dialog is shown and the button
            // stays enabled.
            if (!CheckUtil.isNetworkConnected(this)) {

                Toast.makeText(this, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("加载中...");
            // The button is disabled until a handler message re-enables it, which blocks duplicate
            // requests.
            order_add.setClickable(false);
            getZhifuPay();

        }

    }

    /**
     * 提交数据
     */
    private void getZhifuPay() {

        if (!CheckUtil.isNetworkConnected(this)) {

            Toast.makeText(this, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
            // The caller has already shown the dialog, so this early exit must dismiss it.
            progressDrawableAlertDialog.dismiss();
            return;
        }
        // The URL is built on a worker thread and the call is enqueued, so the callbacks below run
        // on OkHttp threads, never the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {

                    StringBuilder sb = new StringBuilder();

                    String url = MyUrlUtils.getFullURL("service/index.php?sequent=market&controller=Pt_orderYz");
                    // The query holds the shared parameters, the token saved under "token" (empty
                    // if unset) and the order id.
                    StringBuilder stringBuilder = sb.append(url).append(XingZhengURl.xzurl()).append("&token=" + (String) SpUtil.get("token", "")).append("&orderId=" + orderId);
                    String mURL = stringBuilder.toString();
                    System.out.println("支付合并数据:" + url);
                    // Connect, write and read each time out after 30 seconds, which ends in
                    // onFailure and message 1.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                    final Request request = new Request.Builder()
                            .url(mURL)
                            .build();
                    final Call call = okHttpClient.newCall(request);
                    //加入队列 异步操作
                    call.enqueue(new okhttp3.Callback() {
                        //请求错误回调方法
                        @Override
                        public void onFailure(Call call, IOException e) {

                            Message msg = new Message();
                            msg.what = 1;
                            mHandlerwx.sendMessage(msg);

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            String data = null;
                            try {
                                data = response.body().string();
                                System.out.println("==>>" + data);
                                JSONObject jsonObject = new JSONObject(data);
                                // "10000" means success; "resultCode" holds the WeChat prepay
                                // fields as a JSON string that is parsed into WeiXinPayBean.
                                if ("10000".equals(jsonObject.getString("code"))) {
                                    try {
                                        mWxBean = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), WeiXinPayBean.class);
                                        Message msg = new Message();
                                        msg.what = 0;
                                        mHandlerwx.sendMessage(msg);
                                    } catch (JSONException e) {
                                    }

                                    return;
                                } else {
                                    Message msg = new Message();
                                    msg.what = 4;
                                    // The server's refusal text becomes the reason shown by case
                                    // 4.
                                    msg.obj = jsonObject.getString("message");

                                    mHandlerwx.sendMessage(msg);
                                    return;
                                }
                            } catch (JSONException e) {
                                // An unreadable body or a missing "code" or "message" key is
                                // reported as a plain failure.
                                Message msg = new Message();
                                msg.what = 1;
                                mHandlerwx.sendMessage(msg);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building the request, such as an invalid URL, also
                    // reports a plain failure.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandlerwx.sendMessage(msg);
                }
            }
        }).start();
    }

    private void getWinXin() {
        // A fresh PayReq is built for every attempt.
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        genPayReq();
        sendPayReq();
    }

    private void genPayReq() {
        Log.e("aaa", mWxBean.toString());
        req.appId = mWxBean.appid;
        req.partnerId =  mWxBean.partnerid;
        req.prepayId = mWxBean.prepayid;
        req.nonceStr =  mWxBean.noncestr;
        req.timeStamp = mWxBean.timestamp;
        // Every field except packageValue is copied unchanged from the server reply, including the
        // signature, so no signing happens on the device. packageValue is the fixed value the
        // WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = mWxBean.sign;
    }

    private void sendPayReq() {
        // Hands the request to WeChat; the result arrives later as an EventBus event, not as a
        // return value.
        msgApi.sendReq(req);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * POSTING runs this on the thread that posted the event, and it changes views, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventFHWX mEventFHWX) {
        String wxfh = mEventFHWX.getWxfh();
        // A switch on a null String throws, so wxfh must be non-null. "0" counts as paid, "-1" and
        // "-2" both offer a retry, and any other value is ignored.
        switch (wxfh) {
            case "0":
                pay_tv_wancheng.setVisibility(View.VISIBLE);
                order_add.setVisibility(View.GONE);
                startActivity(new Intent(this, PaySuccessActivity.class));

                // Finishing after opening the success screen keeps Back from returning to an order
                // that is already paid.
                finish();

                break;
            case "-1":
                // Button text becomes "pay again".
                order_add.setText("重新支付");
                break;
            case "-2":
                order_add.setText("重新支付");
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
