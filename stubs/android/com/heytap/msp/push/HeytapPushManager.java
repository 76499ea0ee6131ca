// Stand-in for OPPO/HeyTap push's HeytapPushManager (com.heytap.msp.push), not served by any registry: only the members this app calls.
// No HeyTap push service here: the device reports no push support and nothing is registered.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void requestNotificationPermission() {
    }
}
