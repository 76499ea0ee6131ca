/*
 * Receives Xiaomi push callbacks and keeps the latest message content, target (topic, alias or
 * user account) and command results in instance fields. When a notification arrives, it asks
 * PushHelper for an alert chosen by the "soundType" extra and reports the order id. On
 * registration it saves the reg id under "xiaomitoken", uploads it through the static
 * setpushtoken, and binds the stored "market_id" as the alias. setpushtoken is static, and a null
 * argument makes it reuse the saved token.
 */
package com.valsalix.ypd.receiver;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valsalix.ypd.application.BaseServerConfig;
import com.valsalix.ypd.helper.PushHelper;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.UrlEncode;
import com.valsalix.ypd.utils.XingZhengURl;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 小米推送回调监听
 */
public class MiMessageReceiver extends PushMessageReceiver {

    /**
     * Instance state filled by the callbacks below; each callback overwrites only the fields its
     * message carries, so earlier values stay until replaced.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    /**接收服务器推送的透传消息
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty value of topic, alias and user account is stored; for a message
        // with both a topic and an alias, only mTopic changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * Makes the same field updates as the pass-through handler, and logs when the user taps a
     * notification.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("小米", "通知");
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("小米", "通知2");
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        // "dingdan" and "sjtk" select different alert helpers; any other or missing soundType
        // gives no alert, but the status report below still runs.
        if ("dingdan".equals(message.getExtra().get("soundType"))) {
            PushHelper.sendNotificationToInvite(context);
        } else if ("sjtk".equals(message.getExtra().get("soundType"))) {
            PushHelper.sendNotificationToInviteSJTK(context);
        }


        // String.valueOf turns a missing orderId into the text "null", which is then what gets
        // reported.
        PushHelper.PushStatus(String.valueOf(message.getExtra().get("orderId")));
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list gives null instead of an index error; the second
        // argument is used only by accept-time.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each command stores its first argument only when the result code is 0, so failed
        // commands leave the fields unchanged. Alias set and unset both write mAlias, and both
        // topic commands write mTopic.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
        else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.e("小米", "注册");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The id must be saved first: setpushtoken skips the upload while "xiaomitoken" is empty,
        // so with the order reversed a first registration would send nothing.
        SpUtil.put("xiaomitoken",MiPushClient.getRegId(context));

        setpushtoken(MiPushClient.getRegId(context));

        // The alias is bound only once a market id is stored; with no market id, setpushtoken
        // above has also returned without uploading.
        if(!"".equals(SpUtil.get("market_id", ""))) {
            MiPushClient.setAlias(context, (String) SpUtil.get("market_id", ""), null);
        }

        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }


    /**
     * Sends the Xiaomi token, with the market id, device manufacturer and city, to the push-token
     * endpoint as a GET query. It does nothing unless "market_id" and "xiaomitoken" are both
     * stored non-empty, and a null argument sends the stored token instead. Example: with
     * market_id "12" and a non-null argument, the query is token=<encoded
     * argument>&marketId=12&model=<manufacturer>&city=<xzurl result>.
     */
    public static void setpushtoken(String localCalue){

        if(!"".equals(SpUtil.get("market_id", ""))){
            if(!"".equals(SpUtil.get("xiaomitoken", ""))) {
                String token = "";
                if (localCalue == null) {
                    token = (String) SpUtil.get("xiaomitoken", "");
                } else {
                    token = localCalue;
                }

                Log.e("小米token取出+", token);


                // Only the token goes through UrlEncode; the market id, manufacturer and city are
                // appended as they are.
                String url = BaseServerConfig.setpushtoken() + "token=" + UrlEncode.toURLEncoded(token) +
                        "&marketId=" + SpUtil.get("market_id", "") +
                        "&model=" + Build.MANUFACTURER +
                        "&city=" + XingZhengURl.xzurl();

                Log.e("aaa", "----登录接口-----" + url);

                // A new client is made for each call, and the request runs asynchronously, so this
                // method returns before the upload finishes.
                OkHttpClient mOkHttpClient = new OkHttpClient();
                final Request request1 = new Request.Builder()
                        .url(url)
                        .build();
                Call call1 = mOkHttpClient.newCall(request1);
                // Fire-and-forget: failures are only printed, and the response status and body are
                // not checked.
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
