package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.shop.Session.click;
import static com.valsalix.ypd.shop.Session.pick;
import static com.valsalix.ypd.shop.Session.started;
import static com.valsalix.ypd.shop.Session.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.PushNotification;
import com.valsalix.ypd.activity.RegisterTwo;
import com.valsalix.ypd.activity.StoresettingsActivity;
import com.valsalix.ypd.activity.Xiugaiwenzhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/** Changing the logo, the shop phone through its editor, the urge-order phone reminder; the entries to the push settings and the account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class StoresettingsTest {

    @Test
    public void changeLogoPhoneAndReminder() {
        Ui.signIn();
        Map<String, Object> shop = Store.merchant();
        StoresettingsActivity a = Ui.open(StoresettingsActivity.class, null);
        TextView phone = a.findViewById(R.id.textview_telephone);
        waitUntil(() -> "4008001234".equals(phone.getText().toString()));
        assertEquals("速达小店", ((TextView) a.findViewById(R.id.textview_title)).getText().toString());

        pick(a, R.id.relative_telephone, Xiugaiwenzhi.class, p -> {
            Ui.type(p.getWindow().getDecorView(), R.id.et_content, "0311-6666777");
            click(p, R.id.baocun);
        });
        waitUntil(() -> "0311-6666777".equals(phone.getText().toString()));

        Switch reminder = a.findViewById(R.id.cddhsw);
        reminder.setPressed(true);
        reminder.setChecked(true);
        waitUntil(() -> "1".equals(shop.get("reminder_mobile")));

        Session.photo(a, R.id.relative_touxiang);
        waitUntil(() -> String.valueOf(shop.get("logo")).startsWith("http://api.example/upload/"));
        String logo = (String) shop.get("logo");
        assertNotNull(Store.uploads().get(logo.substring(logo.lastIndexOf('/') + 1)));
        assertTrue(reminder.isChecked());
        Map<String, String> signedIn = new HashMap<>(Store.tokens());
        Store.tokens().clear(); // signed in on another device: the server refuses the change
        reminder.setPressed(true);
        reminder.setChecked(false);
        reminder.setPressed(false);
        toast("您的账号已在其他设备登录，请您重新登录");
        assertTrue(reminder.isChecked());
        Store.tokens().putAll(signedIn);

        click(a, R.id.push_notification);
        started(a, PushNotification.class);
        click(a, R.id.zhuxiao);
        started(a, RegisterTwo.class);
    }
}
