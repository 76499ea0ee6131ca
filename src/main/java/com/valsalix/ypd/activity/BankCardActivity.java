/*
 * Binds a bank card to the user's phone number through a form that needs both an image captcha and
 * an SMS code. onCreate reads the mobile extra, wires the views and at once asks the server for a
 * captcha token, which hqyzmhandler turns into an image URL that Glide loads. Tapping the SMS link
 * checks the phone and captcha, and then a worker thread calls the send-message endpoint; on
 * success it starts a 60-second countdown on mHandler. Submitting checks every field and sends
 * them with the SMS code. Network callbacks never touch views themselves; they post numbered
 * messages to handlers that run on the main thread.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends Activity implements View.OnClickListener {

    private EditText et_ka_leixing,card_name,card_number,et_yzm,sms_yzm;
    private TextView card_phone,tv_get_sms_code,texthyz;
    private RelativeLayout iv_fanhui,btn_login;
    /**
     * mobile starts as the intent extra and is overwritten from card_phone on each SMS request;
     * yzmid holds the captcha token returned by getTime.
     */
    private String mobile,yzmid;
    private String smsCode;
    private String leixing;
    private String cardName;
    /**
     * yzmht starts empty and receives the resultCode of a successful SMS send.
     */
    private String cardNumber,yzmht="";
    private ImageView iv_yzm;
    /**
     * The captcha text typed by the user, read both when requesting the SMS and when submitting
     * the card.
     */
    private String tuxing_yzm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        Intent intent = getIntent();
        // If the extra is absent, mobile is null, card_phone shows nothing, and the SMS path stops
        // at its empty-phone check.
        mobile = intent.getStringExtra("mobile");
        init();
        // The request is asynchronous; the image appears later, when hqyzmhandler receives message
        // 0.
        requestTuCode();
    }

    private void init() {
        et_ka_leixing = (EditText) findViewById(R.id.et_ka_leixing);
        iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
        card_name = (EditText) findViewById(R.id.card_name);
        card_number = (EditText) findViewById(R.id.card_number);
        card_phone= (TextView) findViewById(R.id.card_phone);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        sms_yzm = (EditText) findViewById(R.id.sms_yzm);
        iv_yzm = (ImageView) findViewById(R.id.iv_yzm);
        texthyz= (TextView)findViewById(R.id.texthyz);

        // This depends on mobile having been read in onCreate before init runs.
        card_phone.setText(mobile);
        tv_get_sms_code = (TextView) findViewById(R.id.tv_get_sms_code);
        btn_login = (RelativeLayout) findViewById(R.id.btn_login);
        // One listener serves all four clickable views, and onClick dispatches on the view id;
        // texthyz only refreshes the captcha.
        iv_fanhui.setOnClickListener(this);
        texthyz.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_get_sms_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // The fields are checked in a fixed order and the method returns at the first
                // empty one, so only one toast shows. Here the captcha is checked only for
                // emptiness, not for length.
                leixing = et_ka_leixing.getText().toString().trim();
                if (TextUtils.isEmpty(leixing)) {
                    ToastUtil.showLong("请输入卡类型");
                    return;
                }
                cardName = card_name.getText().toString().trim();
                if (TextUtils.isEmpty(cardName)){
                    ToastUtil.showLong("请输入持卡人姓名");
                    return;
                }
                cardNumber = card_number.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)){
                    ToastUtil.showLong("请输入卡号");
                    return;
                }
                smsCode = sms_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)){
                    ToastUtil.showLong("请输入短信验证码");
                    return;
                }
                tuxing_yzm = et_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(tuxing_yzm)){
                    ToastUtil.showShort("图形验证码不能为空");
                    return;
                }
                // requestCard sends the mobile field, which holds the intent extra or the value
                // read during the last SMS request.
                requestCard();
                break;
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.texthyz:
                requestTuCode();
                break;
            case R.id.tv_get_sms_code:
                   // The number is reread from the displayed label and must be exactly 11
                   // characters, so a 10-digit entry gets the length toast.
                   mobile = card_phone.getText().toString().trim();

                   if (TextUtils.isEmpty(mobile)) {
                       ToastUtil.showShort("手机号码不能为空");
                       return;
                   }
                   int length = mobile.length();
                   if (length != 11) {
                       ToastUtil.showShort("手机号码长度不正确");
                       return;
                   }
                   tuxing_yzm = et_yzm.getText().toString().trim();
                   if (TextUtils.isEmpty(tuxing_yzm)) {
                       ToastUtil.showShort("图形验证码不能为空");
                       return;
                   }
                   // The captcha must be exactly 4 characters; "ab3" is rejected before any
                   // network call.
                   if (tuxing_yzm.length() != 4 ) {
                       ToastUtil.showShort("请输入正确的图形验证码");
                       return;
                   }
                   // obtainCheckCodezh disables the link before its thread starts, so repeated
                   // taps do nothing until message 2 or 3 enables it again.
                   obtainCheckCodezh();
                break;

        }
    }

    private void requestCard() {
        // The query is built by plain concatenation, with the result of XingZhengURl.xzurl()
        // followed by the form values as typed.
        String url = "https://rider.example/marketnormalbusiness/NormalBusiness/YanZhengController/yhk?" + XingZhengURl.xzurl()+"&mobile="+mobile+"&y_name="+cardName+"&bank_num="+cardNumber+"&code="+smsCode+"&bank="+leixing;
        Log.e("aaa","------绑定银行卡-----");
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, which is why results are
        // posted to mHandlers instead of touching views.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message msg =mHandlers.obtainMessage();
                msg.what=4; //"网络连接失败";
                mHandlers.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //有返回则对返回结果进行解析
                String re=response.body().string();
                try {
                    JSONObject jsonObject=new JSONObject(re);
                    // A code of "10000" is success (message 7). Any other code toasts the server's
                    // message through message 5. A missing "code" or "message" key throws
                    // JSONException and becomes message 6.
                    if("10000".equals(jsonObject.getString("code"))){
                        Message msg =mHandlers.obtainMessage();
                        msg.what=7; //绑卡成功
                        mHandlers.sendMessage(msg);
                    }else{
                        Message msg =mHandlers.obtainMessage();
                        msg.what=5;
                        msg.obj = jsonObject.getString("message");
                        mHandlers.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg =mHandlers.obtainMessage();
                    msg.what=6; //解析失败
                    mHandlers.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Messages 1 to 3 report the SMS request and 4 to 7 report the bind request. Message 7 closes
     * the activity. Only 2 and 3 enable the SMS link again, because after message 1 the countdown
     * controls it.
     */
    private final Handler mHandlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 验证码发送成功
                    ToastUtil.showShort("验证码已发送");
                    break;
                case 2: // 验证码发送失败
                    ToastUtil.showShort((String) msg.obj);
                    tv_get_sms_code.setEnabled(true);
                    break;
                case 3: // 验证码发送失败
                    tv_get_sms_code.setEnabled(true);
                    break;
                case 4: // 网络连接失败
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 5: // 返回信息
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 6: // 解析失败
                    ToastUtil.showShort("解析失败");
                    break;
                case 7: // 绑卡成功
                    ToastUtil.showShort("绑卡成功");
                    finish();
                    break;
            }
        }
    };
    //图形验证码
    final Handler hqyzmhandler = new Handler(){
        // Message 0 carries the captcha token from requestTuCode, and message 2 carries text to
        // toast.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 获取到了图形验证码
                    // Glide throws when asked to load into a destroyed activity, and this reply
                    // can arrive after the screen is closed.
                    if (isDestroyed()) {
                        break;
                    }
                    yzmid = (String) msg.obj;
                    // The token is placed straight after '?' as raw query text, followed by the
                    // mobile parameter.
                    String url ="https://center.example/center-important-business/important-service/HcAuthenticationController/verification?"
                            +yzmid+"&mobile="+mobile;
                    System.out.println("获取验证码图片的URL:"+url);
                    Glide.with(BankCardActivity.this)
                            .load(url)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(iv_yzm);
                    break;
                case 2: // 获取数据失败
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };
    //获取短信验证码
    private void obtainCheckCodezh() {
        // This runs on the main thread before the worker starts, so a second tap cannot fire while
        // the request is in flight.
        tv_get_sms_code.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stringresult="";
                try {

                    String   url = "https://center.example/center-important-business/centerimportant/SendMsg/sendMsg?&mobile="+mobile+ XingZhengURl.xzurl()+"&code="+tuxing_yzm;
                    Log.e("aaa","-----获取短信验证码接口-----"+url);
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // execute blocks, which is why this runs on its own Thread instead of the main
                    // thread.
                    Response response = client.newCall(request).execute();
                    // A non-2xx status gives message 3, which enables the link again without a
                    // toast.
                    if (response.isSuccessful()) {
                        try {
                            stringresult = response.body().string();
                            JSONObject jsonObjectjs=new JSONObject(stringresult);
                            if("10000".equals(jsonObjectjs.getString("code"))){
                                Message msg = new Message();
                                msg.what = 1; // 获取短信验证码成功
                                mHandlers.sendMessage(msg);
                                // If resultCode is missing, message 1 has already been sent but
                                // the countdown never starts; the JSONException then posts message
                                // 3, which enables the link again.
                                yzmht = jsonObjectjs.getString("resultCode");
                                Log.e("aaa","----短信验证码------");
                                // The first tick starts the countdown on mHandler, which then
                                // schedules each later tick itself.
                                mHandler.sendEmptyMessage(1);
                            }else{
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj= jsonObjectjs.getString("message"); // 验证码发送失败
                                mHandlers.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            Message msg = new Message();
                            msg.what=3;
                            mHandlers.sendMessage(msg);

                        }

                    } else {
                        Message msg = new Message();
                        msg.what=3; //"网络连接失败";
                        mHandlers.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what=3; //"网络连接失败";
                    mHandlers.sendMessage(msg);
                }
            }
        }).start();
    }
    /**
     * Seconds left in the countdown, shared across mHandler ticks and reset to 60 when the
     * countdown ends.
     */
    private int count=60;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                if (count > 0) {
                    tv_get_sms_code.setEnabled(false);
                    tv_get_sms_code.setBackgroundResource(R.drawable.zc_butbg);
                    tv_get_sms_code.setTextColor(Color.parseColor("#ffffff"));
                    // Pre-decrement makes the first tick show 59. With count at 1, the tick shows
                    // 0 and schedules one more tick. That tick finds count at 0 and takes the else
                    // branch.
                    tv_get_sms_code.setText("已发送" + "(" + (--count) + ")");
                    // Each tick posts the next one a second later, so the countdown lasts about 60
                    // seconds while the link stays disabled.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // A new captcha is fetched before the link is enabled, so the next SMS request
                    // is made against a fresh image.
                    requestTuCode();
                    tv_get_sms_code.setBackgroundResource(R.drawable.zc_butbg);
                    tv_get_sms_code.setTextColor(Color.parseColor("#ffffff"));
                    tv_get_sms_code.setText("获取验证码");
                    tv_get_sms_code.setEnabled(true);
                    count = 60;
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so none fires after the activity is destroyed.
        mHandler.removeMessages(1);
    }
//获取图形验证码
    private void requestTuCode() {
        // The resultCode of a "10000" reply becomes the captcha token that hqyzmhandler builds the
        // image URL from.
        String url = "https://center.example/center-important-business/important-service/MemeberLoginController/getTime?"+XingZhengURl.xzurl();
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure and a parse failure both end as message 2 with the same
                // fixed text.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "网络出错";
                hqyzmhandler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response){
                try {
                    //有返回则对返回结果进行解析
                    String re= response.body().string();
                    JSONObject jsonObject = new JSONObject(re);
                    // Any code other than "10000" shows the server's message and leaves the
                    // current image in place.
                    if("10000".equals(jsonObject.getString("code"))){
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = jsonObject.getString("resultCode");
                        hqyzmhandler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = jsonObject.getString("message");
                        hqyzmhandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // This catches JSON errors and any failure while reading the body, so the user
                    // always gets a toast.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "网络出错";
                    hqyzmhandler.sendMessage(msg);
                }
            }
        });
    }

}
