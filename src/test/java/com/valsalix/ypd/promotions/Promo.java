/*
 * Holds the shared helpers for the promotion tests: publishing a product, formatting dates
 * relative to today, driving the date and time picker pair, confirming the app's dialogs, and
 * searching view trees for visible text. `shows` advances the main looper before searching,
 * because the lists only lay out their rows on a later frame. `find` and `shows` are the text
 * lookups the tests use everywhere, and `confirm` builds on `find`.
 */
package com.valsalix.ypd.promotions;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsalix.ypd.Ui;
import com.valsalix.ypd.products.Shop;
import com.valsalix.ypd.utils.SpUtil;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;


/** The merchant's session, goods, the date-time pickers and the app's confirm dialogs, as the tests need them. */
final class Promo {
    /** A product the shop publishes in the app; returns its id. */
    static String goods(String title, String price) {
        return (String) Shop.publish(title, price).get("id");
    }

    /** Now plus the given days, "yyyy-MM-dd HH:mm" plus the seconds asked for. */
    static String at(int days, String pattern) {
        // `days` may be negative or zero, for example −1 for yesterday; the time of day stays the
        // current one. The default locale and time zone are used.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** Clicks a time field and picks the day (today plus days) at hour:00 in the app's two pickers. */
    static void pick(View field, int days, int hour) {
        Ui.tap(field);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // The tap must have opened a DatePickerDialog as the latest dialog; otherwise this cast
        // fails.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Ui.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time picker appears only after the date is confirmed, so the two dialogs are handled
        // strictly in this order.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so only whole hours can be picked.
        t.updateTime(hour, 0);
        Ui.tap(t.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Presses 确认 in the app's latest confirm dialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // This relies on the dialog showing a visible view whose text contains 确认.
        Ui.tap(find(d.getWindow().getDecorView(), "确认"));
    }

    /** The first TextView under root whose text contains s, or null. */
    static TextView find(View root, String s) {
        // Only views that are shown count, so rows scrolled off screen or hidden buttons are
        // skipped. The search is depth first in child order, so the earliest match in layout order
        // wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Lets a frame pass (lists lay out their rows on the next frame), then looks for the text. */
    static boolean shows(View root, String s) {
        // Idling for 20 ms runs the tasks due in that window, such as a RecyclerView's pending
        // layout, before the tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return find(root, s) != null;
    }
}
