// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), not served by any registry: only the members this app calls.
// No Xiaomi push service here: registration is accepted at once with a regId for this app id; no register result is
// delivered, so a test plays the push service by calling the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        regId = "mi" + Integer.toHexString((appId + context.getPackageName()).hashCode());
    }

    public static void enablePush(Context context) {
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
