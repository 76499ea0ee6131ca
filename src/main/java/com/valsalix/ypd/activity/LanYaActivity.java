/*
 * Lists the phone's paired Bluetooth devices so the user can pick a printer, shows which device
 * the app-wide socket in MyApplication is connected to, and lets the user disconnect it and jump
 * to the system Bluetooth settings. A tap on a list row goes through the null-checking
 * connectDevice override to the inherited connection logic with TASK_TYPE_CONNECT. Any read of a
 * device name first checks BLUETOOTH_CONNECT, which is requested with code 10010 on API 31 and
 * above. The activity registers with EventBus in onCreate and unregisters in onDestroy. A
 * MessageEventLanYa with state 1 reports the new socket, updates the labels and closes the screen.
 */
package com.valsalix.ypd.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.LanYaAdapter;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.utils.BluetoothNewUtil;
import com.valsalix.ypd.utils.MessageEventLanYa;
import com.valsalix.ypd.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanYaActivity extends BaseBluthDeviceActivity implements View.OnClickListener{

    private RelativeLayout title;
    private RelativeLayout iv_fanhui;
    private TextView iv_title;
    private TextView lianjie_lanya_name;
    private TextView tv_setting_lanya,tv_yipeidui;
    private RecyclerView lanya_recyclerView;
    private LanYaAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same list instance, so fillAdapter refills it in place instead of
     * replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<BluetoothDevice> devices;
    /**
     * Local copy of the socket held by MyApplication. It is refreshed in initView, getBluethDevice
     * and the EventBus handler, and it is what the disconnect button closes.
     */
    private BluetoothSocket socket;
    private BluetoothDevice device = null;
    private String lanyaAddress;
    private String lanyaName;
    private MediaPlayer mp;

    private Button btnPermissionGrant;

    /**
     * Task types passed to connectDevice so the base class can tell a plain connection from a
     * connection made for printing.
     */
    static final int TASK_TYPE_CONNECT = 1;
    static final int TASK_TYPE_PRINT = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any layout work so a connection event posted meanwhile is not missed;
        // onDestroy must unregister to match.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_lanya);
        initView();
    }

    private void initView() {
        title = findViewById(R.id.title);
        iv_fanhui = title.findViewById(R.id.iv_fanhui);
        iv_title = title.findViewById(R.id.iv_title);
        lianjie_lanya_name = findViewById(R.id.lianjie_lanya_name);
        tv_setting_lanya = findViewById(R.id.tv_setting_lanya);
        lanya_recyclerView = findViewById(R.id.lanya_recyclerView);
        tv_yipeidui = findViewById(R.id.tv_yipeidui);

        btnPermissionGrant = findViewById(R.id.btn_permission_grant);

        btnPermissionGrant.setOnClickListener(view -> showSysPermissionSettingPage());

        // The button label reflects the permission only at creation time; it is not updated after
        // the user returns from the settings page.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            btnPermissionGrant.setText("去授权>");
        }else {
            btnPermissionGrant.setText("已授权>");
        }

        layoutManager = new LinearLayoutManager(this);
        lanya_recyclerView.setLayoutManager(layoutManager);
        socket = MyApplication.getInstance().getSocket();
        if (socket != null && socket.isConnected()) {
            device = socket.getRemoteDevice();
                // A device name is read only when the permission is held or the device runs below
                // API 31, where BLUETOOTH_CONNECT does not exist. Otherwise the permission is
                // requested and the name label is left as it is.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 10010);
                } else {
                    lianjie_lanya_name.setText(device.getName());
                }
                tv_setting_lanya.setText("断开    >");
        }
        // Runs before the adapter is built so the adapter receives the filled device list.
        fillAdapter();
        adapter = new LanYaAdapter(this,devices);
        lanya_recyclerView.setAdapter(adapter);
        iv_title.setText("查找蓝牙打印机");
        iv_fanhui.setOnClickListener(this);
        tv_setting_lanya.setOnClickListener(this);
        adapter.setOnItemClickListener((view12, position) -> {
            // Stores the tapped device in the field, so a later connectDevice call or event
            // handling works with the last selection.
            device = devices.get(position);//配对列表
            if (ActivityCompat.checkSelfPermission(LanYaActivity.this,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(LanYaActivity.this,
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        10010);
                return;
            }
            connectDevice(device, TASK_TYPE_CONNECT);
        });
    }

    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand; request code 0 is not handled in this class.
     */
    private void showSysPermissionSettingPage() {
        //应用详情页
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }


    private void fillAdapter() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 10010);
            return;
        }
        List<BluetoothDevice> list = BluetoothNewUtil.getPairedDevices(this);
        // Clearing instead of reassigning keeps the reference the adapter already holds valid.
        if (devices != null) {
            devices.clear();
        }else {
            devices = new ArrayList<BluetoothDevice>();
        }
        devices.addAll(list);
        // With no paired devices the header prompts the user to pair more; otherwise it asks them
        // to choose one.
        if(devices.size() == 0){
            tv_yipeidui.setText("去配对更多蓝牙设备");
        }else {
            tv_yipeidui.setText("选择已配对的蓝牙设备");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fillAdapter();
        adapter.notifyDataSetChanged();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 10010);
            return;
        }
        getBluethDevice();
    }

    /**
     * With POSTING mode the handler runs on the thread that posted the event, so these view
     * updates run on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getmessage(MessageEventLanYa event) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 10010);
            return;
        }
        //如果state等于1，有蓝牙连接。
        if(event.getState() == 1){
            socket = event.getSocket();
            device = socket.getRemoteDevice();
            //蓝牙名称
            lianjie_lanya_name.setText(device.getName());
            tv_setting_lanya.setText("断开    >");
            // Closes this screen once a connection is reported, handing control back to the
            // caller.
            finish();
        }else{
            tv_yipeidui.setText("去配对更多蓝牙设备");
            tv_yipeidui.setText("选择已配对的蓝牙设备");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound player is stopped and released only if it is still playing.
        if (mp!=null&&mp.isPlaying()){
            mp.stop();
            mp.release();
            mp = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void connectDevice(BluetoothDevice device, int taskType) {
        if(device!=null){
            super.connectDevice(device, taskType);
        }else{
            Toast.makeText(this,"还未选择打印设备",Toast.LENGTH_SHORT).show();
        }
    }

    private void getBluethDevice(){
        // Re-reads the shared socket, since another screen may have connected or disconnected it
        // while this one was paused.
        socket = ((MyApplication)getApplication()).getSocket();
        if(socket != null){
            if(socket.isConnected()){
                BluetoothDevice device = socket.getRemoteDevice();
                lanyaAddress = device.getAddress();
                lanyaName = device.getName();

                // Falls back to the MAC address when the device reports a null or empty name.
                if(lanyaName != null && !lanyaName.equals("")){
                    lianjie_lanya_name.setText(lanyaName);
                }else{
                    lianjie_lanya_name.setText(lanyaAddress);

                }

            }else {
                //已经断开
                tv_setting_lanya.setText("去设置   >");
            }
        }else{
            tv_setting_lanya.setText("去设置   >");
        }
    }

    private void play(){
        mp = MediaPlayer.create(this,R.raw.bluethdeviceduan);
        mp.start();
    }

    /**
     * For a connected socket this closes it, stores it back in MyApplication, shows a toast and
     * plays the disconnect sound. Whatever the socket's state, both labels are reset to their
     * default text.
     */
    private void getBluethSocket(BluetoothSocket socket){
        if (socket!=null){
            if (socket.isConnected()){
                try {
                    socket.close();
                    MyApplication instance = (MyApplication)getApplication();
                    instance.setSocket(socket);
                    ToastUtil.showShort("蓝牙已断开");
                    play();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        lianjie_lanya_name.setText("蓝牙打印机");
        tv_setting_lanya.setText("去设置   >");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_setting_lanya:
                // Tapping the status label disconnects any live socket first and then opens the
                // system Bluetooth settings. With no connection it goes straight to the settings
                // page.
                getBluethSocket(socket);
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            default:
                break;
        }
    }
}
