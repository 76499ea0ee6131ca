/*
 * Wraps Umeng setup and local alerts. preInit runs before init, and init registers for push and
 * saves the device token under umengToken. The two alert methods share notify, which picks a
 * channel by sound type and opens the launch activity on tap. PushStatus reports a delivered order
 * and posts MessageEventSX("1") so listening screens refresh.
 */
package com.valsalix.ypd.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.valsalix.ypd.R;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.SoundType;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.TuiSongCaiJiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 友盟推送初始化，以及来单、退款的通知提醒
 */
public class PushHelper {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Shared by preInit and init, so both calls report the same key and channel.
     */
    private static final String CHANNEL = "Umeng";

    /**
     * 预初始化，不采集设备信息
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    /**
     * 正式初始化并注册推送；注册成功的deviceToken存入umengToken，上传推送token时带上
     */
    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        // Registration is asynchronous. umengToken is written only on success, so a failed
        // registration leaves any earlier saved token in place.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e("友盟", "注册成功 deviceToken:" + deviceToken);
                SpUtil.put("umengToken", deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.e("友盟", "注册失败 code:" + code + " msg:" + msg);
            }
        });
    }

    /**
     * True when the current process is the app's main process, as judged by UMUtils.
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * 新订单提醒
     */
    public static void sendNotificationToInvite(Context context) {
        // Id 1 is also the PendingIntent request code, so a new order alert replaces the previous
        // one instead of stacking.
        notify(context, 1, SoundType.BUSINESS_DINGDAN, "新订单提醒", "您有新的订单，请及时处理");
    }

    /**
     * 退款申请提醒
     */
    public static void sendNotificationToInviteSJTK(Context context) {
        // Id 2 keeps refund alerts apart from order alerts, while repeated refund alerts replace
        // each other.
        notify(context, 2, SoundType.BUSINESS_SJTK, "退款提醒", "有顾客申请退款，请及时处理");
    }

    /**
     * 上报推送已送达的订单，并刷新待处理订单
     */
    public static void PushStatus(String orderId) {
        // The report uses the application context, so this works even without an activity; the
        // refresh event follows it.
        TuiSongCaiJiUtils.requestTuiSong(MyApplication.getContext(), "推送到达", orderId);
        EventBus.getDefault().post(new MessageEventSX("1"));
    }

    /**
     * 发出带默认提示音的通知，点击打开应用
     */
    private static void notify(Context context, int id, String channelId, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8 on, sound and importance come from the channel. Creating an existing
        // channel again does not throw, but its importance, once set, does not change through this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before Android 8 the default sound is set on the notification itself.
            builder = new Notification.Builder(context).setDefaults(Notification.DEFAULT_SOUND);
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // This can be null when the package has no launch activity; the notification is then shown
        // with no tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // The request code equals id, so each notification type keeps its own PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
