/*
 * Robolectric test of the licence list. Adding a licence through the upload form, which requires
 * both a type and a picture, stores it on the server for market 2001. A long press on its picture,
 * followed by a confirmation, deletes it again. The helper finds views by their text.
 */
package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.shop.Session.click;
import static com.valsalix.ypd.shop.Session.started;
import static com.valsalix.ypd.shop.Session.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.ShangjiaZhiziActivity;
import com.valsalix.ypd.activity.ZzscImagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Adding and deleting a business licence. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    /**
     * Collects every view under root whose text contains the given string, ignoring case; the list
     * is empty when nothing matches.
     */
    static List<View> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void addThenDeleteALicence() {
        Ui.signIn();
        ShangjiaZhiziActivity list = Ui.open(ShangjiaZhiziActivity.class, null);
        click(list, R.id.tianjia);
        // The add button only records an intent, so the form is opened from it by hand.
        Intent add = started(list, ZzscImagActivity.class);
        ZzscImagActivity form = Ui.open(ZzscImagActivity.class, add);
        click(form, R.id.textwc);
        // Submitting with no type chosen is refused.
        toast("请选择图片类型");

        click(form, R.id.edsuru);
        // The type picker is a dialog whose RecyclerView fills asynchronously; its first entry is
        // the type stored as "1".
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_img_type);
        waitUntil(() -> types.getChildCount() > 0);
        Ui.tap(types.findViewHolderForAdapterPosition(0).itemView);
        click(form, R.id.textwc);
        // With a type but no picture, the submit is refused again.
        toast("请添加资质图");
        // Session.photo walks through the gallery and crop steps so that the form holds a picture.
        Session.photo(form, R.id.iv_baobeliebiao);
        click(form, R.id.textwc);
        // A complete submit uploads the licence and finishes the form.
        waitUntil(form::isFinishing);
        Map<String, Object> licence = Store.find(Store.list("licences"), "market_id", "2001");
        assertEquals("1", licence.get("type"));
        assertEquals("营业执照", licence.get("title"));

        // Hands the form's result back to the list as the system would, so the list reloads and
        // shows the new licence.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View root = list.getWindow().getDecorView();
        waitUntil(() -> shown(root, "营业执照").size() == 1);
        ((View) shown(root, "营业执照").get(0).getParent()).findViewById(R.id.sjzzimg).performLongClick();
        Ui.tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").get(0));
        // Confirming the dialog deletes the licence, so the wait ends once the store no longer
        // holds a licence for market 2001.
        waitUntil(() -> Store.find(Store.list("licences"), "market_id", "2001") == null);
    }
}
