// Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), not served by any registry: only the members this app calls.
// No Xiaomi push service here: registration never completes, so there is no regId.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void enablePush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
