/*
 * Reads Bluetooth state from the system BluetoothManager and filters the bonded devices down to
 * those whose major class is imaging. Each method fetches the adapter first and treats a missing
 * manager or adapter as "off" or "no devices", so callers get false or an empty list rather than
 * null. getSpecificPrintDevice builds on getPairedDevices, which copies the bonded set into a new
 * list.
 */
package com.valsalix.ypd.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙：是否打开、已配对设备、已配对的打印机（调用前由调用处检查 BLUETOOTH_CONNECT 权限）
 */
@SuppressLint("MissingPermission")
public class BluetoothNewUtil {

    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothOn(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 已配对的蓝牙设备
     */
    public static List<BluetoothDevice> getPairedDevices(Context context) {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = getAdapter(context);
        // A null adapter or a null bonded set leaves the list empty.
        if (adapter != null && adapter.getBondedDevices() != null) {
            list.addAll(adapter.getBondedDevices());
        }
        return list;
    }

    /**
     * 已配对设备中的打印机（设备大类为 IMAGING）
     */
    public static List<BluetoothDevice> getSpecificPrintDevice(Context context) {
        List<BluetoothDevice> list = new ArrayList<>();
        for (BluetoothDevice device : getPairedDevices(context)) {
            BluetoothClass btClass = device.getBluetoothClass();
            // Devices that report no class are skipped.
            if (btClass != null && btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                list.add(device);
            }
        }
        return list;
    }
}
