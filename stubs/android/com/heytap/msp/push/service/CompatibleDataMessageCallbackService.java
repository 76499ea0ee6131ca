// Stand-in for OPPO/HeyTap push's CompatibleDataMessageCallbackService (com.heytap.msp.push.service), not served by any registry: the service the
// app's receiver extends, with the processMessage callback it overrides.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage dataMessage) {
    }
}
