package com.valsalix.ypd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import com.valsalix.ypd.utils.SpUtil;

import stubserver.Store;
import stubserver.StubServer;

/** Test helpers: the stub server, opening screens as Android does, waiting for the server's answers. */
public final class Ui {
    static {
        StubServer.start();
    }

    /** The seeded merchant's session, as login leaves it in the preferences. */
    public static void signIn() {
        Store.tokens().put("test-token", "1001");
        SpUtil.put("token", "test-token");
        SpUtil.put("user_id", "1001");
        SpUtil.put("market_id", "2001");
        SpUtil.put("user_mobile", "13800000000");
        SpUtil.put("uname", "13800000000");
        SpUtil.put("passwd", "123456");
        SpUtil.put("city", "130100");
        SpUtil.put("qfyx", "1");
        SpUtil.put("service", "http://api.example");
        SpUtil.put("serviceimg", "http://api.example/upload/");
    }

    /** From a first start past consent: the guide's 立即体验, then login with the seeded merchant; returns the login screen. */
    public static Activity logIn(Activity start) {
        Activity guide = next(start);
        tap(guide.findViewById(R.id.btn_guide_start));
        Activity login = next(guide);
        type(login.getWindow().getDecorView(), R.id.et_login_phone, "13800000000");
        type(login.getWindow().getDecorView(), R.id.et_login_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Whether the app wrote the text to the system log. */
    public static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains(text));
    }

    /** Whether the platform got a call to the path with the session token over plain http. */
    public static boolean inClear(String path) {
        return Store.find(Store.list("cleartext"), "path", path) != null;
    }

    /**
     * Idles the main looper until the condition holds: server answers arrive on OkHttp's threads. It is checked once the
     * screen's requests are answered, as a user waits for a screen to load (OkHttp names a thread by its call's URL while
     * the call runs).
     */
    public static void waitUntil(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")) ? 0 : quiet + 1;
            if (quiet >= 3 && ok.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the Activity that {@code from} started, with the Intent it put. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the field as a user does: it must be an editable field that a finger reaches. */
    public static void type(View root, int id, String text) {
        type((TextView) root.findViewById(id), text);
    }

    /** Types into the shown field whose hint reads so, as a user finds a field by its hint. */
    public static void type(View root, String hint, String text) {
        TextView f = hinted(root, hint);
        if (f == null) throw new AssertionError("no field hinted " + hint);
        type(f, text);
    }

    private static void type(TextView f, String text) {
        if (!(f instanceof android.widget.EditText) || !f.isEnabled()) throw new AssertionError("no one can type into " + f);
        tap(f);
        f.setText(text);
    }

    private static TextView hinted(View v, String hint) {
        if (v instanceof TextView && v.isShown() && hint.contentEquals(String.valueOf(((TextView) v).getHint()))) return (TextView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView f = hinted(((android.view.ViewGroup) v).getChildAt(i), hint);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view as a finger does on the screen as laid out: scrolled to, it must be shown on screen with some size. */
    public static void tap(View v) {
        waitUntil(() -> true);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) throw new AssertionError("no finger reaches " + v);
        // a picture the server sends shows once loaded: Glide tags the view it loads into
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() == null && v.getBackground() == null && v.getTag() == null)
            throw new AssertionError("nothing shows on " + v);
        v.performClick();
    }

    /** Taps the first shown text under root as a finger does: the clickable view around it (a tab's label) takes the tap. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            tap(v);
            return true;
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
