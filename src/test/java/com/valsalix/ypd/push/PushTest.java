/*
 * Robolectric tests of push handling. On a phone reported as made by Xiaomi, accepting the consent
 * dialog starts push registration; the receiver stores the regId it is handed, and after login the
 * app uploads it with the market and model. Order and refund pushes post notifications, publish a
 * refresh event and log their arrival on the server. The notification check screen will not close
 * until notifications are on, and the keep-alive service is declared and runs as a foreground
 * service. The test subscribes to EventBus itself to record the refresh events.
 */
package com.valsalix.ypd.push;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.CheckNotificationActivity;
import com.valsalix.ypd.activity.StartActivity;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.receiver.MiMessageReceiver;
import com.valsalix.ypd.service.Myservices;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.SpUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Orders;
import stubserver.Store;

/** Registering for push, receiving an order push, keeping notifications on, the keep-alive service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The test application as MyApplication, passed as the context to the push receiver.
     */
    private MyApplication app;
    private NotificationManager notifications;
    /**
     * Mobile values of the MessageEventSX events seen while this test is registered with EventBus;
     * it fills only between register and unregister in the push test.
     */
    private final List<String> refreshed = new ArrayList<>();

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /**
     * EventBus delivers MessageEventSX posts here because the method is public and annotated; the
     * default mode runs it on the posting thread, so a synchronous post from the receiver is
     * recorded before that call returns.
     */
    @Subscribe
    public void onRefresh(MessageEventSX e) {
        refreshed.add(e.getMobile());
    }

    @Test
    public void aXiaomiPhoneRegistersAtConsentAndUploadsItsTokenAfterLogin() throws Exception {
        // The manufacturer decides which push path the app takes; Xiaomi selects MiPush.
        ShadowBuild.setManufacturer("Xiaomi");
        // The static "registered" field of MiPushClient keeps the registration request; clearing
        // it stops a value left by another test from passing the check below.
        Field asked = MiPushClient.class.getDeclaredField("registered");
        asked.setAccessible(true);
        asked.set(null, null);
        StartActivity start = Ui.open(StartActivity.class, null);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept));
        // consent starts the registration; the push service issues its regId
        assertEquals("YOUR_MI_APP_ID", asked.get(null));
        String regId = "mi-test-regid";
        Field issued = MiPushClient.class.getDeclaredField("regId");
        issued.setAccessible(true);
        // The issued regId goes into MiPushClient's static "regId" field as well as into the
        // register result, so both places the app may read it from agree.
        issued.set(null, regId);
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList(regId));
        // The receiver is called directly with a successful "register" command carrying the regId,
        // as the push service would call it.
        new MiMessageReceiver().onReceiveRegisterResult(app, result);
        // The receiver saves the regId under the "xiaomitoken" preference; "" is only the default
        // when nothing was saved.
        assertEquals(regId, SpUtil.get("xiaomitoken", ""));

        // Logging in triggers the upload; the server's "pushtokens" list must gain a row with this
        // token, market 2001 and the manufacturer as model.
        Activity login = Ui.logIn(start);
        waitUntil(() -> Store.list("pushtokens").stream().anyMatch(t -> regId.equals(t.get("token"))
                && "2001".equals(t.get("marketId")) && "Xiaomi".equals(t.get("model"))));
    }

    @Test
    public void newOrderAndRefundPushesNotifyRefreshAndAreRecorded() {
        Ui.signIn();
        // Registered only around the two deliveries so that events from other tests never land in
        // refreshed.
        EventBus.getDefault().register(this);
        // A real order on the server gives the pushes an orderId that the arrival log can refer
        // to.
        String id = Orders.placeOrder("李女士", "13922223333", "长安区中山东路5号", "苹果", 1, "9.90");
        MiPushMessage push = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        // soundType selects the kind of push: "dingdan" here gives the new-order notification and
        // "sjtk" below gives the refund notification.
        extra.put("soundType", "dingdan");
        extra.put("orderId", id);
        push.setExtra(extra);
        new MiMessageReceiver().onNotificationMessageArrived(app, push);
        // The same message and map are reused with only soundType changed, so both pushes carry
        // the same orderId.
        extra.put("soundType", "sjtk");
        new MiMessageReceiver().onNotificationMessageArrived(app, push);
        EventBus.getDefault().unregister(this);

        // Notifications come back in the order they were posted: new order first, refund second.
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals("新订单提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("退款提醒", shown.get(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1", refreshed.get(0));
        // Each arrival is logged against the order id with the signed-in merchant's mobile; a
        // count of exactly two means one row per push, with none missing or doubled.
        waitUntil(() -> Store.list("actionlogs").stream().filter(r -> id.equals(r.get("details"))
                && "推送到达".equals(r.get("action")) && "13800000000".equals(r.get("mobile"))).count() == 2);
    }

    @Test
    public void theNotificationCheckStaysUntilNotificationsAreOn() {
        shadowOf(notifications).setNotificationsEnabled(false);
        CheckNotificationActivity check = Ui.open(CheckNotificationActivity.class, null);
        // Runs three seconds of main-looper time so that delayed work is done before back is
        // pressed.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        check.onBackPressed();
        // Back is swallowed while notifications are still off.
        assertFalse(check.isFinishing());

        // The grant button opens the app's notification settings page.
        Ui.tap(check.findViewById(R.id.btn_permission_grant));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(check).getNextStartedActivity().getAction());
        // Notifications are enabled before btn_i_know is tapped; after the tap and three more
        // seconds of looper time the screen finishes.
        shadowOf(notifications).setNotificationsEnabled(true);
        Ui.tap(check.findViewById(R.id.btn_i_know));
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(check.isFinishing());
    }

    @Test
    public void theKeepAliveServiceShowsItsNotificationUntilStopped() throws Exception {
        // a foreground service of a declared type, with that type's permission (target SDK 34)
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, Myservices.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.getForegroundServiceType());
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE));
        // The "ZQFW" preference is set to "1" before the service starts, and the test then expects
        // the foreground notification.
        SpUtil.put("ZQFW", "1");
        // create, then one start command with flags 0 and start id 1, runs the service as the
        // system would for a single start.
        ServiceController<Myservices> service = Robolectric.buildService(Myservices.class).create().startCommand(0, 1);
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("增强服务运行中", running.extras.getString(Notification.EXTRA_TEXT));
        // Destroying the service must also take it out of the foreground.
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
