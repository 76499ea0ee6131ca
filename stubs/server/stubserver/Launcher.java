// Stands in for Android's launcher (the host's part only): under Robolectric it starts the platform stub
// server, lets Android create the Application, starts StartActivity, follows each screen it opens and prints
// the screen it reaches (its Activity, dialog and visible texts). The app's SharedPreferences are kept in
// target/launcher-prefs.properties between runs, as a device keeps them; -Dlauncher.reset=true forgets them.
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

    @Test
    public void start() throws Exception {
        StubServer.start();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        Properties saved = new Properties();
        if (PREFS.exists() && !Boolean.getBoolean("launcher.reset")) saved.load(new FileReader(PREFS));
        SharedPreferences.Editor e = sp.edit();
        for (String k : saved.stringPropertyNames()) {
            String v = saved.getProperty(k);
            if (v.equals("true") || v.equals("false")) e.putBoolean(k, Boolean.parseBoolean(v)); else e.putString(k, v);
        }
        e.commit();

        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        idle();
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
        PREFS.getParentFile().mkdirs();
        keep.store(new FileWriter(PREFS), "the app's SharedPreferences");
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
