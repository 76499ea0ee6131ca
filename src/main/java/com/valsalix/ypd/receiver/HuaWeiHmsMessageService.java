package com.valsalix.ypd.receiver;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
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
 * 华为推送回调监听
 */
public class HuaWeiHmsMessageService extends HmsMessageService {

    /**
     * 华为下发新token：保存后上传
     */
    @Override
    public void onNewToken(String token) {
        Log.e("huawei", "onNewToken:" + token);
        if (!TextUtils.isEmpty(token)) {
            SpUtil.put("huaweitoken", token);
            setpushtoken(token);
        }
    }

    /**
     * Sends only when a market id and a saved huaweitoken both exist; a null argument uses the
     * saved value instead.
     */
    public static void setpushtoken(String huaweitoken) {
        if (!"".equals(SpUtil.get("market_id", ""))) {
            if (!"".equals(SpUtil.get("huaweitoken", ""))) {
                String token = "";
                if (huaweitoken == null) {
                    token = (String) SpUtil.get("huaweitoken", "");
                } else {
                    token = huaweitoken;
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
                call1.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("eee", "htoken存入");
                    }
                });
            }
        }
    }
}
