/*
 * Reports a push-message action to a remote logging endpoint with an asynchronous HTTP GET. The
 * one static method checks connectivity first and shows a short toast instead of sending when
 * offline. Otherwise it builds a query string from stored user values plus the given action and
 * details, then enqueues the request so the calling thread is not blocked.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送消息的采集上报
 */

public class TuiSongCaiJiUtils {

    /**
     * 进行采集请求业务
     *
     * @param action
     * @param details
     */
    public static void requestTuiSong(Context mContext, String action, String details) {

        boolean networkConnected = CheckUtil.isNetworkConnected(mContext);

        // When offline, no request is built or queued.
        if (!networkConnected) {
            ToastUtil.showShort("网络连接失败！");
        } else {
            try {

                // Only the action is passed through URLEncoder; the other values are concatenated
                // as they are.
                String httpUrl = "https://api.example/marketnormalbusiness/NormalBusiness/ActionLogController/AddRecords?" +
                        "&mobile=" + SpUtil.get("user_mobile", "") +
                        "&version=" + SpUtil.get("version", "") +
                        "&city=" + SpUtil.get("city", "") +
                        "&action=" + URLEncoder.encode(action, "utf-8") +
                        "&details=" + details +
                        "&marketId=" + SpUtil.get("market_id", "");
                Log.e("aaa", "---  推送消息的采集的url  -----" + httpUrl);

                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(httpUrl)
                        .build();
                Call call = okHttpClient.newCall(request);

                // enqueue returns at once; OkHttp runs these callbacks on its own worker thread,
                // and they only log.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.e("aaa", "---  推送消息的采集的onFailure  -----");

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        Log.e("aaa", "---  推送消息的采集的onResponse  -----");

                    }
                });


            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this checked exception only satisfies the
                // compiler.
                e.printStackTrace();
            }

        }


    }

}
