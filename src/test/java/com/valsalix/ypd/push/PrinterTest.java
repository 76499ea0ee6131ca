package com.valsalix.ypd.push;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.DaYinSettingActivity;
import com.valsalix.ypd.activity.LanYaActivity;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.service.TimedshiService;
import com.valsalix.ypd.utils.Awaken;
import com.valsalix.ypd.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.Orders;
import stubserver.Store;

/** Connecting a Bluetooth printer, auto-printing new orders, the network printer page. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private Application app;
    private BluetoothDevice printer;
    private BluetoothSocket socket;

    @Before
    public void pairedPrinter() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("XP-58");
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        try {
            socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ReflectionHelpers.setField(socket, "mDevice", printer);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Ui.signIn();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void connectAPairedPrinterThenDisconnectIt() {
        ActivityController<DaYinSettingActivity> settings = Robolectric.buildActivity(DaYinSettingActivity.class).setup();
        View root = settings.get().getWindow().getDecorView();
        assertEquals("未连接", text(root, R.id.tv_lanya_name));
        Ui.tap(root.findViewById(R.id.lanyadayin));
        LanYaActivity lanya = (LanYaActivity) Ui.next(settings.get());
        assertEquals("查找蓝牙打印机", text(lanya.getWindow().getDecorView(), R.id.iv_title));
        assertEquals("选择已配对的蓝牙设备", text(lanya.getWindow().getDecorView(), R.id.tv_yipeidui));
        RecyclerView list = lanya.findViewById(R.id.lanya_recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("XP-58", text(list.getChildAt(0), R.id.tv_lanya_name));
        Ui.tap(list.getChildAt(0).findViewById(R.id.ll_lanya_list));

        waitUntil(lanya::isFinishing);
        assertTrue(MyApplication.getInstance().getSocket().isConnected());
        settings.pause().resume();
        assertEquals("XP-58", text(root, R.id.tv_lanya_name));

        Ui.tap(root.findViewById(R.id.lanyadayin));
        LanYaActivity again = (LanYaActivity) Ui.next(settings.get());
        assertEquals("XP-58", text(again.getWindow().getDecorView(), R.id.lianjie_lanya_name));
        Ui.tap(again.findViewById(R.id.tv_setting_lanya));
        assertEquals("蓝牙已断开", ShadowToast.getTextOfLatestToast());
        assertFalse(socket.isConnected());
        assertEquals("去设置   >", text(again.getWindow().getDecorView(), R.id.tv_setting_lanya));
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void newOrdersArePrintedInTheBackgroundAndReported() throws Exception {
        socket.connect();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        boolean[] onScreenThread = {false};
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                onScreenThread[0] |= Looper.myLooper() == Looper.getMainLooper();
                printed.write(b, off, len);
            }
        });
        MyApplication.getInstance().setSocket(socket);
        String id = Orders.placeOrder("王先生", "13911112222", "长安区建设北大街8号", "鲜牛奶", 2, "6.50");
        String soy = Orders.placeOrder("李女士", "13933334444", "长安区建设北大街9号", "豆浆", 3, "1.10");
        SpUtil.put("zddy", "1");

        app.sendBroadcast(new Intent(app, Awaken.class));
        Map<String, Object> order = Store.find(Store.orders(), "orderId", id);
        waitUntil(() -> "1".equals(order.get("print")) && "1".equals(Store.find(Store.orders(), "orderId", soy).get("print")));
        String ticket = new String(printed.toByteArray(), "GBK");
        assertTrue(ticket.contains("鲜牛奶"));
        assertTrue(ticket.contains("姓名:王先生"));
        assertTrue(ticket.contains("实付款:17.00元"));
        assertTrue(ticket.contains("3.30") && !ticket.contains("3.3000"));
        // the receipts and the pauses between them keep off the screen's thread
        assertFalse(onScreenThread[0]);
        waitUntil(() -> !socket.isConnected());

        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(TimedshiService.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(TimedshiService.class, timer).create().startCommand(0, 1);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        Intent next = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Awaken.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void networkPrinterPage() {
        DaYinSettingActivity settings = Ui.open(DaYinSettingActivity.class, null);
        Ui.tap(settings.findViewById(R.id.wangluodayin));
        WebView page = Ui.next(settings).findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://shop.example:8899/MerchantProject/NetPrinter?&city=130100"));
    }
}
