// Stands in for Android's launcher (the host's part only): under Robolectric it starts the platform stub
// server, lets Android create the Application, starts StartActivity, follows each screen it opens and prints
// the screen it reaches (its Activity, dialog and visible texts). The app's SharedPreferences are kept in
// target/launcher-prefs.properties between runs, as a device keeps them, and the platform's login tokens in
// target/launcher-tokens.properties, as the platform keeps them; -Dlauncher.reset=true forgets both.
// -Dlauncher.do="同意,立即体验,et_login_phone=13800000000,..." passes the user's taps and typing on: a text
// clicks the view showing it, id=value types into the view with that id.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valsalix.ypd.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final File PREFS = new File("target/launcher-prefs.properties");
    private static final File TOKENS = new File("target/launcher-tokens.properties");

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

        Activity screen = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        for (String step : System.getProperty("launcher.do", "").split(",")) {
            if (step.isEmpty()) continue;
            Dialog shown = ShadowDialog.getLatestDialog();
            View root = shown != null && shown.isShowing() ? shown.getWindow().getDecorView() : screen.getWindow().getDecorView();
            int eq = step.indexOf('=');
            if (eq > 0) {
                int id = screen.getResources().getIdentifier(step.substring(0, eq), "id", screen.getPackageName());
                ((TextView) root.findViewById(id)).setText(step.substring(eq + 1));
            } else {
                find(root, step).performClick();
            }
            screen = follow(screen);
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

    private static Activity follow(Activity screen) throws Exception {
        for (int i = 0; i < 5; i++) {
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return screen;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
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
