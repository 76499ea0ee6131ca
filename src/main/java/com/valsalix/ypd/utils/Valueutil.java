/*
 * Forwards the context, type and orderId unchanged to TuiSongCaiJiUtils.requestTuiSong.
 */
package com.valsalix.ypd.utils;

import android.content.Context;

/**
 * 操作记录上报：接单成功后把订单号报给服务器（走推送采集同一个 ActionLogController/AddRecords 接口）
 */
public class Valueutil {

    public static void requestDataCZ(Context context, String type, String orderId) {
        TuiSongCaiJiUtils.requestTuiSong(context, type, orderId);
    }
}
