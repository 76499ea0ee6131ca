/*
 * Background task that closes any previous printer socket, then opens an RFCOMM socket to the
 * first device passed to execute and connects it. The connect call blocks, so it runs in
 * doInBackground; onPostExecute then stores a connected socket in MyApplication on the main
 * thread. On failure nothing is stored, and the earlier socket has already been closed.
 */
package com.valsalix.ypd.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.valsalix.ypd.application.MyApplication;

import java.io.IOException;
import java.util.UUID;

/**
 * 后台连接蓝牙打印机（RFCOMM 串口 UUID），连上后把 socket 存到 MyApplication
 * 传入旧的 socket 时先关掉再重连
 */
@SuppressLint("MissingPermission")
public class ConnectBluetoothTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final BluetoothSocket oldSocket;

    public ConnectBluetoothTask(BluetoothSocket socket) {
        this.oldSocket = socket;
    }

    @Override
    protected BluetoothSocket doInBackground(BluetoothDevice... devices) {
        if (oldSocket != null) {
            try {
                oldSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BluetoothSocket socket = null;
        try {
            // Only devices[0] is used, so execute must be given at least one device.
            socket = devices[0].createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            return socket;
        } catch (IOException e) {
            e.printStackTrace();
            // The socket that failed to connect is closed before returning null, and null makes
            // onPostExecute store nothing.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(BluetoothSocket socket) {
        if (socket != null && socket.isConnected()) {
            MyApplication.getInstance().setSocket(socket);
        }
    }
}
