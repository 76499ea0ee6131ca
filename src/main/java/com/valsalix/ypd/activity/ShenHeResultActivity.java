/*
 * Shows the review-result screen (layout verifylogin) with a back button that closes it and a
 * button that opens the login and register screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valsalix.ypd.R;

public class ShenHeResultActivity extends Activity {
    private RelativeLayout iv_fanhui;
    private RelativeLayout go_login;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.verifylogin);
        initView();
    }
    private void initView() {
        iv_fanhui=findViewById(R.id.iv_fanhui);//返回按钮
        go_login=findViewById(R.id.go_login);//去登陆
        iv_fanhui.setOnClickListener(v->finish());
        go_login.setOnClickListener(v->{
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task before login
            // starts, so pressing back on the login screen cannot return here or to earlier
            // screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
