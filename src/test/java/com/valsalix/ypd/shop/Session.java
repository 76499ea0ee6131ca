/*
 * Shared helpers for the shop tests. They register a merchant straight through the server's HTTP
 * endpoints, read the captcha and SMS codes it recorded, open the screens an activity started,
 * wait for toasts and feed picker results back. Robolectric only records started activities, so
 * started takes the next recorded intent, nextOf and pick open the target themselves, and results
 * go back through receiveResult. Media is a content provider registered as the media store, so
 * picking a gallery photo yields a real PNG file.
 */
package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valsalix.ypd.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Shop;
import stubserver.Store;
import stubserver.StubServer;

/** A merchant who has just registered, and the codes a user reads off the captcha and the SMS. */
final class Session {
    /** A merchant who has just registered (step 1: shop profile unfinished), through RegisterActivity's calls: captcha image, SMS, Register. */
    static Map<String, Object> register(String phone, String password) {
        StubServer.start(); // Ui starts it on first use, which may come later
        // The calls go in the order the screen makes them: captcha image, then the SMS request
        // carrying the captcha code, then Register with the MD5 of the password and the SMS code.
        String cib = "http://api.shopcenter.example/center-important-business/";
        get(cib + "important-service/HcAuthenticationController/verification?mobile=" + phone);
        get(cib + "centerimportant/SendMsg/sendMsg?mobile=" + phone + "&code=" + code("captchas", phone));
        get(cib + "centerimportant/Market/Register?mobile=" + phone + "&password=" + Store.md5(password) + "&getCode=" + code("sms", phone));
        // Returns the server's merchant row, which tests read again after later steps.
        return Store.find(Store.list("merchants"), "mobile", phone);
    }

    /**
     * Makes a blocking GET and closes the response so its connection is released; any I/O failure
     * fails the test as an AssertionError.
     */
    private static void get(String url) {
        try {
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The code of the latest captcha image or SMS (list "captchas" or "sms") sent for a phone. */
    static String code(String list, String phone) {
        // Waits until a row exists for the phone, so callers may ask right after triggering the
        // send.
        Ui.waitUntil(() -> Store.find(Store.list(list), "mobile", phone) != null);
        return (String) Store.find(Store.list(list), "mobile", phone).get("code");
    }
    static void click(Activity a, int id) {
        Ui.tap(a.findViewById(id));
    }

    /** The Intent the screen started (Robolectric records them app-wide), checked to lead to the expected screen. */
    static Intent started(Activity a, Class<?> expected) {
        // peek waits without consuming, then get removes the intent, so the next call sees the
        // following one.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails unless the started component is the expected class.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Opens the expected screen with the intent the current one started, because Robolectric only
     * records the start.
     */
    static <T extends Activity> T nextOf(Activity a, Class<T> expected) {
        return Ui.open(expected, started(a, expected));
    }

    /**
     * Waits until the latest toast has exactly this text; a toast with that text already showing
     * satisfies the wait at once.
     */
    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the picker a screen started for a result, lets {@code pick} choose, and hands the result back. */
    static void pick(Activity caller, int clickId, Class<? extends Activity> picker, java.util.function.Consumer<Activity> pick) {
        // The click starts the picker and its intent opens it; pick acts, and once the picker
        // finishes, the result it set goes back to the caller.
        click(caller, clickId);
        Intent i = started(caller, picker);
        Activity p = Ui.open(picker, i);
        pick.accept(p);
        waitUntil(p::isFinishing);
        shadowOf(caller).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** The device's media store: rows the app inserts come back as files holding one picture. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Queries return null, so the provider never lists rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Every insert gets id 1 appended to the given uri, so each new row maps to the same file.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Any uri opens the same cache file: read modes first write a fresh PNG, write modes get
         * the file as it stands, and parseMode turns the mode string into open flags.
         */
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            File f = new File(getContext().getCacheDir(), "media.png");
            try {
                if (mode.startsWith("r")) Files.write(f.toPath(), Shop.png("photo"));
            } catch (IOException e) {
                // An I/O error while writing is rethrown as FileNotFoundException, the only
                // checked exception openFile may throw.
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Picks a photo from the gallery through the screen's sheet (相册) and the crop step, as the user would. */
    static void photo(Activity a, int clickId) {
        // Registers Media under the media store's authority, so the app's inserts into and reads
        // from MediaStore uris reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Camera and storage are granted up front so the sheet does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, clickId);
        ArrayList<View> items = new ArrayList<>();
        // The sheet is the latest dialog, and its first view containing 相册 is the gallery entry.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "相册", View.FIND_VIEWS_WITH_TEXT);
        Ui.tap(items.get(0));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // The gallery request is answered RESULT_OK with an empty intent; the crop screen that
        // this answer starts is then read and answered the same way, so these two steps cannot
        // swap.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    }
}
