/*
 * Shows a fixed payment-success screen whose title is set in code; both the iv_fanhui view and the
 * tv_wancheng view just finish the activity, so the user returns to whatever screen started it,
 * and nothing is passed back.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;

public class PaySuccessActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ((TextView) findViewById(R.id.iv_title)).setText("支付成功");
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.tv_wancheng).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
            case R.id.tv_wancheng:
                finish();
                break;
        }
    }
}
