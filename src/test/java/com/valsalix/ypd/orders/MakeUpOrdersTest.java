/*
 * One test takes a make-up order from an empty BudanActivity list, through its form, into the
 * stubserver budan list and back. The form is started for a result with request code 1000 and
 * finishes with result code 1000. The test then replays that result into the list, which shows the
 * new row as 审核中. Approving the order in the stub server then moves it to the 已通过 tab.
 */
package com.valsalix.ypd.orders;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.BudanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Orders;
import stubserver.Store;

/** Recording a make-up order, seeing it under review and, approved, under 已通过. */
@RunWith(RobolectricTestRunner.class)
public class MakeUpOrdersTest {

    @Test
    public void aMakeUpOrderIsRecordedAndListedUnderReview() {
        Shop.signIn();
        // Cleared so the list starts empty and the new record is element 0.
        Store.list("budan").clear();
        BudanActivity budan = Ui.open(BudanActivity.class, null);
        View list = budan.getWindow().getDecorView();
        Shop.rows(list, R.id.budanrecyler, 0);

        Ui.tap(budan.findViewById(R.id.bdre));
        // peek, not get, so the started intent is not consumed here and the form can still be
        // taken as the next activity.
        ShadowActivity.IntentForResult started = shadowOf(budan).peekNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        Activity form = Ui.next(budan);
        View f = form.getWindow().getDecorView();
        Ui.tap(f.findViewById(R.id.btn_budan));
        // The name is the first field the form checks.
        assertEquals("请填写补单人姓名", ShadowToast.getTextOfLatestToast());

        Ui.type(f, R.id.et_name, "赵敏");
        // nvsi makes the stored userName end in "（女士）".
        Ui.tap(f.findViewById(R.id.nvsi));
        Ui.type(f, R.id.et_dianhua, "13912345678");
        Ui.type(f, R.id.et_bddizhi, "裕华区槐安路9号");
        Ui.type(f, R.id.et_jiage, "26.5");
        Ui.type(f, R.id.et_bdbeizhu, "电话下单");
        Ui.tap(f.findViewById(R.id.btn_budan));
        waitUntil(form::isFinishing);
        assertEquals(1000, shadowOf(form).getResultCode());
        Map<String, Object> b = Store.list("budan").get(0);
        // Several stored fields are joined into one string: the price stays "26.5", and a new
        // record has replace_status "0".
        assertEquals("赵敏（女士） 13912345678 26.5 0", b.get("userName") + " " + b.get("mobile") + " " + b.get("price") + " " + b.get("replace_status"));

        // started.intent matches the replayed result to the request with code 1000.
        shadowOf(budan).receiveResult(started.intent, 1000, shadowOf(form).getResultIntent());
        View row = Shop.row(Shop.rows(list, R.id.budanrecyler, 1), 0);
        assertEquals("审核中", ((TextView) row.findViewById(R.id.budanzhuangtai)).getText().toString());
        assertEquals("客户姓名：赵敏（女士）", ((TextView) row.findViewById(R.id.name)).getText().toString());

        Orders.approveMakeUpOrder((String) b.get("orderId"));
        Ui.clickText(list, "已通过");
        // The wait is needed because the list reloads after 已通过 is chosen.
        waitUntil(() -> "已通过".contentEquals(((TextView) Shop.row(Shop.rows(list, R.id.budanrecyler, 1), 0).findViewById(R.id.budanzhuangtai)).getText()));
    }
}
