/*
 * Reuses the registration entry layout but titles it for cancellation. After the same checks on
 * the phone number, it saves the number under "user_mobile" and opens ShopcancellationActivity
 * with the number in the "tel" extra, without asking the server first.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.CheckMobileBean;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;

public class RegisterTwo extends Activity implements View.OnClickListener {

    private TextView iv_title;
    private RelativeLayout iv_fanhui;
    private EditText new_register_phoneNumber;
    private RelativeLayout btn_send_tel;

    private String mobile;
    private CheckMobileBean bean;

    private String czcll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_one);
        initViews();
    }

    private void initViews() {
        new_register_phoneNumber = (EditText) findViewById(R.id.new_register_phoneNumber);
        btn_send_tel = (RelativeLayout) findViewById(R.id.btn_send_tel_lay);
        iv_fanhui = (RelativeLayout) findViewById(R.id.iv_fanhui);
        iv_title = (TextView) findViewById(R.id.iv_title);
        iv_title.setText("注销");
        iv_fanhui.setOnClickListener(RegisterTwo.this);
        btn_send_tel.setOnClickListener(RegisterTwo.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.btn_send_tel_lay:
                // The trimmed text must be non-empty and exactly 11 characters long; the digits
                // themselves are not checked.
                mobile = new_register_phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                if (mobile.length() != 11) {
                    ToastUtil.showShort("手机号码长度不正确");
                    return;
                }
                // Saved before navigating. This activity is not finished, so pressing back from
                // the next screen returns here with the number still typed.
                SpUtil.put("user_mobile", mobile);
                Intent intent = new Intent(RegisterTwo.this, ShopcancellationActivity.class);
                intent.putExtra("tel", mobile);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
