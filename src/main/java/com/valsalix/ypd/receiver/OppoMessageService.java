/*
 * Receives OPPO data messages through the compatible callback service and only logs each one.
 */
package com.valsalix.ypd.receiver;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO回调监听
 */
public class OppoMessageService extends CompatibleDataMessageCallbackService {

    public OppoMessageService() {

    }

    /**
     * The message content is not read.
     */
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        Log.e("oppo","消息2");
    }

}
