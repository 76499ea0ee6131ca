/*
 * Lazily created singleton around one OkHttpClient with 30-second connect and read timeouts. doGet
 * enqueues the request and reports the outcome as one of two OkCallback calls on OkHttp's worker
 * thread, so callers must switch threads before touching views.
 */
package com.valsalix.ypd.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 共用的 OkHttpClient，回调在 OkHttp 的子线程里
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * GET 请求，返回 body 字符串
     */
    public void doGet(String url, final OkCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations arrive here.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A status outside 200 to 299 is reported as a failure carrying the code, for
                    // example "HTTP 404", and the body is not read.
                    callback.onFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                // string() reads the whole body into memory and closes it.
                callback.onResponse(response.body().string());
            }
        });
    }

    public interface OkCallback {
        void onFailure(Exception e);

        void onResponse(String response);
    }
}
