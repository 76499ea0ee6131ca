/*
 * Exercises the app features reached from the home screen and the store settings, all against the
 * stub server and Robolectric shadows. `openHome` must run before `tab` or any use of `home`; it
 * waits for the home screen's merchant data and drains any activities started during load. The
 * local `tap` sets the pressed state around a click for the settings switches. The screenshot test
 * installs a stub media provider, and the print test installs a fake Bluetooth socket on the
 * application before the order and the switch are used.
 */
package com.valsalix.ypd.push;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.StoresettingsActivity;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.service.Myservices;
import com.valsalix.ypd.utils.MessageEventSX;
import com.valsalix.ypd.utils.MessageEventSXJD;
import com.valsalix.ypd.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedOutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Misc;
import stubserver.Orders;
import stubserver.Store;

/** The shop's QR code, calling customer service, the screenshot the server asks for, and auto-printing and the keep-alive service from store settings. */
@RunWith(RobolectricTestRunner.class)
public class FromTheAppTest {
    private Application app;
    /**
     * Set only by `openHome`, and null in tests that never call it.
     */
    private MainActivityHome home;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        Ui.signIn();
        // These stored credentials are in place before any activity opens.
        SpUtil.put("uname", "13800000000");
        SpUtil.put("passwd", "123456");
    }

    private void openHome() {
        home = Ui.open(MainActivityHome.class, null);
        // The home screen is treated as loaded once the merchant's service phone from the stub has
        // been saved under kefumobile.
        waitUntil(() -> Store.merchant().get("mobile_service").equals(SpUtil.get("kefumobile", "")));
        while (shadowOf(home).getNextStartedActivity() != null) ;
    }

    private void tab(int id) {
        Ui.tap(home.findViewById(id));
        // Idling lets the switched tab's views be created before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pressed state is set around the click, so a listener that checks `isPressed()` sees a
     * user tap, not a programmatic change.
     */
    private static void tap(View v) {
        v.setPressed(true);
        Ui.tap(v);
        v.setPressed(false);
    }

    /**
     * A depth-first pre-order search that returns the first view the predicate accepts, or null.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), p);
            if (t != null) return t;
        }
        return null;
    }

    private static String message(Dialog d) {
        // Only works for dialogs that use the platform's message view; any other layout gives a
        // null view here.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theShopsQrCodeIsShownInADialog() {
        openHome();
        tab(R.id.tab_dianpu);
        Ui.tap(home.findViewById(R.id.code));
        // The first dialog after the tap is a loading dialog, and it must be dismissed once the QR
        // code dialog appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(loading.isShowing());
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(shown, v -> v instanceof TextView && "二维码".contentEquals(((TextView) v).getText())));
        ImageView code = (ImageView) find(shown, v -> v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        // The generated QR image must also have been uploaded to the stub.
        assertTrue(Store.uploads().keySet().stream().anyMatch(n -> n.endsWith("qr2001.png")));
    }

    @Test
    public void customerServiceIsCalledOnceThePhonePermissionIsGranted() {
        openHome();
        tab(R.id.tab_shezhi);
        Ui.tap(home.findViewById(R.id.hjkfanliu));
        // Without the permission, the first tap only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity();
        // A denial is simulated with request code 1; the app must explain itself in a dialog and
        // place no call.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("开启电话权限"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once the permission is granted, the same tap places the call directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap(home.findViewById(R.id.hjkfanliu));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    /** The phone's media store, where the app removes the screenshot's entry. */
    public static class Media extends ContentProvider {
        /**
         * Every operation is a no-op, so a delete through the media store succeeds without any
         * real media store.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aScreenshotIsUploadedWhenThePlatformAsks() {
        // The provider is registered under the media store authority before the home screen opens.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        openHome();
        // The stub is told that market 2001 wants a screenshot, and the EventBus message then
        // triggers the capture.
        Misc.askScreenshot("2001");
        EventBus.getDefault().post(new MessageEventSX("1"));
        waitUntil(() -> Store.list("market_screenshot").size() == 1);
        Map<String, Object> shot = Store.list("market_screenshot").get(0);
        assertEquals("2001", shot.get("marketId"));
        // The upload key is the stored URL with the stub's upload prefix removed.
        byte[] jpeg = Store.uploads().get(((String) shot.get("url")).replace("http://api.example/upload/", ""));
        // The first two bytes, 0xFF 0xD8, are the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        File dir = new File(app.getExternalFilesDir("") + "/HeyiImage/");
        // The local copy under HeyiImage must be deleted once it has been uploaded.
        waitUntil(() -> dir.list().length == 0);

        tab(R.id.tab_peisong);
        RecyclerView running = home.findViewById(R.id.ddglonerecy);
        waitUntil(() -> running.getAdapter() != null);
        Misc.askScreenshot("2001");
        // The delivery tab reacts to a different event class, and it must add a second screenshot
        // record.
        EventBus.getDefault().post(new MessageEventSXJD("1"));
        waitUntil(() -> Store.list("market_screenshot").size() == 2);
    }

    @Test
    public void theAutoPrintSwitchPrintsUnprintedOrdersOnThePairedPrinter() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // A connected socket whose writes land in `printed` stands in for the paired printer.
        BluetoothSocket socket = adapter.getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Overriding only this write copies every chunk into the buffer, and no reader is ever
        // connected to the pipe.
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });
        MyApplication.getInstance().setSocket(socket);
        // The order is placed before home opens, so it is waiting unprinted when auto-print is
        // switched on.
        String id = Orders.placeOrder("赵先生", "13933334444", "长安区胜利北街3号", "馒头", 3, "1.00");
        openHome();

        StoresettingsActivity settings = Ui.open(StoresettingsActivity.class, null);
        Switch auto = settings.findViewById(R.id.zddykg);
        assertFalse(auto.isChecked());
        tap(auto);
        // Switching on stores zddy = "1" at once, and then the waiting order is printed and marked
        // on the server.
        assertEquals("1", SpUtil.get("zddy", ""));
        Map<String, Object> order = Store.find(Store.orders(), "orderId", id);
        waitUntil(() -> "1".equals(order.get("print")));
        // The ticket is read back as GBK; the assertions need the Chinese text intact.
        String ticket = new String(printed.toByteArray(), "GBK");
        assertTrue(ticket.contains("馒头"));
        assertTrue(ticket.contains("姓名:赵先生"));
    }

    @Test
    public void theKeepAliveServiceIsStartedAfterTheNoticeAndStoppedWhenSwitchedOff() {
        StoresettingsActivity settings = Ui.open(StoresettingsActivity.class, null);
        Switch keep = settings.findViewById(R.id.zqSwitch);
        while (shadowOf(app).getNextStartedService() != null) ;
        tap(keep);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(notice).startsWith("此服务为增强服务功能"));
        // Declining the notice leaves the switch off and starts no service.
        Ui.tap(notice.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keep.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        tap(keep);
        // Accepting the notice stores ZQFW = "1" and starts Myservices.
        Ui.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", SpUtil.get("ZQFW", ""));
        assertEquals(Myservices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Switching off needs no notice: it stores "0" and stops the same service.
        tap(keep);
        assertEquals("0", SpUtil.get("ZQFW", ""));
        assertEquals(Myservices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
