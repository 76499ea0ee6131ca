/*
 * Recharge screen: the user enters an amount, picks a payment type with three radio buttons ("1",
 * "5" or "7"), and taps the recharge view to request an order from the recharge endpoint. For type
 * "1" the response is parsed into mWxBean and mHandlerwx launches the WeChat SDK through
 * getWinXin, whose outcome comes back later as a MessageEventFHWX event. For types "5" and "7" the
 * Alipay PayTask runs on the OkHttp callback thread and its result goes to mHandler, which shows a
 * toast, posts MessageEventQK("1") and closes the screen. The loading dialog and the disabled
 * recharge button are shared between onClick and both handlers, which dismiss the dialog when a
 * request ends. EventBus registration in onCreate is undone in onDestroy.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valsalix.ypd.R;
import com.valsalix.ypd.alipay.PayInfo;
import com.valsalix.ypd.alipay.PayResult;
import com.valsalix.ypd.bean.WeiXinPayBean;
import com.valsalix.ypd.utils.CashierInputFilter;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MessageEventFHWX;
import com.valsalix.ypd.utils.MessageEventQK;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChongZhiActivity extends Activity implements View.OnClickListener {
    /**
     * The API is created in a field initializer, before onCreate, so it gets the application's
     * context. The app id is registered later in getWinXin.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(com.valsalix.ypd.application.MyApplication.getContext(),
            null);
    /**
     * The what code for Alipay results posted to mHandler; mHandlerwx uses the separate codes 0, 1
     * and 4.
     */
    public static final int MSG_ID_ZHIFUBAO = 101;
    private ImageView cllfanhui_id;
    private TextView iv_title;
    private String money;
    private EditText chongzhi_jine;
    /**
     * Filled on the OkHttp callback thread before MSG_ZHIFUBAO_WEIXINPAY is sent, so it is set by
     * the time genPayReq reads it on the main thread.
     */
    private WeiXinPayBean mWxBean;
    private PayReq req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        EventBus.getDefault().register(this);
        initView();
    }

    private RadioGroup pay_fangshi;
    private RadioButton wechatzhifu;
    private RadioButton alipayzhifu;
    private RadioButton huabeizhifu;

    private void initView() {
        pay_fangshi = (RadioGroup) findViewById(R.id.pay_fangshi);
        wechatzhifu = (RadioButton) findViewById(R.id.wechatzhifu);
        alipayzhifu = (RadioButton) findViewById(R.id.alipayzhifu);
        huabeizhifu = (RadioButton) findViewById(R.id.huabeizhifu);
        btn_chongzhi = (RelativeLayout) findViewById(R.id.btn_chongzhi);
        cllfanhui_id = (ImageView) findViewById(R.id.cllfanhui_id);
        iv_title = (TextView) findViewById(R.id.iv_title);

        chongzhi_jine = (EditText) findViewById(R.id.chongzhi_jine);
        //设置动态监听文本
        chongzhi_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String imeiNo = s.toString();
                // A lone "0" is cleared as soon as it is typed, so an amount can never start with
                // zero; typing "0" empties the field, while "10" is kept.
                if (s.toString().length() == 1 && imeiNo.equals("0")) {
                    s.clear();
                }
            }
        });
        // filters is a field initializer, so it is already built when initView runs from onCreate.
        chongzhi_jine.setFilters(filters);
        iv_title.setText("购买");
        cllfanhui_id.setOnClickListener(this);
        btn_chongzhi.setOnClickListener(this);
        alipayzhifu.setOnClickListener(this);
        wechatzhifu.setOnClickListener(this);
        huabeizhifu.setOnClickListener(this);

    }

    private StringBuffer sb;

    /**
     * The order matters: a fresh PayReq is created, the app id is registered with the SDK, the
     * request is filled from mWxBean, and only then is it sent.
     */
    private void getWinXin() {
        req = new PayReq();
        sb = new StringBuffer();
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        genPayReq();
        sendPayReq();
    }

    private void genPayReq() {
        Log.e("aaa", mWxBean.toString() + "");
        req.appId = mWxBean.appid;
        req.partnerId = mWxBean.partnerid;
        req.prepayId = mWxBean.prepayid;
        req.nonceStr = mWxBean.noncestr;
        req.timeStamp = mWxBean.timestamp;
        // This is a fixed constant; it is not taken from the server response.
        req.packageValue = "Sign=WXPay";
        req.sign = mWxBean.sign;
    }

    private void sendPayReq() {
        msgApi.sendReq(req);
    }


    private RelativeLayout title;
    private RelativeLayout btn_chongzhi;
    private AnimDrawableAlertDialog progressDrawableAlertDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on whichever thread posts the event; "0", "-1" and "-2" map to success,
     * failure and cancel, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    /**微信支付返回**/
    public void getmessage(MessageEventFHWX event) {
        String wxfh = event.getWxfh();
        switch (wxfh) {
            case "0":
                ToastUtil.showShort("支付成功");
                finish();
                break;
            case "-1":
                ToastUtil.showShort("支付失败");
                break;
            case "-2":
                ToastUtil.showShort("支付取消");
                break;
        }
    }

    private final InputFilter[] filters = {new CashierInputFilter()};
    /**
     * Defaults to "1", so WeChat is used when no radio button has been tapped.
     */
    private String type = "1";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cllfanhui_id:
                finish();
                break;
            case R.id.wechatzhifu:
                type = "1";
                break;
            case R.id.alipayzhifu:
                type = "5";
                break;
            case R.id.huabeizhifu:
                type = "7";
                break;
            case R.id.btn_chongzhi:
                // The only check is for empty text; the trimmed amount goes into the URL as typed.
                money = chongzhi_jine.getText().toString().trim();
                if (money.isEmpty()) {
                    ToastUtil.showShort("请输入充值金额");
                } else {
                    // When offline, no dialog is shown and the button stays clickable.
                    if (!CheckUtil.isNetworkConnected(ChongZhiActivity.this)) {
                        Toast.makeText(ChongZhiActivity.this, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
                        progressDrawableAlertDialog.show();
                        progressDrawableAlertDialog.text("加载中...");
                        // Disabled to block repeat orders until a handler message turns it back
                        // on, or until the Alipay path closes the screen.
                        btn_chongzhi.setClickable(false);
                        getZhifuPay();
                    }
                }
                break;
        }
    }

    //支付宝跟微信
    public static final int MSG_ZHIFUBAO_WEIXINPAY = 0;
    public static final int MSG_ZHIFUBAO_WEIXINPAY_false = 1;
    public static final int MSG_ZHIFUBAO_PAY = 4;

    private void getZhifuPay() {
        if (!CheckUtil.isNetworkConnected(ChongZhiActivity.this)) {
            Toast.makeText(ChongZhiActivity.this, "网络连接失败，请检查网络...", Toast.LENGTH_SHORT).show();
            progressDrawableAlertDialog.dismiss();
        } else {
            try {
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
                // The amount, type and stored mobile number go into the query string as they are,
                // without URL encoding.
                String url = "https://center-api.example/center-important-business/centerimportant/" + "KdController/recharge?" + XingZhengURl.xzurl() + "&money=" + money + "&type=" + type + "&mobile=" + (String) SpUtil.get("user_mobile", "");
                Log.e("aaa", "支付:" + url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                Callback callback = new Callback() {
                    // A network failure posts the failure code so the dialog closes and the button
                    // works again.
                    public void onFailure(Call call, IOException e) {
                        Message message = new Message();
                        message.what = MSG_ZHIFUBAO_WEIXINPAY_false;
                        mHandlerwx.sendMessage(message);
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String string = response.body().string();
                            Log.e("aaa", "支付数据" + string);
                            final JSONObject object = new JSONObject(string);
                            String code = object.getString("code");
                            if ("10000".equals(code)) {
                                // type is read when the response arrives, so tapping another radio
                                // button during the request changes which branch runs.
                                if (type.equals("1")) {
                                    Log.e("aaa", "类型1===" + type);
                                    try {
                                        mWxBean = JsonUtil.parseJsonToBean(object.getString("resultCode"), WeiXinPayBean.class);
                                        Message message = new Message();
                                        message.what = MSG_ZHIFUBAO_WEIXINPAY;
                                        mHandlerwx.sendMessage(message);
                                    } catch (JSONException e) {
                                    }
                                } else if (type.equals("5") || type.equals("7")) {
                                    Log.e("aaa", "类型5===" + type);
                                    // PayTask.pay blocks until the Alipay flow ends, which is why
                                    // it runs here on OkHttp's worker thread and not on the main
                                    // thread.
                                    PayTask alipay = new PayTask(ChongZhiActivity.this);
                                    //调用接口返回签名订单信息
                                    String result = alipay.pay(object.getString("resultCode"), true);
                                    Log.e("aaa", "-----支付宝返回数据-------" + object.getString("resultCode"));
                                    // obtain(mHandler) takes a pooled message that targets
                                    // mHandler, which then handles it on the main thread.
                                    Message msg = Message.obtain(mHandler);
                                    msg.what = MSG_ID_ZHIFUBAO;
                                    PayInfo payinfo = new PayInfo();
                                    payinfo.result = result;
                                    payinfo.token = SpUtil.get("token", "");
                                    msg.obj = payinfo;
                                    mHandler.sendMessage(msg);
                                }

                            } else {
                                // Any code other than "10000" shows the server's message after a
                                // failure prefix.
                                Message message = new Message();
                                message.what = MSG_ZHIFUBAO_PAY;
                                message.obj = object.getString("message");
                                mHandlerwx.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing "code" or "message" field, is reported
                            // as a generic data failure.
                            Message message = new Message();
                            message.what = MSG_ZHIFUBAO_WEIXINPAY_false;
                            mHandlerwx.sendMessage(message);
                        }
                    }
                };
                Call call = client.newCall(request);
                call.enqueue(callback);
            } catch (Exception e) {
                Message message = new Message();
                message.what = MSG_ZHIFUBAO_WEIXINPAY_false;
                mHandlerwx.sendMessage(message);
            }
        }
    }

    /**
     * Main-thread handler for the outcome of the order request. Each listed case dismisses the
     * dialog and re-enables the button, and the WeChat case then launches the payment.
     */
    private final Handler mHandlerwx = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ZHIFUBAO_WEIXINPAY:
                    progressDrawableAlertDialog.dismiss();
                    btn_chongzhi.setClickable(true);
                    getWinXin();
                    break;
                case MSG_ZHIFUBAO_WEIXINPAY_false:
                    try {
                        progressDrawableAlertDialog.dismiss();
                        btn_chongzhi.setClickable(true);
                        ToastUtil.showShort("获取数据失败!");
                    } catch (Exception e) {
                    }
                    break;
                case MSG_ZHIFUBAO_PAY:
                    progressDrawableAlertDialog.dismiss();
                    btn_chongzhi.setClickable(true);
                    ToastUtil.showLong("支付失败,原因是:" + (String) msg.obj);
                    break;
            }

        }

    };
    /**
     * Main-thread handler for Alipay results only. It dismisses the dialog first, then reads
     * resultStatus, where only "9000" counts as success.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDrawableAlertDialog.dismiss();
            switch (msg.what) {
                case MSG_ID_ZHIFUBAO:
                    PayResult payResult = null;
                    PayInfo pinfo = (PayInfo) msg.obj;
                    payResult = new PayResult(pinfo.result);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    //数据处理
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChongZhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(ChongZhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    //告知我的余额刷新余额变量
                    MessageEventQK messagechongzhi = new MessageEventQK("1");
                    EventBus.getDefault().post(messagechongzhi);
                    finish();

                    break;
            }
        }
    };

}
