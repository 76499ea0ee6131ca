/*
 * Tests for the delivery range and the fee tiers. The first test reads the range on the map screen
 * and changes it on the setting screen that screen leads to. It then checks the merchant record.
 * The second test saves, deletes and abandons tier rows and checks both the rows shown and the
 * Store's delivery_rules. A tier row holds a start (et_one), an end (et_two) and a price
 * (et_three), and a new row starts where the previous one ends.
 */
package com.valsalix.ypd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.MapPsActivity;
import com.valsalix.ypd.activity.PeiSongSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAndChangeDeliveryRange() {
        Activity map = Ui.open(MapPsActivity.class, new Intent());
        // The stored range "3" shows as 3公里以内 once loaded, and the setting screen is filled with
        // the bare number.
        Ui.waitUntil(() -> "3公里以内".equals(text(map, R.id.tv_fanwei)));
        Ui.tap(map.findViewById(R.id.rl_xiugai));
        Activity setting = Ui.next(map);
        assertEquals("3", text(setting, R.id.et_range));
        Ui.type(setting.getWindow().getDecorView(), R.id.et_range, "5");
        Ui.tap(setting.findViewById(R.id.tv_baocun));
        // Saving finishes the setting screen; only after that are the toast and the stored range
        // checked.
        Ui.waitUntil(setting::isFinishing);
        assertTrue(Session.toast("修改成功"));
        assertEquals("5", Store.merchant().get("range"));
    }

    @Test
    public void deliveryFeeTiers() {
        Activity setting = Ui.open(PeiSongSettingActivity.class, new Intent().putExtra("range", "3"));
        Ui.tap(setting.findViewById(R.id.ll_jishida));
        Activity tiers = Ui.next(setting);
        assertEquals("及时达配送设置", text(tiers, R.id.iv_title));
        LinearLayout rows = tiers.findViewById(R.id.ll_add_qujian);
        // The test waits for the add button to be clickable before tapping it, here and after each
        // save.
        Ui.waitUntil(() -> tiers.findViewById(R.id.ll_add_view).isClickable());
        Ui.tap(tiers.findViewById(R.id.ll_add_view));
        // The new row is the last child, and with no tier before it, its start is 0.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("0", ((TextView) row.findViewById(R.id.et_one)).getText().toString());
        // A row with no end distance is refused with 请填写公里数.
        Ui.tap(row.findViewById(R.id.btn_save));
        assertTrue(Session.toast("请填写公里数"));
        // Saves three tiers, 0–3, 3–5 and 5–8, each at 4.5. Each save must toast and make the add
        // button clickable again. A new row is added after every save but the last.
        for (String end : new String[] {"3", "5", "8"}) {
            View last = rows.getChildAt(rows.getChildCount() - 1);
            Ui.type(last, R.id.et_two, end);
            Ui.type(last, R.id.et_three, "4.5");
            Ui.tap(last.findViewById(R.id.btn_save));
            Ui.waitUntil(() -> Session.toast("添加成功") && tiers.findViewById(R.id.ll_add_view).isClickable());
            if (!end.equals("8")) Ui.tap(tiers.findViewById(R.id.ll_add_view));
        }
        // Row 2 starts at 5, the end of row 1.
        assertEquals("5", ((TextView) rows.getChildAt(2).findViewById(R.id.et_one)).getText().toString());
        // Deleting the 3–5 tier leaves two rules in the Store.
        Ui.tap(rows.getChildAt(1).findViewById(R.id.delete));
        Ui.waitUntil(() -> Session.toast("删除成功"));
        assertEquals(2, Store.list("delivery_rules").size());
        Ui.tap(tiers.findViewById(R.id.ll_add_view));
        assertEquals(3, rows.getChildCount());
        // Row 1 is now 5–8, not 3–8: the remaining rows keep their bounds after a delete.
        assertEquals("5 8", ((TextView) rows.getChildAt(1).findViewById(R.id.et_one)).getText() + " "
                + ((TextView) rows.getChildAt(1).findViewById(R.id.et_two)).getText());
        Ui.type(rows.getChildAt(2), R.id.et_two, "10");
        // A row that was never saved is removed from the screen only, so the Store still holds the
        // two rules.
        Ui.tap(rows.getChildAt(2).findViewById(R.id.delete));
        assertEquals(2, rows.getChildCount());
        // The rule found by type "1" is the first tier, 0 to 3 at 4.5.
        Map<String, Object> tier = Store.find(Store.list("delivery_rules"), "type", "1");
        assertEquals("0", tier.get("start"));
        assertEquals("3", tier.get("end"));
        assertEquals("4.5", tier.get("price"));
    }
}
