/*
 * Launch screen that decides where the app goes next. It stores the current version name, then
 * shows the privacy consent dialog when is_first_start is true or isFuWuYinSi is still "0".
 * Otherwise it opens login if no token is saved, or home after confirming the map SDK's privacy
 * consent. Agreeing in the dialog records isFuWuYinSi as "1", confirms map consent, initialises
 * the SDKs and opens the guide; refusing shows a second dialog that either reopens the first or
 * closes this page.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.amap.api.location.AMapLocationClient;
import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.PermissionDialog;
import com.valsalix.ypd.R;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.utils.AnimUtil;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.VersionUtil;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.startactivity);

                Log.e("eee", "onCreate1: version" );
                SpUtil.put("version", VersionUtil.getLocalVersionName(StartActivity.this));
                Log.e("eee", "onCreate2: "+ (String)SpUtil.get("version","0"));
                // On the consent path this page is not finished here; the dialog callbacks finish
                // it.
                if(SpUtil.get("is_first_start", true)||SpUtil.get("isFuWuYinSi","0").equals("0")){//第一次进应用
                    // Both branches show the same dialog, so the ZQFW value does not change what
                    // happens.
                    if(SpUtil.get("ZQFW","0").equals("0")){//用户没勾选同意授权弹窗
                        showprivacyDialog();
                    }else {//用户勾选了同意授权弹窗
                        showprivacyDialog();
                    }
                }else {//不是第一次进应用
                    if ("".equals(SpUtil.get("token", ""))) {//判断是否登录，如果没登录，先登录
                        Intent intent1 = new Intent(StartActivity.this, LoginAndRegisterActivity.class);
                        intent1.putExtra("flag", "StartActivity");
                        startActivity(intent1);
                        overridePendingTransition(R.anim.translate_to_left_in, R.anim.translate_to_left_out);
                    } else {
                        // Repeats the outer token test; inside this else branch the token is
                        // already non-empty, so control goes to the home page.
                        if ("".equals(SpUtil.get("token", ""))) {
                            Intent intent1 = new Intent(StartActivity.this, LoginAndRegisterActivity.class);
                            intent1.putExtra("flag", "StartActivity");
                            startActivity(intent1);
                            overridePendingTransition(R.anim.translate_to_left_in, R.anim.translate_to_left_out);
                        } else {
                            // Sets the map SDK's privacy show and agree flags before the home page
                            // starts, as the dialog's agree path does for users who accepted
                            // earlier.
                            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
                            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                            Intent intent1 = new Intent(StartActivity.this, MainActivityHome.class);
                            startActivity(intent1);
                        }
                    }
                    // Closes the launch screen so that going back from login or home does not
                    // return to it.
                    finish();
                }

    }


    /**
     * Also called from the second dialog's 去同意 button, so the user can move between the two
     * dialogs until agreeing or exiting.
     */
    protected void showprivacyDialog(){
        new PermissionDialog(this, R.style.MyPermissionDialog, "file:///android_asset/permission.html", "同意", "不同意",
                () -> {
                    AnimUtil.jump2NextPage(StartActivity.this, GuideActivity.class);
                    SpUtil.put("isFuWuYinSi","1");
                    AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
                    AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
                    // SDK initialisation runs only after consent has been recorded.
                    MyApplication.getInstance().initSdk();
                    finish();
                    return null;
                }, () -> {
            new PermissionDialog(this, R.style.MyPermissionDialog, "file:///android_asset/permission_reject.html", "去同意", "退出应用",
                    () -> {
                        showprivacyDialog();
                        return null;
                    }, () -> {
                // 退出应用 finishes only this activity.
                finish();
                return null;
            }).show();
            return null;
        }).show();
    }

}
