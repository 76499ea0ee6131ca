/*
 * Shows whether the WeChat alert is bound, judged only by the stored "unionid": an empty or
 * missing value shows "未绑定" and anything else shows "已绑定". The value is read once in onCreate, so
 * the text does not change while the screen is open.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.SpUtil;

/**
 * 绑定微信来单提醒：关注公众号后用同一微信登录即绑定（unionid）
 */
public class BangDingWXTSActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding_wxts);
        RelativeLayout fanhui = (RelativeLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(this);
        TextView tv_state = (TextView) findViewById(R.id.tv_state);
        tv_state.setText(TextUtils.isEmpty((String) SpUtil.get("unionid", "")) ? "未绑定" : "已绑定");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }
}
