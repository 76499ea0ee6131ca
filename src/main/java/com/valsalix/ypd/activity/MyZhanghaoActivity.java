/*
 * Shows the main account's stored "user_mobile" and opens BankCardActivity with that same number
 * as the "mobile" extra. Both values are read from SpUtil when used, or an empty string if the
 * number was never stored.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.SpUtil;

public class MyZhanghaoActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zhanghao);
        ((TextView) findViewById(R.id.iv_title)).setText("主账号");
        ((TextView) findViewById(R.id.tv_zh_mobile)).setText((String) SpUtil.get("user_mobile", ""));
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.ll_yinhangka).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.ll_yinhangka:
                Intent intent = new Intent(this, BankCardActivity.class);
                // Read again at click time instead of reusing the text already shown.
                intent.putExtra("mobile", (String) SpUtil.get("user_mobile", ""));
                startActivity(intent);
                break;
        }
    }
}
