/*
 * Uploads the vivo push token to the server from a static method, building the same GET query as
 * the Xiaomi and OPPO uploads: the encoded token, the stored market id, the device manufacturer
 * and the city. Only SpUtil state and the argument decide what is sent.
 */
package com.valsalix.ypd.receiver;

import android.os.Build;
import android.util.Log;

import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.UrlEncode;
import com.valsalix.ypd.utils.XingZhengURl;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * VIVO回调监听
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    /**
     * Needs "market_id" and "vivotoken" both stored non-empty, otherwise nothing is sent; a null
     * argument falls back to the stored token, while a non-null one is sent even if it differs
     * from what is stored.
     */
    public static void setpushtoken(final String vivotoken){
        if(!"".equals(SpUtil.get("market_id", ""))){
            if(!"".equals(SpUtil.get("vivotoken", ""))) {
                String token = "";
                if (vivotoken == null) {
                    token = (String) SpUtil.get("vivotoken", "");
                } else {
                    token = vivotoken;
                }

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
                // The call is queued on OkHttp's own threads; the result is only logged and is
                // never parsed.
                call1.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("eee", "vtoken存入");
                    }
                });

            }
        }
    }
}
