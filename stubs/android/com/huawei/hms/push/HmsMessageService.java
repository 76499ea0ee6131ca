// Stand-in for Huawei HMS push's HmsMessageService (com.huawei.hms.push), not served by any registry: the service the app's
// HuaWeiHmsMessageService extends, with the onNewToken callback. No HMS Core calls it.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
