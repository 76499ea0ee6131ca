// Stand-in for OPPO/HeyTap push's ICallBackResultService (com.heytap.msp.push.callback), not served by any registry: the six
// callbacks this app implements.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);

    void onSetPushTime(int code, String result);
}
