/*
 * Registration screen. It prefills the phone number, loads an image captcha, sends an SMS code,
 * then submits the phone, hashed password and code. On open it fetches a token whose resultCode
 * becomes the query of the captcha image URL. Tapping the code button checks the 11-character
 * phone and the 4-character image code, then requests an SMS on a thread. The returned resultCode
 * is stored in yzmht and a 60-second countdown starts. Tapping next compares the typed code with
 * yzmht, hashes the password into jmma and calls the register endpoint. Three main-thread handlers
 * split the replies: hqyzmhandler handles the captcha, mHandlers handles request results, and
 * mHandler runs the countdown.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UuidUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
    private static final int ijz = 0;
    //手机号
    private TextView et_register_phoneNumber;
    //登陆密码
    private TextView et_register_pwd;
    //验证码
    private EditText et_register_checkCode;
    //获取验证码
    private Button tv_register_obtain_checkCode;
    //下一步按钮
    private RelativeLayout btn_login;
    //手机号
    private String str;
    //返回
    private ImageView fanhuicc;
    //图形验证码
    private EditText edityzm;
    //图形验证码的ImageView
    private ImageView imagyzm;
    //刷新验证
    private TextView texthyz;
    //yzmid
    private String yzmid;
    //手机号
    private String mobile;
    //图形验证
    private String tuxing_yzm;
    //yzmht yzmht
    private String yzmht = "";

    @SuppressLint("HandlerLeak")
    final Handler hqyzmhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // When this runs before the user has tapped anything, mobile may still be
                    // empty, so it falls back to the "tel" extra. It can still be null here.
                    if (mobile == null || mobile.trim().equals("")) {
                        Intent intent = getIntent();
                        mobile = intent.getStringExtra("tel");
                    }
                    yzmid = (String) msg.obj;
                    // yzmid is placed directly after "?" with no key of its own, so the token
                    // string supplies the start of the query, and the mobile is appended after it.
                    String yzmurl = "https://api.shopcenter.example/center-important-business/important-service/HcAuthenticationController/verification?" + yzmid + "&mobile=" + mobile;
                    System.out.println("获取验证码图片的URL:" + yzmurl);
                    // The request is tied to the application context rather than this Activity.
                    // The launcher icon shows until the image arrives.
                    Glide.with(getApplicationContext()).load(yzmurl)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(imagyzm);
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }

        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("验证码已发送");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    tv_register_obtain_checkCode.setEnabled(true);
                    break;
                case 3:
                    tv_register_obtain_checkCode.setEnabled(true);
                    break;
                case 4:
                    ToastUtil.showShort("网络连接失败");
                    break;
                case 5:
                    String resulet = (String) msg.obj;

                    try {
                        JSONObject jb = new JSONObject(resulet);
                        // A missing "step" becomes "", which matches no case, so nothing happens.
                        // Parse errors are swallowed by the empty catch below.
                        String step = jb.has("step") ? jb.getString("step") : "";
                        switch (step) {
                            case "1":
                                Intent intent = new Intent(RegisterActivity.this, ShopInfoActivity.class);
                                // jmma holds the MD5 hex that MD51 stored just before
                                // requestRegister ran.
                                intent.putExtra("pwd", jmma);
                                startActivity(intent);
                                finish();
                                break;
                            case "2":
                                String rence = jb.has("rence") ? jb.getString("rence") : "";
                                Intent intent2 = new Intent(RegisterActivity.this, IdentityauthenticationActivity.class);
                                intent2.putExtra("rence", rence);
                                startActivity(intent2);
                                finish();
                                break;
                            // Unlike steps 1 and 2, this branch does not call finish(), so this
                            // screen stays on the back stack.
                            case "3":
                                startActivity(new Intent(RegisterActivity.this,
                                        ShenHeResultActivity.class));
                                break;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 6:
                    // Registration succeeded, so the flow continues to ShopInfoActivity with the
                    // hashed password and closes this screen.
                    Intent inten = new Intent();
                    inten.setClass(RegisterActivity.this, ShopInfoActivity.class);
                    inten.putExtra("pwd", jmma);
                    startActivity(inten);
                    finish();
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The order matters. getPhoneNumber fills imei, which initViews reads as a fallback, and
        // requestTuCode must run after imagyzm exists because its reply loads into that view.
        getPhoneNumber();
        initViews();
        requestTuCode();
    }

    //获取View
    private void initViews() {
        // 手机号
        et_register_phoneNumber = (TextView) findViewById(R.id.et_register_phoneNumber);
        // 登录密码
        et_register_pwd = (TextView) findViewById(R.id.et_register_pwd);
        // The "tel" extra wins. Otherwise imei with "+86" removed is used. mobile is set only when
        // the result is non-blank, so a blank value leaves it for the handler's own fallback.
        try {
            Intent intent = getIntent();
            String tel = intent.getStringExtra("tel");
            if (tel == null || tel.trim().equals("")) {
                if (imei != null) {
                    str = imei.replace("+86", "");
                }

            } else {
                str = tel;
            }

            if (str != null && (!str.trim().equals(""))) {
                mobile = str;
            }
            et_register_phoneNumber.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 验证码
        et_register_checkCode = (EditText) findViewById(R.id.et_register_checkCode);

        tv_register_obtain_checkCode = (Button) findViewById(R.id.tv_register_obtain_checkCode);
        btn_login = (RelativeLayout) findViewById(R.id.btn_login);
        fanhuicc = (ImageView) findViewById(R.id.fanhuicc);
        //图形验证码
        edityzm = (EditText) findViewById(R.id.edityzm);
        //图形验证码的图片
        imagyzm = (ImageView) findViewById(R.id.imagyzm);
        //刷新验证码的提示
        texthyz = (TextView) findViewById(R.id.texthyz);
        btn_login.setOnClickListener(this);
        fanhuicc.setOnClickListener(this);
        texthyz.setOnClickListener(this);
        tv_register_obtain_checkCode.setOnClickListener(this);
    }

    //jmma
    private String jmma;

    /**
     * Same char-narrowing MD5 as in Register, producing 32 lowercase hex digits, or "" on failure.
     * It also stores the result in jmma, and onClick depends on that side effect.
     */
    public String MD51(String sourceStr) {
        //返回16进制结果
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            char[] charArray = sourceStr.toCharArray();

            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];
            }
            byte[] md5Bytes = md.digest(byteArray);

            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        jmma = result;
        return result;
    }



    private void getPhoneNumber() {
        // imei is read only in initViews, where it serves as the fallback value for the phone
        // field.
        imei = UuidUtil.getUUID();

    }


    private String imei;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_obtain_checkCode:

                // mobile is re-read from the field, replacing any prefilled value. Only the length
                // is checked, so any 11 characters pass.
                mobile = et_register_phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                if (mobile.length() != 11) {
                    ToastUtil.showShort("手机号码长度不正确");
                    return;
                }
                tuxing_yzm = edityzm.getText().toString().trim();
                if(TextUtils.isEmpty(tuxing_yzm)){
                    ToastUtil.showShort("图形验证码不能为空");
                    return;
                }
                // The image code must be exactly 4 characters after trim before an SMS is
                // requested.
                if (tuxing_yzm.length() != 4) {
                    ToastUtil.showShort("请输入正确的图形验证码");
                    return;
                }
                // The mobile is saved to SpUtil under "user_mobile" before the SMS request, so it
                // is kept even if the request fails.
                SpUtil.put("user_mobile",mobile);
                obtainCheckCodezh();

                break;
            case R.id.btn_login:
                String phone = et_register_phoneNumber.getText().toString().trim();
                String pwd = et_register_pwd.getText().toString().trim();
                String checkCode = et_register_checkCode.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                if (pwd.equals("")) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (checkCode.equals("")) {
                    ToastUtil.showShort("请输入短信验证码");
                    return;
                }
                // Only the part of yzmht before the first 'c' is compared. For example, "4821c9"
                // gives "4821". Until an SMS code is received, yzmht is "", so split yields "" and
                // any typed code fails this check.
                String str = yzmht.split("c")[0];
                if (!checkCode.equals(str)) {
                    ToastUtil.showShort("验证码不正确");
                    return;
                }
                // The return value is ignored because MD51 stores the hash in jmma, which is
                // passed on the next line.
                MD51(pwd);
                requestRegister(phone, jmma, checkCode);
                break;
            case R.id.fanhuicc:
                finish();
                break;
            case R.id.texthyz:
                //执行图形验证码
                requestTuCode();
                break;
            default:
                break;
        }
    }

    /**
     * 请求网络
     */
    private void requestRegister(String phone, String pwd, String yzm) {


        // The password is already an MD5 hex. xzurl() output goes directly after "?", ahead of the
        // named parameters.
        String url = "https://api.shopcenter.example/center-important-business/centerimportant/Market/Register?" + XingZhengURl.xzurl() +
                "&mobile=" + phone +  "&password=" + pwd + "&getCode=" + yzm;
        Log.e("aaa", "------注册-------");
        OkHttpClient okhttp = new OkHttpClient();
        okhttp.newCall(
                new Request.Builder()
                        .url(url)
                        .build())
                .enqueue(new okhttp3.Callback() {

                    // Covers failures where no response arrived at all. Callbacks run off the UI
                    // thread, so every result is handed to mHandlers.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message mobile = mHandlers.obtainMessage();
                        mobile.what = 4;
                        mHandlers.sendMessage(mobile);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read without checking the HTTP status. A non-JSON error page
                        // ends in the JSONException branch as what 4.
                        String json = response.body().string();//拿到网络真正响应的json
                        try {
                            JSONObject jb = new JSONObject(json);
                            // "10000" leads to what 6 and "20001" to what 5 with resultCode. Any
                            // other code sends no message, so the user sees no feedback.
                            if ("10000".equals(jb.getString("code"))) {
                                Message mobile = mHandlers.obtainMessage();
                                mobile.what = 6;
                                mHandlers.sendMessage(mobile);
                            } else {
                                if (jb.getString("code").equals("20001")) {
                                    String resu = jb.getString("resultCode");
                                    Message mobile = mHandlers.obtainMessage();
                                    mobile.what = 5;
                                    mobile.obj = resu;
                                    mHandlers.sendMessage(mobile);
                                }
                            }
                        } catch (JSONException e) {
                            Message mobile = mHandlers.obtainMessage();
                            mobile.what = 4;
                            mHandlers.sendMessage(mobile);
                            e.printStackTrace();
                        }
                    }
                });


    }

    private static String url;

    /**
     * 请求图片验证码的数据
     * 生成TOkne
     */
    private void requestTuCode() {
        String imgcode = "https://api.shopcenter.example/center-important-business/important-service/MemeberLoginController/getTime?" + XingZhengURl.xzurl();
        OkHttpClient okhttp = new OkHttpClient();
        okhttp.newCall(
                new Request.Builder()
                        .url(imgcode)
                        .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message mm = new Message();
                        mm.what = 2;
                        mm.obj = "网络出错";
                        hqyzmhandler.sendMessage(mm);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any failure, including a missing "code", "resultCode" or "message"
                        // field, is shown as the same "网络出错" toast.
                        try {
                            String sb = response.body().string();
                            JSONObject jb = new JSONObject(sb);
                            //图形验证码获取成功了
                            if ("10000".equals(jb.getString("code"))) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = jb.getString("resultCode");
                                hqyzmhandler.sendMessage(msg);
                                //图形验证码获取不成功
                            } else {
                                Message mm = new Message();
                                mm.what = 2;
                                mm.obj = jb.getString("message");
                                hqyzmhandler.sendMessage(mm);
                            }
                        } catch (Exception e) {
                            Message mm = new Message();
                            mm.what = 2;
                            mm.obj = "网络出错";
                            hqyzmhandler.sendMessage(mm);
                        }
                    }
                });

    }

    //定义一个秒
    private int count = 60;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    tv_register_obtain_checkCode.setEnabled(false);
                    tv_register_obtain_checkCode.setBackgroundResource(R.drawable.zc_butbg);
                    tv_register_obtain_checkCode.setTextColor(Color.parseColor("#ffffff"));
                    tv_register_obtain_checkCode.setText("已发送(" + (--count) + ")");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    requestTuCode();
                    tv_register_obtain_checkCode.setBackgroundResource(R.drawable.zc_butbg);
                    tv_register_obtain_checkCode.setTextColor(Color.parseColor("#ffffff"));
                    tv_register_obtain_checkCode.setText("获取验证码");
                    tv_register_obtain_checkCode.setEnabled(true);
                    count = 60;
                }
            }
        }
    };


    //点击获取验证码
    private void obtainCheckCodezh() {

        // Disabled before the thread starts. On success it stays disabled through the countdown.
        // mHandlers cases 2 and 3 re-enable it on failure.
        tv_register_obtain_checkCode.setEnabled(false);
        //开子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // mobile and tuxing_yzm are the fields that onClick set just before this
                    // thread started.
                    String url = "https://api.shopcenter.example/center-important-business/centerimportant/SendMsg/sendMsg?&mobile=" + mobile
                            +
                            XingZhengURl.xzurl() + "&code=" + tuxing_yzm;
                    Log.e("aaa", "-----获取短信验证码接口-----" + url);
                    Response youkasi = new OkHttpClient().newCall(
                            new Request.Builder()
                                    .url(url)
                                    .build())
                            .execute();
                    //请求网络成功
                    if (youkasi.isSuccessful()) {
                        String json = youkasi.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            //验证码发送成功
                            if ("10000".equals(jsonObject.getString("code"))) {
                                Message mm = new Message();
                                mm.what = 1;
                                mHandlers.sendMessage(mm);
                                // The SMS reply's resultCode is kept so the next-button handler
                                // can compare the typed code against its part before 'c'.
                                yzmht = jsonObject.getString("resultCode");
                                Log.e("aaa", "----短信验证码------");
                                // Starts the countdown. This sends what 1 to mHandler, not to
                                // mHandlers.
                                mHandler.sendEmptyMessage(1);
                                //验证码发送失败
                            } else {
                                Message mm = new Message();
                                mm.what = 2;
                                mm.obj = jsonObject.getString("message");
                                mHandlers.sendMessage(mm);
                            }
                        } catch (JSONException e) {
                            Message mm = new Message();
                            mm.what = 3;
                            mHandlers.sendMessage(mm);
                        }
                        //请求失败
                    } else {
                        Message mm = new Message();
                        mm.what = 3;
                        mHandlers.sendMessage(mm);
                    }
                    //请求出错了
                } catch (Exception e) {
                    Message mm = new Message();
                    mm.what = 3;
                    mHandlers.sendMessage(mm);
                }

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks so they stop updating the button after the screen is
        // destroyed. Only what 1 on mHandler is removed.
        mHandler.removeMessages(1);
    }

}
