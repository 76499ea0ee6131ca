/*
 * Lets the user edit a range value, prefilled from the "range" extra of the launching intent, and
 * save it with one GET request; three other rows open JiShiDaActivity with type "1", "2" or "3"
 * and leave this screen on the back stack. Saving checks connectivity, builds the URL from
 * BaseServerConfig.UPDATEPSFW, XingZhengURl.xzurl(), the stored user_mobile and the range, and
 * enqueues it on OkHttp. The callback runs off the main thread, so it only posts a Message to
 * handler: what 1 means the server answered code "10000" and the screen closes, while what 0
 * carries a text to toast.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PeiSongSettingActivity extends Activity implements View.OnClickListener {
    private EditText et_range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peisong_setting);
        ((TextView) findViewById(R.id.iv_title)).setText("配送设置");
        et_range = (EditText) findViewById(R.id.et_range);
        et_range.setText(getIntent().getStringExtra("range"));
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_baocun).setOnClickListener(this);
        findViewById(R.id.ll_jishida).setOnClickListener(this);
        findViewById(R.id.ll_dingshida).setOnClickListener(this);
        findViewById(R.id.ll_sanxiaoshi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_baocun:
                // Trimming makes whitespace-only input count as empty, so it is rejected here and
                // never reaches the server.
                String range = et_range.getText().toString().trim();
                if (range.isEmpty()) {
                    ToastUtil.showShort("请填写配送范围");
                } else {
                    saveRange(range);
                }
                break;
            case R.id.ll_jishida:
                openJiShiDa("1");
                break;
            case R.id.ll_dingshida:
                openJiShiDa("2");
                break;
            case R.id.ll_sanxiaoshi:
                openJiShiDa("3");
                break;
        }
    }

    /**
     * The type string is the only thing that tells JiShiDaActivity which of the three rows was
     * tapped.
     */
    private void openJiShiDa(String type) {
        Intent intent = new Intent(this, JiShiDaActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void saveRange(String range) {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败，请检查网络...");
            return;
        }
        // The range is appended as typed, after the mobile number read from SpUtil, which defaults
        // to an empty string when nothing is stored.
        String url = BaseServerConfig.UPDATEPSFW + XingZhengURl.xzurl() + "&mobile=" + SpUtil.get("user_mobile", "") + "&range=" + range;
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(0, "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Code "10000" becomes what 1 and anything else what 0; the server message
                    // rides along both times, but on success the handler shows its own fixed text
                    // instead.
                    handler.sendMessage(handler.obtainMessage("10000".equals(object.getString("code")) ? 1 : 0, object.getString("message")));
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks "code" or "message"; the user
                    // gets a toast and the screen stays open.
                    handler.sendMessage(handler.obtainMessage(0, "解析失败"));
                }
            }
        });
    }

    /**
     * Created on the main thread with the activity, so handleMessage runs there and may safely
     * show toasts and call finish() for results posted from OkHttp threads.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showShort("修改成功");
                finish();
            } else {
                ToastUtil.showShort((String) msg.obj);
            }
        }
    };
}
