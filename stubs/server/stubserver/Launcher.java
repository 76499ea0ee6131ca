// Stands in for Android's launcher (the host's part only): under Robolectric it starts the platform stub
// server, lets Android create the Application, starts StartActivity, follows each screen it opens and prints
// the screen it reaches (its Activity, dialog and visible texts). The app's SharedPreferences are kept in
// target/launcher-prefs.properties between runs, as a device keeps them, and the platform's login tokens in
// target/launcher-tokens.properties, as the platform keeps them; -Dlauncher.reset=true forgets both.
// -Dlauncher.do="同意,立即体验,et_login_phone=13800000000,..." passes the user's taps and typing on: a text
// touches the place where it shows, as a finger does, id=value types into the view with that id. Screens stack
// as on a device: a finished screen returns to the one beneath it.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valsalix.ypd.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final File PREFS = new File("target/launcher-prefs.properties");
    private static final File TOKENS = new File("target/launcher-tokens.properties");
    /** The screens on the device, the shown one first, and the request code each was started with (-1: none). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<Activity, Integer> requests = new HashMap<>();

    @Test
    public void start() throws Exception {
        StubServer.start();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        Properties saved = load(PREFS), tokens = load(TOKENS);
        for (String t : tokens.stringPropertyNames()) Store.tokens().put(t, tokens.getProperty(t));
        SharedPreferences.Editor e = sp.edit();
        for (String k : saved.stringPropertyNames()) {
            String v = saved.getProperty(k);
            if (v.equals("true") || v.equals("false")) e.putBoolean(k, Boolean.parseBoolean(v)); else e.putString(k, v);
        }
        e.commit();

        screens.push(Robolectric.buildActivity(StartActivity.class).setup());
        Activity screen = follow();
        for (String step : System.getProperty("launcher.do", "").split(",")) {
            if (step.isEmpty()) continue;
            Dialog shown = ShadowDialog.getLatestDialog();
            View root = shown != null && shown.isShowing() ? shown.getWindow().getDecorView() : screen.getWindow().getDecorView();
            int eq = step.indexOf('=');
            if (eq > 0) {
                int id = screen.getResources().getIdentifier(step.substring(0, eq), "id", screen.getPackageName());
                ((TextView) root.findViewById(id)).setText(step.substring(eq + 1));
            } else {
                View shows = find(root, step);
                if (shows == null) throw new AssertionError("no text " + step + " shows");
                touch(root, shows);
            }
            screen = follow();
        }
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            out.append("Dialog:\n");
            texts(d.getWindow().getDecorView(), out);
        }
        System.out.println(out);

        Properties keep = new Properties();
        for (Map.Entry<String, ?> en : sp.getAll().entrySet()) keep.setProperty(en.getKey(), String.valueOf(en.getValue()));
        keep.store(new FileWriter(PREFS), "the app's SharedPreferences");
        tokens.putAll(Store.tokens());
        tokens.store(new FileWriter(TOKENS), "login tokens the platform issued");
    }

    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        if (f.exists() && !Boolean.getBoolean("launcher.reset")) p.load(new FileReader(f));
        return p;
    }

    /** Goes on as Android does: a started screen shows over the one left, which is paused and stopped; a finished
     *  screen is destroyed, and the one beneath restarts, receives its result if it asked for one, and resumes. */
    private Activity follow() throws Exception {
        for (int i = 0; i < 20; i++) {
            idle();
            ActivityController<? extends Activity> top = screens.peek();
            ShadowActivity.IntentForResult next = shadowOf(top.get()).getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() == null) continue; // another app's screen
                top.pause();
                ActivityController<? extends Activity> shown = Robolectric.buildActivity(
                        Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup();
                requests.put(shown.get(), next.requestCode);
                if (top.get().isFinishing()) screens.pop().stop().destroy(); else top.stop();
                screens.push(shown);
            } else if (top.get().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                ActivityController<? extends Activity> beneath = screens.peek().restart();
                int request = requests.getOrDefault(top.get(), -1);
                if (request >= 0) shadowOf(beneath.get()).callOnActivityResult(request, shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                beneath.resume();
            } else break;
        }
        return screens.peek().get();
    }

    /** A finger on the view's centre: it scrolls into sight, then a down and an up go through the window's root. */
    private static void touch(View root, View v) throws InterruptedException {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        root.getLocationInWindow(base);
        float x = at[0] - base[0] + v.getWidth() / 2f, y = at[1] - base[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
