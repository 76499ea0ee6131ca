/*
 * Checks whether a typed phone number is already registered, then picks the next screen from the
 * answer and from the "czcll" extra. A click validates the number, saves it under "user_mobile"
 * and calls checkMobile, which sends a request. The OkHttp callback runs off the main thread, so
 * it only parses the reply, stores the result in bean and posts a numbered message. The handler
 * reads bean and mobile on the main thread and either starts another activity, shows the dialog or
 * shows a toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.CheckMobileBean;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.SpUtil;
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

public class RegisterOne extends Activity implements View.OnClickListener {

    private TextView iv_title;
    private RelativeLayout iv_fanhui;
    private EditText new_register_phoneNumber;
    private RelativeLayout btn_send_tel;

    private String mobile;
    /**
     * Written by the response callback just before message 4 is posted, and read only in the
     * handler's case 4, so it holds the result of the latest successful check.
     */
    private CheckMobileBean bean;

    // mode passed by the caller in the "czcll" extra
    private String czcll;

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views and start activities. Message codes: 1 means the connection failed, 2 means the
     * server refused and obj holds its message, 3 means the JSON could not be parsed, and 4 means
     * bean is ready.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    // Mode "1" wants an existing account and mode "2" wants a new number. A status
                    // other than "0" or "1", or a mode other than "1" or "2", does nothing.
                    // Example: czcll "2" with status "1" shows bean.msg and closes this screen.
                    if (czcll.equals("1")) {
                        if (bean.status.equals("0")) {//未注册
                            showDailog("手机号未注册");
                        } else if (bean.status.equals("1")) {//已注册
                            Intent intent = new Intent(RegisterOne.this, Registerstart.class);
                            intent.putExtra("tel", mobile);
                            startActivity(intent);
                        }
                    } else if (czcll.equals("2")) {
                        if (bean.status.equals("0")) {//未注册
                            Intent intent = new Intent(RegisterOne.this, RegisterActivity.class);
                            intent.putExtra("tel", mobile);
                            startActivity(intent);
                        } else if (bean.status.equals("1")) {//已注册
                            ToastUtil.showShort(bean.msg);
                            finish();
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showShort((String) msg.obj);
                    break;
                case 3://解析失败
                    ToastUtil.showShort("解析失败");
                    break;
                case 1:
                    ToastUtil.showShort("连接服务器失败");
                    break;

            }
        }
    };

    /**
     * Only the positive button does anything: it opens RegisterActivity with the current number.
     * The negative listener is empty, so that button only does whatever AlertDialog itself does on
     * a press.
     */
    private void showDailog(String title) {
        AlertDialog dialog = new AlertDialog(RegisterOne.this).builder();
        dialog.setTitle(title);
        dialog.setMsg("前往注册还是重新输入手机号？");
        dialog.setPositiveButton("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterOne.this, RegisterActivity.class);
                intent.putExtra("tel", mobile);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_one);
        // Read once here and compared with "1" and "2" when a check result arrives.
        czcll = getIntent().getStringExtra("czcll");
        initViews();
    }

    private void initViews() {
        new_register_phoneNumber = (EditText) findViewById(R.id.new_register_phoneNumber);
        btn_send_tel = findViewById(R.id.btn_send_tel_lay);
        iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
        iv_title = findViewById(R.id.iv_title);
        iv_title.setText("注册");
        iv_fanhui.setOnClickListener(this);
        btn_send_tel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.btn_send_tel_lay:
                // Only two things are checked: the trimmed text is not empty and it has exactly 11
                // characters. The characters themselves are not checked, so "1380013800a" passes.
                mobile = new_register_phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                if (mobile.length() != 11) {
                    ToastUtil.showShort("手机号码长度不正确");
                    return;
                }
                // Saved before the server is asked, so the number stays stored even if the check
                // fails or the device is offline.
                SpUtil.put("user_mobile", mobile);
                checkMobile();
                break;
        }
    }

    private void checkMobile() {
        String urlStr = "https://service.example/center-important-business/centerimportant/Market/PreRegister?";
        // urlStr already ends in "?", so the query starts "?&version=". version falls back to ""
        // when nothing is stored, and the text from XingZhengURl.xzurl() is appended unchanged.
        String url = urlStr + "&version=" + (String) SpUtil.get("version", "") + "&mobile=" + mobile + XingZhengURl.xzurl();

        Log.e("aaa", "------注册前验证手机号码---------" + url);
        // When offline, only a toast is shown and no request or handler message is produced.
        if (!CheckUtil.isNetworkConnected(RegisterOne.this)) {
            ToastUtil.showShort("网络连接失败！");
            return;
        }
        // enqueue returns at once and calls back on an OkHttp worker thread, which is why every
        // outcome goes through the handler.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole string is taken here before
                // parsing.
                String repStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(repStr);
                    // "10000" is the only success code. resultCode holds a nested JSON string that
                    // becomes the bean. Any other code sends the top-level "message" as case 2,
                    // and a missing key or bad JSON ends in case 3.
                    if ("10000".equals(jsonObject.getString("code"))) {
                        String params = jsonObject.getString("resultCode");
                        bean = JsonUtil.parseJsonToBean(params, CheckMobileBean.class);
                        Message message = handler.obtainMessage();
                        message.what = 4;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.obj = jsonObject.getString("message");
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
