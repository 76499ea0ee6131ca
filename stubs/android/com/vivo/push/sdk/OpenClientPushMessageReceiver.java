// Stand-in for vivo push's OpenClientPushMessageReceiver (com.vivo.push.sdk), not served by any registry: the receiver the
// app's VivoPushMessageReceiverImpl extends. No vivo push service sends it anything.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
