/*
 * These helpers work through Robolectric's shadows for the marketing tests: they create goods,
 * answer date and time dialogs, read toasts, find views by shown text and pass results between
 * activities. pick and clickInDialog act on the latest dialog, so each must follow right after the
 * tap that opens it. Text lookups descend only through visible views, so hidden views never match.
 * answer replays the result a started screen set into the screen that started it.
 */
package com.valsalix.ypd.marketing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.Ui;
import com.valsalix.ypd.products.Shop;
import com.valsalix.ypd.utils.SpUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;


/** A signed-in session, the shop's goods, and the pickers and dialogs the marketing screens open. */
final class Mkt {
    /** A product the shop publishes in the app. */
    static Map<String, Object> goods(String title, String price) {
        // Publishes with no specification, unlike the three-argument Shop.publish used in
        // FlashSaleTest.
        return Shop.publish(title, price);
    }

    /** yyyy-MM-dd, days from today. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so day(1) on the 31st of a month gives the 1st
        // of the next month.
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Answers the date dialog just opened with today + days, and the time dialog that may follow with hh:mm. */
    static void pick(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Throws ClassCastException if the latest dialog is not a date picker.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like the month DatePickerDialog takes, so it is passed on
        // unchanged.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        Ui.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.waitUntil(() -> true);
        // Only some screens follow the date with a time dialog; when none appears, hour and minute
        // are ignored.
        if (ShadowDialog.getLatestDialog() instanceof TimePickerDialog) {
            TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
            t.updateTime(hour, minute);
            Ui.tap(t.getButton(DialogInterface.BUTTON_POSITIVE));
            Ui.waitUntil(() -> true);
        }
    }

    static String toast() {
        // Reads only the latest toast, so a check must come before a later toast replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        // Needs an exact match, so waitToast("成功") does not match a toast such as "发布成功!".
        Ui.waitUntil(() -> text.equals(toast()));
    }

    /** Clicks the visible view showing exactly this text (buttons of the app's dialogs have no ids). */
    static void click(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        assertTrue("no view shows " + text, !found.isEmpty());
        // Taps the first match in depth-first order when several views show the same text.
        Ui.tap(found.get(0));
    }

    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), text);
    }

    private static void find(View v, String text, List<TextView> out) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // contentEquals compares the text exactly, since getText returns a CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** All texts on screen, for checks of what a list shows. */
    static String texts(Activity a) {
        // Each view's text is followed by a newline, so contains checks match within one view's
        // text or across neighbours only through that newline.
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown row of a list that has this text in it. */
    /** Waits until the row that shows text has the status (the list reloads after a tab is chosen). */
    static void waitForStatus(RecyclerView list, String text, int statusId, String status) {
        Ui.waitUntil(() -> {
            try {
                return status.equals(text(row(list, text), statusId));
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    static View row(RecyclerView list, String text) {
        // Only the laid-out children are searched, and the first row containing the text wins, so
        // "满20减3" would also match a row showing "满20减30".
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(list.getChildAt(i), b);
            if (b.toString().contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Hands the result a started screen would give back to the screen that started it. */
    static void answer(Activity from, Activity started) {
        // The started activity's intent lets the shadow match the result to the request that
        // started it.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }
}
