/*
 * Edits one text field of the shop and saves it to the server. The caller passes "pd" to choose
 * the field, "title" for the heading and the empty-input prompt, and "conte" as the current value.
 * Save checks the text and the network, then update() sends a GET request. Its callback reports
 * through handler, which toasts the server's message and, only on what 1, returns RESULT_OK and
 * closes so the caller can reload.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改文字：店铺名称（pd=0）或店铺电话（pd=1）
 */
public class Xiugaiwenzhi extends Activity implements View.OnClickListener {
    private EditText et_content;
    /**
     * Compared as a string: "1" selects mobile_service, and any other value, null included,
     * selects title.
     */
    private String pd;
    private String title;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message carries a text, so each outcome shows a toast; what 0 leaves the
            // screen open so the user can try again.
            ToastUtil.showShort((String) msg.obj);
            if (msg.what == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaiwenzhi);
        pd = getIntent().getStringExtra("pd");
        title = getIntent().getStringExtra("title");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setText(getIntent().getStringExtra("conte"));
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        TextView baocun = (TextView) findViewById(R.id.baocun);
        fanhui.setOnClickListener(this);
        baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.baocun:
                String content = et_content.getText().toString().trim();
                // Text that is empty after trimming, such as "   ", is refused with the field's
                // own title in the prompt.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(title + "不能为空");
                } else if (!CheckUtil.isNetworkConnected(this)) {
                    ToastUtil.showShort("网络连接失败！");
                } else {
                    update(content);
                }
                break;
        }
    }

    private void update(String content) {
        String url;
        try {
            // Example: pd "1" and content "123" append "&mobile_service=123" after the token; the
            // content is UTF-8 encoded so Chinese text survives in the query.
            url = BaseServerConfig.BDCSGLGG + "&token=" + SpUtil.get("token", "")
                    + ("1".equals(pd) ? "&mobile_service=" : "&title=") + URLEncoder.encode(content, "UTF-8") + XingZhengURl.xzurl();
        } catch (UnsupportedEncodingException e) {
            // Returns without sending anything or showing a toast.
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(0, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    // Code "10000" becomes what 1, which saves and closes; any other code becomes
                    // 0. The server's message is shown in both cases.
                    handler.obtainMessage("10000".equals(jb.getString("code")) ? 1 : 0, jb.getString("message")).sendToTarget();
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks code or message, ends here and shows
                    // a parse-failure toast.
                    handler.obtainMessage(0, "解析失败").sendToTarget();
                }
            }
        });
    }
}
