/*
 * Second registration step for the number passed in the "tel" extra. On create it asks the server
 * for an id, and Glide loads a captcha image from a URL built with that id. The typed 4-character
 * image code is sent on a worker thread to request an SMS code. On success the server's result is
 * kept in yzmht and mHandler runs a 60-tick countdown on the send button, fetching a new captcha
 * when it ends. Confirming compares the typed SMS code with the part of yzmht before the first
 * "c", then opens Register and finishes. All three handlers run on the main thread: hqyzmhandler
 * handles the captcha, mHandlers handles send results and mHandler handles the countdown.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.UuidUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Registerstart extends Activity implements android.view.View.OnClickListener {

    /**
     * The what code hqyzmhandler uses for a received captcha id; code 2 carries error text in obj.
     */
    private static final int MSG_VERIFY_ID_OK = 0;

    private TextView et_register_phoneNumber;
    private EditText et_register_checkCode;
    private String mobile;
    /**
     * Filled by getPhoneNumber from UuidUtil.getUUID(). onCreate calls it before initViews, which
     * reads it; any exception from the replace there is caught and printed.
     */
    private String imei;
    private String imeiWithoutPrefix;
    private Button tv_register_obtain_checkCode;
    private RelativeLayout btn_login;

    private ImageView fanhuicc;

    private EditText edityzm;
    private String tuxing_yzm;
    private ImageView imagyzm;
    private TextView texthyz;
    private static String url;

    /**
     * The latest id returned by getTime; it is used only to build the captcha image URL.
     */
    private String yzmid;

    /**
     * Starts empty and is written by the SMS worker thread on success. Until then the expected
     * code is "", and because an empty typed code is rejected earlier, confirming cannot pass.
     */
    private String yzmht = "";


    /**
     * Bound to the main thread's looper because it is created during activity construction. That
     * lets it hand the image into imagyzm through Glide.
     */
    final Handler hqyzmhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_VERIFY_ID_OK:
                    yzmid = (String) msg.obj;
                    String urlStr = "https://service.example/center-important-business/important-service/HcAuthenticationController/verification?";
                    // The server's id goes directly after "?" unchanged, followed by "&mobile="
                    // and the current number. Glide shows the launcher icon until the image
                    // arrives.
                    String url = urlStr + yzmid + "&mobile=" + mobile;
                    System.out.println("获取验证码图片的URL:" + url);
                    Glide.with(getApplicationContext()).load(url).placeholder(R.mipmap.ic_launcher).into(imagyzm);
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaimima_register);
        mobile = getIntent().getStringExtra("tel");
        // Order matters: imei must exist before initViews reads it, and requestTuCode must run
        // after initViews because its handler writes into imagyzm.
        getPhoneNumber();
        initViews();
        requestTuCode();
    }

    private void initViews() {
        et_register_phoneNumber = (TextView) findViewById(R.id.et_register_phoneNumber);
        try {
            imeiWithoutPrefix = imei.replace("+86", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_register_phoneNumber.setText(mobile);
        et_register_checkCode = (EditText) findViewById(R.id.et_register_checkCode);
        tv_register_obtain_checkCode = (Button) findViewById(R.id.tv_register_obtain_checkCode);
        btn_login = (RelativeLayout) findViewById(R.id.btn_login);
        fanhuicc = findViewById(R.id.fanhuicc);
        edityzm = findViewById(R.id.edityzm);
        imagyzm = findViewById(R.id.imagyzm);
        texthyz = findViewById(R.id.texthyz);

        btn_login.setOnClickListener(this);
        fanhuicc.setOnClickListener(this);
        texthyz.setOnClickListener(this);
        tv_register_obtain_checkCode.setOnClickListener(this);
    }

    private void getPhoneNumber() {
        imei = UuidUtil.getUUID();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // This reads the TextView that initViews filled with the passed number, not text
                // the user typed.
                String number = et_register_phoneNumber.getText().toString().trim();
                String checkCode = et_register_checkCode.getText().toString().trim();

                if (number.equals("")) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }

                if (checkCode.equals("")) {
                    ToastUtil.showShort("请输入短信验证码");
                    return;
                }

                // split keeps the text before the first "c", or the whole string if there is none.
                // Example: yzmht "4821c9" gives an expected code of "4821".
                String yzm = yzmht.split("c")[0];
                if (!checkCode.equals(yzm)) {
                    ToastUtil.showShort("验证码不正确");
                    return;
                }

                // The typed code is passed on under "yzm". finish removes this screen, so back
                // from Register skips it.
                Intent intent = new Intent();
                intent.setClass(this, Register.class);
                intent.putExtra("mobile", number);
                intent.putExtra("yzm", checkCode);
                startActivity(intent);
                finish();

                break;
            case R.id.fanhuicc:
                finish();
                break;
            case R.id.texthyz:
                // Fetches a new id, which replaces yzmid, and reloads the image.
                requestTuCode();
                break;
            case R.id.tv_register_obtain_checkCode:
                // Re-read from the display, which overwrites the mobile field that was taken from
                // the extra.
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
                if (TextUtils.isEmpty(tuxing_yzm)) {
                    ToastUtil.showShort("图形验证码不能为空");
                    return;
                }
                // The image code must be exactly 4 characters; its content is left to the server.
                if (tuxing_yzm.length() != 4) {
                    ToastUtil.showShort("请输入正确的图形验证码");
                    return;
                }
                obtainCheckCodezh();
                break;
        }
    }

    private void requestTuCode() {
        String urlStr = "https://service.example/center-important-business/important-service/MemeberLoginController/getTime?";
        String url = urlStr + XingZhengURl.xzurl();
        // The callbacks run on an OkHttp thread, so results only go into messages for
        // hqyzmhandler.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "网络出错";
                hqyzmhandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    //1.拿到json字符串
                    String str = response.body().string();
                    JSONObject jsonObject = new JSONObject(str);
                    if ("10000".equals(jsonObject.getString("code"))) {
                        Message msg = new Message();
                        msg.what = MSG_VERIFY_ID_OK;
                        msg.obj = jsonObject.getString("resultCode");
                        hqyzmhandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = jsonObject.getString("message");
                        hqyzmhandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "网络出错";
                    hqyzmhandler.sendMessage(msg);
                }
            }
        });

    }

    private void obtainCheckCodezh() {

        // Disabled first so the code cannot be requested twice. mHandlers cases 2 and 3 re-enable
        // it on failure, and on success the countdown keeps it disabled until it ends.
        tv_register_obtain_checkCode.setEnabled(false);
        // execute blocks, so the request runs on its own thread rather than the main one.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String urlStr = "https://service.example/center-important-business/centerimportant/SendMsg/sendMsg?";
                    // The query is built as "?&mobile=", then the xzurl text, then "&code=" with
                    // the image code.
                    String urlApp = urlStr + "&mobile=" + mobile + XingZhengURl.xzurl() + "&code=" + tuxing_yzm;

                    Log.e("aaa", "-----获取短信验证码接口-----" + urlApp);
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(urlApp).build()).execute();
                    // A non-2xx response becomes code 3, which re-enables the button without a
                    // message.
                    if (response.isSuccessful()) {
                        try {
                            //1.拿到json字符串
                            String str = response.body().string();
                            JSONObject jsonObject = new JSONObject(str);
                            System.out.println("==jddddd" + jsonObject.getString("code"));
                            if ("10000".equals(jsonObject.getString("code"))) {
                                Message msg = new Message();
                                msg.what = 1;
                                mHandlers.sendMessage(msg);

                                // Written on this worker thread and read later by onClick on the
                                // main thread. Posting 1 to mHandler starts the countdown.
                                yzmht = jsonObject.getString("resultCode");
                                Log.e("aaa", "----验证码-----");
                                mHandler.sendEmptyMessage(1);
                            } else {
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = jsonObject.getString("message");
                                mHandlers.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            Message msg = new Message();
                            msg.what = 3;
                            mHandlers.sendMessage(msg);
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        mHandlers.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandlers.sendMessage(msg);
                }
            }
        }).start();

    }


    /**
     * Code 1 shows that the code was sent, code 2 shows the server's message and re-enables the
     * button, and code 3 re-enables it silently.
     */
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
            }
        }


    };

    /**
     * Countdown state shared by mHandler's ticks. It is decremented before display, so the first
     * label shows 59, and it is reset to 60 when the countdown ends.
     */
    private int count = 60;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the countdown stops posting to itself after the activity is
        // gone.
        mHandler.removeMessages(1);
    }

    /**
     * Each tick with count above 0 shows the remaining seconds and posts the next tick 1000 ms
     * later. Starting from 60, the labels run 59 down to 0. The next tick finds count at 0 and
     * takes the else branch, about 60 seconds after sending.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    tv_register_obtain_checkCode.setEnabled(false);
                    tv_register_obtain_checkCode.setBackgroundResource(R.drawable.zc_butbg);
                    tv_register_obtain_checkCode.setTextColor(Color.parseColor("#ffffff"));
                    tv_register_obtain_checkCode.setText("已发送" + "(" + (--count) + ")");

                    mHandler.sendEmptyMessageDelayed(1, 1000);

                } else {
                    // When the countdown ends, a fresh captcha id and image are fetched before the
                    // button is restored and enabled.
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
}
