package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.receiver.HuaWeiHmsMessageService;
import com.valsalix.ypd.receiver.MiMessageReceiver;
import com.valsalix.ypd.receiver.QOppoMessageService;
import com.valsalix.ypd.receiver.VivoPushMessageReceiverImpl;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.LogUtils;
import com.valsalix.ypd.utils.MessageEventZC;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录：先取服务器时间，再用手机号和密码登录，保存登录信息后进入首页
 */
public class LoginAndRegisterActivity extends Activity implements View.OnClickListener {
    private static final int CODE_TIME = 0;
    private static final int CODE_SUCCESS = 1;
    private static final int CODE_FAIL = 2;
    private EditText et_phone;
    private EditText et_password;
    private final OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EventBus.getDefault().register(this);
        et_phone = (EditText) findViewById(R.id.et_login_phone);
        et_password = (EditText) findViewById(R.id.et_login_password);
        et_phone.setText((String) SpUtil.get("uname", ""));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //找回密码成功后带回手机号和新密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessage(MessageEventZC event) {
        et_phone.setText(event.getMobile());
        et_password.setText(event.getPwd());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = et_phone.getText().toString().trim();
                String pwd = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShort("请输入密码");
                } else if (!CheckUtil.isNetworkConnected(this)) {
                    ToastUtil.showShort("网络连接失败！");
                } else {
                    getTime(phone, pwd);
                }
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterOne.class).putExtra("czcll", "2"));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, RegisterOne.class).putExtra("czcll", "1"));
                break;
        }
    }

    private void getTime(final String phone, final String pwd) {
        String url = "https://jcenter.example/center-important-business/important-service/MemeberLoginController/getTime?"
                + "&uname=" + phone + "&passwd=" + pwd + XingZhengURl.xzurl();
        request(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(CODE_FAIL, "网络连接失败！").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if ("10000".equals(object.getString("code"))) {
                        mHandler.obtainMessage(CODE_TIME, new String[]{phone, pwd, object.getString("resultCode")}).sendToTarget();
                    } else {
                        mHandler.obtainMessage(CODE_FAIL, object.getString("message")).sendToTarget();
                    }
                } catch (JSONException e) {
                    mHandler.obtainMessage(CODE_FAIL, "解析失败").sendToTarget();
                }
            }
        });
    }

    private void login(final String phone, final String pwd, String time) {
        String url = "https://jrider.example/marketimportantbusiness/ImportantBusiness/Market/Login?"
                + "&uname=" + phone + "&passwd=" + LogUtils.MD51(pwd)
                + "&autograph=" + LogUtils.MD5(phone + time + LogUtils.MD51(pwd))
                + "&time=" + time + XingZhengURl.xzurl();
        request(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(CODE_FAIL, "网络连接失败！").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (!"10000".equals(object.getString("code"))) {
                        mHandler.obtainMessage(CODE_FAIL, object.getString("message")).sendToTarget();
                        return;
                    }
                    JSONObject user = object.getJSONObject("resultCode");
                    SpUtil.put("uname", phone);
                    SpUtil.put("passwd", pwd);
                    SpUtil.put("user_id", user.getString("id"));
                    SpUtil.put("user_mobile", user.getString("mobile"));
                    SpUtil.put("kefumobile", user.getString("mobile_service"));
                    SpUtil.put("market_id", user.getString("market_id"));
                    SpUtil.put("city", user.getString("city"));
                    SpUtil.put("qfyx", user.getString("qfyz"));
                    SpUtil.put("service", user.getString("service"));
                    SpUtil.put("serviceimg", user.getString("serviceimg"));
                    SpUtil.put("token", user.getString("token"));
                    // 推送注册时还没有 market_id，token 没有上传：登录后再上传一次（各厂商只在存有自己的 token 时上传）
                    MiMessageReceiver.setpushtoken(null);
                    VivoPushMessageReceiverImpl.setpushtoken(null);
                    HuaWeiHmsMessageService.setpushtoken(null);
                    QOppoMessageService.setpushtoken(null);
                    mHandler.sendEmptyMessage(CODE_SUCCESS);
                } catch (JSONException e) {
                    mHandler.obtainMessage(CODE_FAIL, "解析失败").sendToTarget();
                }
            }
        });
    }

    private void request(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_TIME:
                    String[] s = (String[]) msg.obj;
                    login(s[0], s[1], s[2]);
                    break;
                case CODE_SUCCESS:
                    startActivity(new Intent(LoginAndRegisterActivity.this, MainActivityHome.class));
                    finish();
                    break;
                case CODE_FAIL:
                    ToastUtil.showShort((String) msg.obj);
                    break;
            }
        }
    };
}
