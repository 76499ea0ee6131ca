/*
 * Receives OPPO data messages, logging each one, and provides a static upload of the OPPO push
 * token. The upload reads the market id and the stored "oppotoken" from SpUtil, then sends them
 * with the manufacturer and city to the push-token endpoint.
 */
package com.valsalix.ypd.receiver;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.UrlEncode;
import com.valsalix.ypd.utils.XingZhengURl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only logs incoming data messages; their content is not read.
 */
public class QOppoMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        Log.e("oppo", "消息");
    }

    /**
     * Returns without a request unless "market_id" and "oppotoken" are both stored non-empty, so
     * the token must be saved before this is called; a null argument uses the stored value.
     */
    public static void setpushtoken(String oppotoken){
        if(!"".equals(SpUtil.get("market_id", ""))){
            if(!"".equals(SpUtil.get("oppotoken", ""))) {
                String token = "";
                if (oppotoken == null) {
                    token = (String) SpUtil.get("oppotoken", "");
                } else {
                    token = oppotoken;
                }

                // Only the token is URL-encoded; the other query values are appended raw.
                String url = BaseServerConfig.setpushtoken() + "token=" + UrlEncode.toURLEncoded(token) +
                        "&marketId=" + SpUtil.get("market_id", "") +
                        "&model=" + Build.MANUFACTURER +
                        "&city=" + XingZhengURl.xzurl();

                Log.e("aaa", "----登录接口-----" + url);

                OkHttpClient mOkHttpClient = new OkHttpClient();
                final Request request1 = new Request.Builder()
                        .url(url)
                        .build();
                Call call1 = mOkHttpClient.newCall(request1);
                // The call is asynchronous and unchecked: errors are printed, and responses are
                // only logged.
                call1.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("eee", "token存入");
                    }
                });

            }
        }
    }
}
