/*
 * Guide page shown after the privacy policy is first accepted; its start button writes false to
 * the "is_first_start" preference and moves on to the login screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.AnimUtil;
import com.valsalix.ypd.utils.SpUtil;

/**
 * 首次同意隐私政策后的引导页
 */
public class GuideActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_start:
                // Stored before the jump so that the flag is saved even though this activity
                // finishes right afterwards.
                SpUtil.put("is_first_start", false);
                AnimUtil.jump2NextPage(this, LoginAndRegisterActivity.class);
                // Finishing removes the guide from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
                break;
        }
    }
}
