/*
 * Printer settings screen that opens the Bluetooth or network printer setup and shows the name of
 * the connected Bluetooth printer. The name is read in onResume from the socket held by
 * MyApplication, so it updates after the user returns from LanYaActivity.
 */
package com.valsalix.ypd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.application.MyApplication;

/**
 * 打印设置：蓝牙打印机、网络打印机
 */
public class DaYinSettingActivity extends Activity implements View.OnClickListener {
    private TextView tv_lanya_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayin_setting);
        tv_lanya_name = (TextView) findViewById(R.id.tv_lanya_name);
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.lanyadayin)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.wangluodayin)).setOnClickListener(this);
    }

    /**
     * Reading the remote device's name needs Bluetooth permission, and the lint check for it is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        BluetoothSocket socket = ((MyApplication) getApplication()).getSocket();
        // A socket that exists but is no longer connected also shows "未连接".
        if (socket != null && socket.isConnected()) {
            tv_lanya_name.setText(socket.getRemoteDevice().getName());
        } else {
            tv_lanya_name.setText("未连接");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lanyadayin:
                startActivity(new Intent(this, LanYaActivity.class));
                break;
            case R.id.wangluodayin:
                startActivity(new Intent(this, NetPrinterActivity.class));
                break;
        }
    }
}
