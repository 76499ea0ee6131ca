package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.shop.Session.click;
import static com.valsalix.ypd.shop.Session.started;
import static com.valsalix.ypd.shop.Session.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.BangDingWXTSActivity;
import com.valsalix.ypd.activity.Chaoshiglfabugonggao;
import com.valsalix.ypd.activity.ChongZhiActivity;
import com.valsalix.ypd.activity.MyPinglunActivity;
import com.valsalix.ypd.activity.PushNotification;
import com.valsalix.ypd.activity.Tankuangactivity;
import com.valsalix.ypd.activity.Xiugaiwenzhi;
import com.valsalix.ypd.activity.YingyeShijianActivity;
import com.valsalix.ypd.receiver.HuaWeiHmsMessageService;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;

import stubserver.Store;

/** The announcement, shop name, business hours, WeChat reminders, reviews and push settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsTest {
    Map<String, Object> shop;

    @Before
    public void signIn() {
        Ui.signIn();
        shop = Store.merchant();
    }

    @Test
    public void editTheAnnouncement() {
        Chaoshiglfabugonggao a = Ui.open(Chaoshiglfabugonggao.class, new Intent().putExtra("neirong", "旧公告"));
        Ui.type(a.getWindow().getDecorView(), R.id.et_content, "");
        click(a, R.id.fabu);
        toast("请输入公告");
        Ui.type(a.getWindow().getDecorView(), R.id.et_content, "今日满30减5 & 免配送费");
        click(a, R.id.fabu);
        toast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals("今日满30减5 & 免配送费", shop.get("notice"));
    }

    @Test
    public void editTheShopName() {
        Xiugaiwenzhi a = Ui.open(Xiugaiwenzhi.class, new Intent().putExtra("conte", "速达小店").putExtra("pd", "0").putExtra("title", "店铺名称"));
        assertEquals("速达小店", ((TextView) a.findViewById(R.id.et_content)).getText().toString());
        Ui.type(a.getWindow().getDecorView(), R.id.et_content, " ");
        click(a, R.id.baocun);
        toast("店铺名称不能为空");
        Ui.type(a.getWindow().getDecorView(), R.id.et_content, "新店名");
        click(a, R.id.baocun);
        toast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals("新店名", shop.get("title"));
    }

    @Test
    public void setBusinessHours() {
        ActivityController<YingyeShijianActivity> screen = Robolectric.buildActivity(YingyeShijianActivity.class).setup();
        YingyeShijianActivity hours = screen.get();
        click(hours, R.id.tv_add);
        Tankuangactivity add = Ui.open(Tankuangactivity.class, started(hours, Tankuangactivity.class));
        ((TimePicker) add.findViewById(R.id.tp_end)).setHour(7);
        click(add, R.id.queding);
        toast("结束时间需晚于开始时间");
        ((TimePicker) add.findViewById(R.id.tp_end)).setHour(21);
        ((TimePicker) add.findViewById(R.id.tp_end)).setMinute(30);
        click(add, R.id.queding);
        toast("添加成功");

        screen.pause().resume(); // back from the add dialog
        RecyclerView list = hours.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getChildCount() == 1); // each list answer is in before the next add, so none comes in stale
        addSlot(screen, 11, 13);
        waitUntil(() -> list.getChildCount() == 2);
        addSlot(screen, 14, 16);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("08:00", ((TextView) list.getChildAt(0).findViewById(R.id.kstimes)).getText().toString());
        assertEquals("21:30", ((TextView) list.getChildAt(0).findViewById(R.id.jstimes)).getText().toString());
        Map<String, Object> slot = Store.find(Store.list("times"), "market_id", shop.get("market_id"));
        Map<String, Object> second = Store.find(Store.list("times"), "time_open", "11:00");
        Ui.tap(list.getChildAt(1).findViewById(R.id.sb_default));
        waitUntil(() -> "0".equals(second.get("state")));

        Ui.tap(list.getChildAt(0).findViewById(R.id.djre));
        Tankuangactivity edit = Ui.open(Tankuangactivity.class, started(hours, Tankuangactivity.class));
        assertEquals(21, (int) ((TimePicker) edit.findViewById(R.id.tp_end)).getHour());
        ((TimePicker) edit.findViewById(R.id.tp_start)).setHour(10);
        click(edit, R.id.queding);
        toast("修改成功");
        assertEquals("10:00", slot.get("time_open"));

        Ui.tap(list.getChildAt(0).findViewById(R.id.tv_deletesj));
        waitUntil(() -> list.getChildCount() == 2);
        assertNull(Store.find(Store.list("times"), "id", slot.get("id")));
        long settled = System.currentTimeMillis() + 1000; // the rebound rows' switch posts, if any, have landed
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("0", second.get("state")); // a switched-off slot stays off
        assertEquals("1", Store.find(Store.list("times"), "time_open", "14:00").get("state"));
    }

    private static void addSlot(ActivityController<YingyeShijianActivity> screen, int from, int to) {
        click(screen.get(), R.id.tv_add);
        Tankuangactivity add = Ui.open(Tankuangactivity.class, started(screen.get(), Tankuangactivity.class));
        ((TimePicker) add.findViewById(R.id.tp_start)).setHour(from);
        ((TimePicker) add.findViewById(R.id.tp_end)).setHour(to);
        ShadowToast.reset(); // the last add's 添加成功 is still the latest toast
        click(add, R.id.queding);
        toast("添加成功");
        screen.pause().resume();
    }

    @Test
    public void weChatReminderPageShowsTheBindingState() {
        BangDingWXTSActivity a = Ui.open(BangDingWXTSActivity.class, null);
        assertEquals("未绑定", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void reviewsPageBuysCreditsThroughItsBridge() throws Exception {
        MyPinglunActivity a = Ui.open(MyPinglunActivity.class, null);
        WebView web = a.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
                "http://web.example:8899/MerchantProject/CommentsReplay?marketId=" + shop.get("market_id") + "&"));
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method post = bridge.getClass().getMethod("postMessage");
        post.setAccessible(true);
        post.invoke(bridge);
        started(a, ChongZhiActivity.class);
    }

    @Test
    public void pushSettingsCheckTheDevicesPushToken() {
        PushNotification before = Ui.open(PushNotification.class, null);
        waitUntil(() -> "推送异常，请重新登录".equals(((TextView) before.findViewById(R.id.tv_state)).getText().toString()));
        // the push service issues the device's token, which the app uploads
        new HuaWeiHmsMessageService().onNewToken("hms-token-1");
        waitUntil(() -> Store.find(Store.list("pushtokens"), "token", "hms-token-1") != null);
        PushNotification a = Ui.open(PushNotification.class, null);
        TextView state = a.findViewById(R.id.tv_state);
        waitUntil(() -> "推送正常".equals(state.getText().toString()));
        // the push SDK later issues a new device token: the next upload carries it
        SpUtil.put("umengToken", "um-2");
        new HuaWeiHmsMessageService().onNewToken("hms-token-2");
        waitUntil(() -> Store.find(Store.list("pushtokens"), "token", "hms-token-2") != null);
        TextView after = Ui.open(PushNotification.class, null).findViewById(R.id.tv_state);
        waitUntil(() -> "推送正常".equals(after.getText().toString()));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith("http://vue.example:8899/UserProject/PushSetting/pushsetting?marketId=" + shop.get("market_id")));
    }
}
