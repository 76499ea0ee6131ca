/*
 * Dialog-style screen for one business-hours slot. Two 24-hour TimePickers start at the ks:kf and
 * js:jf extras; confirming checks that the end is after the start, then sends either an update (pd
 * 0, XGTIME with the slot id) or an add (ADDTIME). The response goes through handler, which always
 * toasts the server message and closes the screen only when the code was "10000".
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.XingZhengURl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 弹框：设置一个营业时间段，pd=0 修改，否则添加
 */
public class Tankuangactivity extends Activity implements View.OnClickListener {
    private TimePicker tp_start;
    private TimePicker tp_end;
    /**
     * Defaults to 1 when the extra is missing, so add is the default; id is used only when pd is
     * 0.
     */
    private int pd;
    private String id;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The toast comes before the what check, so failures are reported too and leave the
            // pickers open for another try.
            ToastUtil.showShort((String) msg.obj);
            if (msg.what == 1) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tankuang);
        pd = getIntent().getIntExtra("pd", 1);
        id = getIntent().getStringExtra("id");
        tp_start = (TimePicker) findViewById(R.id.tp_start);
        tp_end = (TimePicker) findViewById(R.id.tp_end);
        tp_start.setIs24HourView(true);
        tp_end.setIs24HourView(true);
        // Missing extras default to 0, so a new slot starts at 00:00 to 00:00 and must be changed
        // before it passes the check.
        tp_start.setCurrentHour(getIntent().getIntExtra("ks", 0));
        tp_start.setCurrentMinute(getIntent().getIntExtra("kf", 0));
        tp_end.setCurrentHour(getIntent().getIntExtra("js", 0));
        tp_end.setCurrentMinute(getIntent().getIntExtra("jf", 0));
        TextView quxiao = (TextView) findViewById(R.id.quxiao);
        TextView queding = (TextView) findViewById(R.id.queding);
        quxiao.setOnClickListener(this);
        queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiao:
                finish();
                break;
            case R.id.queding:
                // Both times become minutes since midnight: 08:30 gives 510 and 18:00 gives 1080,
                // which passes; equal times fail, and a slot across midnight such as 22:00 to
                // 02:00 gives 120 <= 1320 and is rejected.
                int ks = tp_start.getCurrentHour() * 60 + tp_start.getCurrentMinute();
                int js = tp_end.getCurrentHour() * 60 + tp_end.getCurrentMinute();
                if (js <= ks) {
                    ToastUtil.showShort("结束时间需晚于开始时间");
                } else if (!CheckUtil.isNetworkConnected(this)) {
                    ToastUtil.showShort("网络连接失败！");
                } else {
                    // Both modes share these two parameters; only the base URL and the id differ.
                    String times = "&time_open=" + time(tp_start) + "&time_over=" + time(tp_end);
                    submit(pd == 0 ? BaseServerConfig.XGTIME + "&id=" + id + times : BaseServerConfig.ADDTIME + times);
                }
                break;
        }
    }

    private String time(TimePicker tp) {
        // Pads hour and minute to two digits, so 9 and 5 become "09:05"; the fixed locale keeps
        // ASCII digits whatever the device language.
        return String.format(Locale.CHINA, "%02d:%02d", tp.getCurrentHour(), tp.getCurrentMinute());
    }

    private void submit(String url) {
        // The token and xzurl() are added here, so both the add and update URLs get them.
        url = url + "&token=" + SpUtil.get("token", "") + XingZhengURl.xzurl();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(0, "网络连接失败").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    // what 1 only for code "10000"; the message is toasted in both cases.
                    handler.obtainMessage("10000".equals(jb.getString("code")) ? 1 : 0, jb.getString("message")).sendToTarget();
                } catch (JSONException e) {
                    handler.obtainMessage(0, "解析失败").sendToTarget();
                }
            }
        });
    }
}
