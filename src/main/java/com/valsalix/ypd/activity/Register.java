/*
 * Resets the password for a mobile number and verification code passed in through the launching
 * Intent. The screen checks two password fields on the UI thread, then disables the submit button
 * and sends a GET request on a worker thread, with the password hashed by MD5. The worker reports
 * back only by posting numbered messages to mHandler, which shows toasts and re-enables the button
 * on failure. On success it also posts a MessageEventZC with the mobile number and password to the
 * EventBus and closes the activity. initViews must run before any click, because submit uses the
 * fields it fills.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.MessageEventZC;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import java.net.URLEncoder;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity implements View.OnClickListener {

    //返回
    private ImageView fanhuicc;
    //手机号和验证码
    private String mobile, code;
    // 确认密码
    private EditText edpassword, edpasswordtwo;
    //修改密码的按钮
    private RelativeLayout btn_register;
    //邀请码
    private LinearLayout linearyqm;
    /**
     * Receives the worker thread's results. Code 1 means success, 2 means the server rejected the
     * request and obj holds its message text, and 3 means any other failure. Only 2 and 3
     * re-enable btn_register, because on success the activity is finishing.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showShort("修改密码成功");
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    btn_register.setEnabled(true);
                    break;
                case 3:
                    ToastUtil.showShort("密码修改失败！");
                    btn_register.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaimimatwo_register);
        initViews();
    }

    private void initViews() {

        Intent i = getIntent();
        // The "mobile" and "yzm" extras are read once here and reused by every submit; a missing
        // "yzm" makes URLEncoder.encode throw in the worker, which ends in message 3.
        mobile = i.getStringExtra("mobile");
        code = i.getStringExtra("yzm");
        System.out.print("手机:" + mobile + "验证码" + code);
        fanhuicc = (ImageView) findViewById(R.id.fanhuicc);
        edpassword = (EditText) findViewById(R.id.edpassword);
        linearyqm = (LinearLayout) findViewById(R.id.linearyqm);
        // The confirmation field is the view with id edyqm; submit compares it with edpassword.
        edpasswordtwo = (EditText) findViewById(R.id.edyqm);
        btn_register = (RelativeLayout) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        fanhuicc.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                submit();
                break;
            case R.id.fanhuicc:
                finish();
                break;
        }
    }


    /**
     * Casts each char to a byte, keeping only its low 8 bits, digests those bytes, and returns the
     * 16-byte hash as 32 lowercase hex characters; returns an empty string if hashing throws.
     */
    public String MD5(String sourceStr) {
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
                // Masking with 0xff turns a signed byte such as -1 into 255, which becomes "ff";
                // values below 16 get a leading zero, so 10 becomes "0a" and every byte stays two
                // characters.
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
        return result;
    }

    /**
     * Checks run in order and stop at the first failure: CheckUtil on mobile and password, a
     * minimum length of 6, then equality with the confirmation; no request is sent unless all
     * three pass.
     */
    private void submit() {
        // 判断密码
        final String password = edpassword.getText().toString().trim();

        final String zpassword = edpasswordtwo.getText().toString().trim();
        if (!CheckUtil.checkNameAndPwd(mobile, password)) {
            return;
        }
        if (password.length() < 6) {
            ToastUtil.showShort("密码长度不正确");
            return;
        }
        if (!zpassword.equals(password)) {
            ToastUtil.showShort("密码输入不一致");
            return;
        }
        // Disabled before the thread starts so further taps cannot start parallel requests; only
        // messages 2 and 3 turn it back on.
        btn_register.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Mobile and code are URL-encoded, while the password is sent as its MD5 hex,
                    // which needs no encoding; the XingZhengURl suffix is appended last.
                    String url = "https://api.shopcenter.example/center-important-business/centerimportant" +
                            "/ResetPwdController/restPwd?&mobile=" + URLEncoder.encode(mobile, "utf-8") + "&password=" + MD5(password) + "&getcode=" + URLEncoder.encode(code, "utf-8") + XingZhengURl.xzurl();
                    Log.e("aaa", "-------修改密码url------");
                    Response youkasi = new OkHttpClient().newCall(
                            new Request.Builder()
                                    .url(url)
                                    .build())
                            .execute();

                    // A non-success HTTP status skips the body and reports message 3.
                    if (youkasi.isSuccessful()) {
                        String json = youkasi.body().string();
                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            // Only the code string "10000" counts as success. A missing "code" or
                            // "message" field throws JSONException and becomes message 3.
                            if ("10000".equals(jsonObject.getString("code"))) {
                                Message mm = new Message();
                                mm.what = 1;
                                mHandler.sendMessage(mm);
                                // The event carries the plain password typed by the user, not the
                                // hash sent to the server.
                                MessageEventZC me = new MessageEventZC(mobile, password);
                                EventBus.getDefault().post(me);
                                finish();


                            } else {
                                Message mm = new Message();
                                mm.what = 2;
                                mm.obj = jsonObject.getString("message");
                                mHandler.sendMessage(mm);
                            }

                        } catch (JSONException e) {
                            Message mm = new Message();
                            mm.what = 3;
                            mHandler.sendMessage(mm);
                        }
                    } else {
                        Message mm = new Message();
                        mm.what = 3;
                        mHandler.sendMessage(mm);
                    }
                } catch (Exception e) {

                    // Any Exception from encoding, the network call or reading the body ends here
                    // as message 3, so the button is re-enabled.
                    Message mm = new Message();
                    mm.what = 3;
                    mHandler.sendMessage(mm);
                }
            }
        }).start();
    }
}
