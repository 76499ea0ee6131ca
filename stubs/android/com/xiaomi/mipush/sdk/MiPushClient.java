// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), not served by any registry: only the members this app calls.
// No Xiaomi push service here: registration gets no regId (the request is only noted); a test plays the push service
// (sets the regId it would issue and calls the app's receiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String regId;
    /** The app id of the latest registration the app asked for: what a test playing the push service answers. */
    private static String registered;

    public static void registerPush(Context context, String appId, String appKey) {
        registered = appId;
    }

    public static void enablePush(Context context) {
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
