/*
 * Event object that pairs a connection state code with a Bluetooth socket.
 */
package com.valsalix.ypd.utils;

import android.bluetooth.BluetoothSocket;

public class MessageEventLanYa {
    public MessageEventLanYa(int state, BluetoothSocket socket) {
        this.state = state;
        this.socket = socket;
    }

    // 1 已连接
    private final int state;
    /**
     * The socket the state refers to; the constructor does not check it, so it may be null.
     */
    private final BluetoothSocket socket;

    public int getState() {
        return state;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }
}
