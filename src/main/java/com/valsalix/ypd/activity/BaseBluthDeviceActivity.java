/*
 * Base class for screens that connect to a Bluetooth printer. connectDevice runs
 * ConnectBluetoothTask on the given device, starting from the socket MyApplication currently
 * holds. The outcome is reported on EventBus rather than returned: subscribers receive
 * MessageEventLanYa with 1 and the connected socket, or 0 and null.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.utils.ConnectBluetoothTask;
import com.valsalix.ypd.utils.MessageEventLanYa;
import com.valsalix.ypd.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接蓝牙打印机，连上后 socket 存到 MyApplication 并发 MessageEventLanYa
 */
public abstract class BaseBluthDeviceActivity extends Activity {

    public void connectDevice(BluetoothDevice device, int taskType) {
        ToastUtil.showShort("正在连接打印机");
        new ConnectBluetoothTask(((MyApplication) getApplication()).getSocket()) {
            @Override
            protected void onPostExecute(BluetoothSocket socket) {
                super.onPostExecute(socket);
                // A null socket and a socket that is not connected both count as failure and post
                // status 0.
                if (socket != null && socket.isConnected()) {
                    EventBus.getDefault().post(new MessageEventLanYa(1, socket));
                } else {
                    ToastUtil.showShort("连接失败");
                    EventBus.getDefault().post(new MessageEventLanYa(0, null));
                }
            }
        }.execute(device);
    }
}
