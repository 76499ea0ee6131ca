/*
 * Covers the smaller screens: the update download and install, feedback, the agreement, help and
 * about pages, the no-network screen, and the voice-order history page. Each test opens its
 * activity directly with `Ui.open` after sign-in and checks the results through Robolectric
 * shadows and the stub server's lists. The `text` helper reads a TextView's text, and `page` reads
 * the last URL a WebView loaded.
 */
package com.valsalix.ypd.push;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.AboutActivity;
import com.valsalix.ypd.activity.BangZhuzhongxingActivity;
import com.valsalix.ypd.activity.NetworkDisconnectedActivity;
import com.valsalix.ypd.activity.SjxyActivity;
import com.valsalix.ypd.activity.SjxyActivitys;
import com.valsalix.ypd.activity.SuggestionActivity;
import com.valsalix.ypd.activity.YuYinLiShiActivity;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.UpdateManger;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.Misc;
import stubserver.Store;

/** The app update, feedback, agreements, help and about, the network lost, and the voice-order history page. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        Ui.signIn();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String page(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // The APK bytes are arbitrary; the test only checks that the saved file holds exactly
        // these bytes.
        byte[] apk = "PK new version".getBytes();
        Misc.release(2, apk);
        List<Map<String, Object>> releases = Store.list("releases");
        // The newest release's download URL is stored where the app reads it before the check
        // runs.
        SpUtil.put("downloadUrl", releases.get(releases.size() - 1).get("downloadUrl"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission and the install-packages grant are set up so the flow can reach
        // the install intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // `UpdateManger` is given a plain activity as its host, so it is tested without the
        // settings screen.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        new UpdateManger(settings, settings).checkUpdateInfo();
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("软件版本更新", shadowOf(notice).getTitle().toString());
        // Confirming the update dialog starts the download; the install intent appears only after
        // it completes.
        Ui.tap(notice.getButton(DialogInterface.BUTTON_POSITIVE));

        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI must come from the app's file provider.
        assertEquals("com.valsalix.ypd.fileprovider", install.getData().getAuthority());
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "Jkdshangjia.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void feedbackIsSentAndListed() {
        SuggestionActivity suggest = Ui.open(SuggestionActivity.class, null);
        ListView earlier = suggest.findViewById(R.id.yijianlist);
        waitUntil(() -> earlier.getAdapter() != null);
        // Submitting an empty form is refused with a toast, and nothing is sent.
        Ui.tap(suggest.findViewById(R.id.text_submittj));
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());

        Ui.type(suggest.getWindow().getDecorView(), "请输入您的建议", "希望能按时间筛选订单");
        Ui.tap(suggest.findViewById(R.id.text_submittj));
        // The feedback list reloads with the new entry, and the input field is cleared.
        waitUntil(() -> earlier.getAdapter().getCount() == 1);
        assertEquals("", text(suggest, R.id.et_content));
        // The stub must hold the feedback tagged with market 2001.
        assertTrue(Store.list("feedback").stream().anyMatch(f -> "希望能按时间筛选订单".equals(f.get("content"))
                && "2001".equals(f.get("market_id"))));
    }

    @Test
    public void agreementsHelpAndAboutPages() {
        // Each agreement page loads the asset URL passed in the url extra.
        SjxyActivity privacy = Ui.open(SjxyActivity.class, new Intent().putExtra("url", "file:///android_asset/ysxy.html"));
        assertEquals("隐私声明", text(privacy, R.id.chatName));
        assertEquals("file:///android_asset/ysxy.html", page(privacy, R.id.user_agreement));
        SjxyActivitys merchant = Ui.open(SjxyActivitys.class, new Intent().putExtra("url", "file:///android_asset/shxy.html"));
        assertEquals("商户协议", text(merchant, R.id.chatName));
        assertEquals("file:///android_asset/shxy.html", page(merchant, R.id.user_agreement));

        AboutActivity about = Ui.open(AboutActivity.class, null);
        waitUntil(() -> !text(about, R.id.tv_content).isEmpty());
        // About and help show the stub's otherinfo entries with ids 27 and 28.
        assertEquals(Store.find(Store.list("otherinfo"), "id", "27").get("content"), text(about, R.id.tv_content));
        BangZhuzhongxingActivity help = Ui.open(BangZhuzhongxingActivity.class, null);
        assertEquals("帮助中心", text(help, R.id.chatName));
        waitUntil(() -> !text(help, R.id.tv_content).isEmpty());
        assertEquals(Store.find(Store.list("otherinfo"), "id", "28").get("content"), text(help, R.id.tv_content));
    }

    @Test
    public void theNetworkScreenStaysUntilTheNetworkIsBack() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The original network is kept so it can be restored later in the test.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        NetworkDisconnectedActivity lost = Ui.open(NetworkDisconnectedActivity.class, null);
        View retry = lost.findViewById(R.id.btn_i_know);
        // While offline, a retry followed by three seconds of idling leaves the screen open, and
        // back does not close it.
        Ui.tap(retry);
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(3));
        lost.onBackPressed();
        assertFalse(lost.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        Ui.tap(retry);
        // With the network back, retry disables the button at once and closes the screen within
        // three seconds.
        assertFalse(retry.isEnabled());
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(lost.isFinishing());
    }

    @Test
    public void voiceOrderHistoryPage() {
        YuYinLiShiActivity history = Ui.open(YuYinLiShiActivity.class, null);
        // Only the start of the URL is fixed; the rest of the address is not checked.
        assertTrue(page(history, R.id.user_agreement).startsWith("http://vue.example:8899/MerchantProject/Errands?ipc=1&city=130100"));
    }
}
