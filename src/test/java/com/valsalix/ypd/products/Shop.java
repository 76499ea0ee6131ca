/*
 * Creates products for tests against the stubserver records, either by posting the product form's
 * two requests directly (product) or by walking the product form on screen as a merchant would
 * (publish). Every picker the form starts for a result goes through forResult. forResult opens the
 * started screen from its intent, lets a callback work it, then feeds the screen's result code and
 * intent back to the caller, nesting for screens that start further screens. Dialog entries are
 * tapped by their exact text, found by a depth-first search of the window. product sends the token
 * stored in SpUtil, so a session must exist before it runs.
 */
package com.valsalix.ypd.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.CSAddCommodityActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Products;
import stubserver.Store;

/** The seeded merchant's session, a product of it, and the taps a user makes in a dialog. */
public final class Shop {
    /** A product the shop published earlier in category erjiId, through the product form's two calls (its pictures' upload, then fabu); returns its record. */
    static Map<String, Object> product(String title, String price, String erjiId) {
        // The upload form carries one picture per field, each a single byte, since only the URLs
        // in the reply are used afterwards.
        MultipartBody.Builder up = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String part : new String[]{"lbpic", "pic0", "pic1", "pics1"})
            up.addFormDataPart(part, part + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}));
        try {
            // The upload reply holds the stored URLs under resultCode, keyed lbpic, pic and pics;
            // a missing key throws and fails the test through the catch below.
            JSONObject urls = new JSONObject(post("ImageUpload/upload", up)).getJSONObject("resultCode");
            // The token is read with an empty default, so without a prior sign-in an empty token
            // is sent.
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", (String) SpUtil.get("token", ""))
                    .addFormDataPart("specifications", "{\"guiges\":[{\"guiGeName\":\"大份\"}]}");
            // Alternating names and values: the title, erjiId and price passed in, the three URLs
            // from the upload, and fixed values for every other field.
            String[] kv = {"title", title, "erjiId", erjiId, "price", price, "original_price", "20", "packing", "1", "repertory", "10",
                    "is_putaway", "0", "recommend", "0", "malatang", "0", "accumulate_shop", "0", "group_meals", "0",
                    "lbpic", urls.getString("lbpic"), "pic", urls.getString("pic"), "pics", urls.getString("pics")};
            // Steps two at a time, reading kv[i] as the field name and kv[i + 1] as its value, so
            // kv must keep an even length.
            for (int i = 0; i < kv.length; i += 2) form.addFormDataPart(kv[i], kv[i + 1]);
            // fabu's reply is ignored; the new record is looked up by title instead.
            post("ShangPinController/fabu", form);
        } catch (Exception e) {
            // Any I/O or JSON failure ends the calling test as an assertion failure.
            throw new AssertionError(e);
        }
        // Found by title among the products in stubserver, so the title should not repeat among
        // one test's products.
        return Store.find(Products.products(), "title", title);
    }

    /**
     * Posts the built multipart form to path under the fixed API base and returns the reply body
     * as text, with a new client on every call.
     */
    private static String post(String path, MultipartBody.Builder body) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url("http://api.shop.example/marketimportantbusiness/ImportantBusiness/" + path)
                .post(body.build()).build()).execute().body().string();
    }

    /** Adding a product as the shop does it: the product form, a picture found in the platform's library, its specifications, 立即上架; returns the product. */
    public static Map<String, Object> publish(String title, String price, String... specifications) {
        // Creates a level-1 category named title under parent 0, then a level-2 category named
        // title plus 类 beneath it; category() later picks the level-1 entry by this title and
        // takes its first level-2 entry.
        String erji = Products.addCategory(title + "类", Products.addCategory(title, "0"));
        try {
            // One library picture titled title, filed under that level-2 category, is what the
            // library search for the typed title must find, matching the single row that
            // firstPicture waits for.
            Products.addLibraryPicture(erji, title);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        CSAddCommodityActivity add = Ui.open(CSAddCommodityActivity.class, new Intent().putExtra("czcll", "1"));
        View root = add.getWindow().getDecorView();
        Ui.type(root, R.id.et_title, title);
        // Must run after the title is typed, because the library search uses it.
        libraryPicture(add);
        category(add, title);
        // The specification screen is visited only when names are given; each name is typed and
        // added with tv_tianjia, then textwc closes the screen.
        if (specifications.length > 0) {
            Ui.tap(root.findViewById(R.id.rl_guige));
            forResult(add, guige -> {
                for (String name : specifications) {
                    Ui.type(guige.getWindow().getDecorView(), R.id.et_guigename, name);
                    Ui.tap(guige.findViewById(R.id.tv_tianjia));
                }
                Ui.tap(guige.findViewById(R.id.textwc));
            });
        }
        // splxxzrela opens a dialog, and its first list item is chosen.
        Ui.tap(root.findViewById(R.id.splxxzrela));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Ui.type(root, R.id.et_price, price);
        Ui.type(root, R.id.et_repertory, "50");
        Ui.tap(root.findViewById(R.id.submit_salling));
        // Waits for the form to finish before the lookup; the loop below then drains every
        // activity the form started, so callers reading its started activities later find none
        // left from here.
        Ui.waitUntil(add::isFinishing);
        while (shadowOf(add).getNextStartedActivity() != null) ; // the pickers it started are done with
        return Store.find(Products.products(), "title", title);
    }

    /** 图库上传 on the product form: searches the platform's library by the title typed and takes the first picture found. */
    static void libraryPicture(Activity add) {
        // zhutup opens a dialog whose 图库上传 entry starts the library screen; that screen starts the
        // results screen after tv_sousuo, hence the nested forResult calls.
        Ui.tap(add.findViewById(R.id.zhutup));
        tapLatest("图库上传");
        forResult(add, library -> {
            Ui.tap(library.findViewById(R.id.tv_sousuo));
            forResult(library, Shop::firstPicture);
        });
    }

    /** Taps the one picture that the library's picture list shows. */
    static void firstPicture(Activity pictures) {
        RecyclerView rv = pictures.findViewById(R.id.rv_tuku);
        // Keeps waiting until the adapter exists, holds exactly one item and row 0 is bound; a
        // second match never satisfies it.
        Ui.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        Ui.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sjzzimg));
    }

    /** Picks the first level-2 category under yiji in the product form's category picker. */
    static void category(Activity add, String yiji) {
        // Waits for the level-1 list to load and clicks every entry equal to yiji without stopping
        // at the first, then clicks position 0 of the level-2 list as it stands right after.
        Ui.tap(add.findViewById(R.id.fenlei));
        forResult(add, picker -> {
            ListView yijis = picker.findViewById(R.id.lv_yiji);
            Ui.waitUntil(() -> yijis.getCount() > 0);
            for (int i = 0; i < yijis.getCount(); i++)
                if (yiji.equals(yijis.getItemAtPosition(i))) yijis.performItemClick(null, i, i);
            ((ListView) picker.findViewById(R.id.lv_erji)).performItemClick(null, 0, 0);
        });
    }

    /**
     * Taps the view in dialog d whose text equals text exactly, failing with "no " plus the text
     * when none does.
     */
    static void tap(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        Ui.tap(v);
    }

    static void tapLatest(String text) {
        tap(ShadowDialog.getLatestDialog(), text);
    }

    /**
     * Depth-first over v and its descendants in child order; returns the first TextView,
     * subclasses such as Button included, whose text matches exactly, or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps a picture slot, picks 相册, and plays the gallery and the crop screen. */
    static void pick(Activity up, int slot) {
        // The slot's dialog offers 相册, which must start an ACTION_PICK request; the request is
        // answered with a fixed media content URI.
        Ui.tap(up.findViewById(slot));
        tapLatest("相册");
        ShadowActivity.IntentForResult gallery = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(up).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // The returned picture must start a crop request asking for outputX 200; it is answered
        // with a 200 by 200 PNG registered at the crop's EXTRA_OUTPUT URI, so reading that URI
        // yields the image, and then a RESULT_OK with an empty intent.
        ShadowActivity.IntentForResult crop = shadowOf(up).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(up.getContentResolver()).registerInputStream(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png.toByteArray()));
        shadowOf(up).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** Opens the screen that from started for a result, runs it through done, and hands its result back to from. */
    static Activity forResult(Activity from, java.util.function.Consumer<Activity> done) {
        // Takes the next request from started; if none is pending, i is null and the next step
        // throws.
        ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
        Activity a;
        try {
            // Opens the class named in the intent's component with that same intent, so the screen
            // receives its extras.
            a = Ui.open(Class.forName(i.intent.getComponent().getClassName()).asSubclass(Activity.class), i.intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        done.accept(a);
        // Whatever code and intent a holds after done returns are delivered as the answer to the
        // original request, so done must leave a with the result the caller expects.
        shadowOf(from).receiveResult(i.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        return a;
    }
}
