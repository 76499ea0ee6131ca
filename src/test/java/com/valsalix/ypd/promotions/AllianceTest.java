/*
 * Drives the alliance red pack screens against alliances seeded in stubserver. The first test
 * joins one from the list and checks the form's validation and summary. It then checks the stored
 * sign-up, the registration list the form moves to, and that the list marks the alliance as
 * joined. The second test signs up, opens the running sign-ups and shows the detail, then ends the
 * sign-up and finds it under 已结束.
 */
package com.valsalix.ypd.promotions;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.promotions.Promo.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.LianMengHongBaoDetailsActivity;
import com.valsalix.ypd.activity.LianMengHongBaoRegActivity;
import com.valsalix.ypd.activity.LianMengHongBao_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Promotions;

/** Joining an alliance red pack; viewing and ending alliance sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class AllianceTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    @Test
    public void joinsAnAllianceRedPack() {
        // The third argument, 20, is the threshold that the form's summary later shows as 满20.
        String relation = Promotions.alliance("端午联盟红包", "1", "20", at(1, "yyyy-MM-dd HH:mm:ss"),
                at(10, "yyyy-MM-dd HH:mm:ss"), at(3, "yyyy-MM-dd HH:mm:ss"));
        LianMengHongBao_activity list = Ui.open(LianMengHongBao_activity.class, null);
        View rows = list.findViewById(R.id.eventrecycler);
        waitUntil(() -> Promo.shows(rows, "端午联盟红包"));
        // yijieshu stays hidden, so the list does not show this alliance as ended.
        assertFalse(rows.findViewById(R.id.yijieshu).isShown());
        Ui.tap(rows.findViewById(R.id.baoming));

        Activity create = Ui.next(list);
        View root = create.getWindow().getDecorView();
        Ui.tap(root.findViewById(R.id.button_name));
        // An empty amount is refused first, then 25 is refused as over the maximum; validation
        // runs on every tap.
        assertEquals("请输入联盟金额", ShadowToast.getTextOfLatestToast());
        Ui.type(root, R.id.market_subsidy, "25");
        Ui.tap(root.findViewById(R.id.button_name));
        assertEquals("不能超过最大金额", ShadowToast.getTextOfLatestToast());
        Ui.type(root, R.id.market_subsidy, "6");
        // With 6 entered, the summary combines the seeded threshold 20 with the amount as 满20减6,
        // with the merchant bearing 6.
        assertTrue(Promo.shows(root, "最终红包：满20减6（商家承担6元，超出由速达通补贴）"));
        Ui.tap(root.findViewById(R.id.button_name));
        waitUntil(() -> "创建成功!".equals(ShadowToast.getTextOfLatestToast()));

        // The newest sign-up record is the one just made; relation_id ties it to the seeded
        // alliance's id, and the amount is stored as the string 6.
        Map<String, Object> e = Promotions.allianceEnrolls().get(Promotions.allianceEnrolls().size() - 1);
        assertEquals(relation, e.get("relation_id"));
        assertEquals("6", e.get("market_subsidy_pro"));
        // Creation goes on to the registration list, where the new sign-up waits as 待生效.
        Activity reg = Ui.next(create);
        assertTrue(reg instanceof LianMengHongBaoRegActivity);
        View regRows = reg.findViewById(R.id.eventshowrecyler);
        waitUntil(() -> Promo.shows(regRows, "端午联盟红包"));
        assertTrue(Promo.shows(regRows, "待生效"));

        LianMengHongBao_activity again = Ui.open(LianMengHongBao_activity.class, null);
        waitUntil(() -> Promo.shows(again.findViewById(R.id.eventrecycler), "端午联盟红包"));
        // Reopening the list must now show yicanjia on the joined alliance.
        assertTrue(again.findViewById(R.id.yicanjia).isShown());
    }

    @Test
    public void viewsAndEndsARunningSignUp() {
        // Seeded with threshold 30; the detail screen later shows 满30减8 from this threshold and
        // the 8 typed below.
        Promotions.alliance("春季联盟红包", "0", "30", at(-1, "yyyy-MM-dd HH:mm:ss"), at(5, "yyyy-MM-dd HH:mm:ss"),
                at(2, "yyyy-MM-dd HH:mm:ss"));
        LianMengHongBao_activity list = Ui.open(LianMengHongBao_activity.class, null);
        waitUntil(() -> Promo.shows(list.findViewById(R.id.eventrecycler), "春季联盟红包"));
        Ui.tap(list.findViewById(R.id.baoming));
        Activity create = Ui.next(list);
        Ui.type(create.getWindow().getDecorView(), R.id.market_subsidy, "8");
        Ui.tap(create.findViewById(R.id.button_name));
        waitUntil(() -> "创建成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Opened directly with stauts set to 2, the registration list must show the sign-up as
        // 进行中.
        LianMengHongBaoRegActivity reg = Ui.open(LianMengHongBaoRegActivity.class, new Intent().putExtra("stauts", "2"));
        View rows = reg.findViewById(R.id.eventshowrecyler);
        waitUntil(() -> Promo.shows(rows, "春季联盟红包"));
        assertTrue(Promo.shows(rows, "进行中"));

        // Taps the list's second child view to open the detail screen.
        Ui.tap(((RecyclerView) rows).getChildAt(1));
        Activity detail = Ui.next(reg);
        assertTrue(detail instanceof LianMengHongBaoDetailsActivity);
        assertTrue(Promo.shows(detail.getWindow().getDecorView(), "最终红包：满30减8"));

        Ui.tap(rows.findViewById(R.id.jieshuhuodong));
        // Ending goes through a confirm dialog; the test then waits for the ended flag on the
        // first sign-up record.
        Promo.confirm();
        Map<String, Object> e = Promotions.allianceEnrolls().get(0);
        waitUntil(() -> Boolean.TRUE.equals(e.get("ended")));
        // After switching to the 已结束 tab, the list must show the ended sign-up.
        Ui.clickText(reg.getWindow().getDecorView(), "已结束");
        waitUntil(() -> Promo.shows(rows, "已结束"));
        assertTrue(Promo.shows(rows, "春季联盟红包"));
    }
}
