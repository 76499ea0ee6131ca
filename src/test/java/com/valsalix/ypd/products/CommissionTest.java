/*
 * Sets the two distribution commissions of a product priced 8, created through the stub, in
 * YouJinActivity. Checks run in order: a missing first-level amount, then an amount above the
 * price, then a valid pair that is saved into the product map the test holds and shown again when
 * the screen reopens.
 */
package com.valsalix.ypd.products;

import static com.valsalix.ypd.Ui.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.YouJinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Products;

/** The two distribution commissions of a product. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
    @Test
    public void checksTheAmountsAndSavesThem() {
        Ui.signIn();
        Map<String, Object> p = Shop.product("手抓饼", "8", Products.addCategory("饼类", Products.addCategory("小吃", "0")));
        Intent intent = new Intent().putExtra("id", (String) p.get("id")).putExtra("price", "8");
        YouJinActivity yj = Ui.open(YouJinActivity.class, intent);
        View root = yj.getWindow().getDecorView();
        Ui.type(root, "二级分销金额", "1");
        Ui.tap(root.findViewById(R.id.btn_queding));
        assertEquals("请输入一级分销的金额！", ShadowToast.getTextOfLatestToast());
        // 9 is above the price of 8 passed in the intent, so it is rejected.
        Ui.type(root, "一级分销金额", "9");
        Ui.tap(root.findViewById(R.id.btn_queding));
        assertEquals("分销的金额不能大于商品金额！", ShadowToast.getTextOfLatestToast());

        Ui.type(root, "一级分销金额", "3");
        Ui.tap(root.findViewById(R.id.btn_queding));
        waitUntil(yj::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // The map from Shop.product is read after saving, so the save must reach that same map.
        assertEquals("3", p.get("one_distribution_cost"));
        assertEquals("1", p.get("two_distribution_cost"));

        TextView one = Ui.open(YouJinActivity.class, intent).findViewById(R.id.ev_yijiyongjin);
        // Reopening loads the saved first-level amount back into its field.
        waitUntil(() -> "3".equals(one.getText().toString()));
    }
}
