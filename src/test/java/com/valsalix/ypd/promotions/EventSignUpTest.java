package com.valsalix.ypd.promotions;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.promotions.Promo.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.EventRegActivity;
import com.valsalix.ypd.activity.EventRegDetailsActivity;
import com.valsalix.ypd.activity.EventRegWeiGuiActivity;
import com.valsalix.ypd.activity.EventShowRegActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Promotions;
import stubserver.Store;

/** Signing up for a platform 满减 event; viewing, ending and seeing rejected sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class EventSignUpTest {
    @Before
    public void setUp() {
        Ui.signIn();
    }

    @Test
    public void signsUpForAPlatformEvent() {
        String event = Promotions.event("周年庆满减", "平台补贴，商家自选档位", at(2, "yyyy-MM-dd HH:mm:ss"), at(9, "yyyy-MM-dd HH:mm:ss"),
                at(1, "yyyy-MM-dd HH:mm:ss"), new int[]{2000, 300, 100, 100, 800}, new int[]{4000, 600, 100, 200, 1200});
        EventRegActivity events = Ui.open(EventRegActivity.class, null);
        View rows = events.findViewById(R.id.eventrecycler);
        waitUntil(() -> Promo.shows(rows, "周年庆满减"));
        Ui.tap(rows.findViewById(R.id.baoming));

        Activity create = Ui.next(events);
        View root = create.getWindow().getDecorView();
        waitUntil(() -> "20.0".equals(((TextView) root.findViewById(R.id.manzengtwo)).getText().toString()));
        ((CheckBox) root.findViewById(R.id.mancheckboxtwo)).setChecked(true);
        assertEquals("满20.0最少减3.0噢,已自动调到最小的价格!", ShadowToast.getTextOfLatestToast());
        assertEquals("3.0", ((TextView) root.findViewById(R.id.manjiantwo)).getText().toString());
        // a larger reduction is borne by the shop beyond the fixed subsidy
        Ui.type(root, R.id.manjiantwo, "5");
        assertEquals("最终满减：满20.0减5.0（速达通补贴2.0元，商家承担3.0元）", ((TextView) root.findViewById(R.id.textbutietwo)).getText().toString());
        Ui.type(root, R.id.manjiantwo, "3");
        View tier = ((ViewGroup) root.findViewById(R.id.mjlnlay)).getChildAt(0);
        Ui.type(tier, R.id.manone, "20");
        Ui.type(tier, R.id.jianone, "5");
        Ui.tap(root.findViewById(R.id.btn_budan));
        assertEquals("自建满减档位不能和必选满减档位相同哦!", ShadowToast.getTextOfLatestToast());
        Ui.type(tier, R.id.manone, "");
        Ui.tap(root.findViewById(R.id.btn_budan));
        waitUntil(() -> "发布成功!".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> s = Promotions.signUps().get(Promotions.signUps().size() - 1);
        assertEquals(event, s.get("active_id"));
        assertEquals(true, s.get("confirmed"));
        assertEquals("3.0", ((Map<?, ?>) ((List<?>) s.get("reduces")).get(0)).get("reduce"));
        Activity mine = Ui.next(create);
        assertTrue(mine instanceof EventShowRegActivity);
        View regRows = mine.findViewById(R.id.eventshowrecyler);
        waitUntil(() -> Promo.shows(regRows, "周年庆满减"));
        assertTrue(Promo.shows(regRows, "待生效"));
    }

    /** The platform publishes an event from today + fromDay to today + toDay; the shop signs up in the app at its least tier. */
    private static String signUp(String title, int fromDay, int toDay) {
        Promotions.event(title, "平台补贴", at(fromDay, "yyyy-MM-dd HH:mm:ss"), at(toDay, "yyyy-MM-dd HH:mm:ss"),
                at(1, "yyyy-MM-dd HH:mm:ss"), new int[]{3000, 500, 100, 200, 800});
        EventRegActivity events = Ui.open(EventRegActivity.class, null);
        RecyclerView rows = events.findViewById(R.id.eventrecycler);
        waitUntil(() -> rows.getAdapter().getItemCount() == Promotions.events().size());
        rows.scrollToPosition(Promotions.events().size() - 1); // the newest event is listed last
        waitUntil(() -> Promo.shows(rows, title));
        View row = Promo.find(rows, title);
        while (row.getParent() != rows) row = (View) row.getParent();
        Ui.tap(row.findViewById(R.id.baoming));
        Activity create = Ui.next(events);
        waitUntil(() -> "30.0".equals(((TextView) create.findViewById(R.id.manzengtwo)).getText().toString()));
        Ui.tap(create.findViewById(R.id.mancheckboxtwo));
        Ui.tap(create.findViewById(R.id.btn_budan));
        waitUntil(create::isFinishing);
        return (String) Store.find(Promotions.signUps(), "title", title).get("id");
    }

    @Test
    public void viewsEndsAndSeesRejectedSignUps() {
        String running = signUp("春节满减报名", -1, 6);
        Promotions.reject(signUp("违规满减报名", 7, 9), "补贴档位不符合活动要求");
        EventRegActivity events = Ui.open(EventRegActivity.class, null);
        Ui.tap(events.findViewById(R.id.tell_jin));
        EventShowRegActivity mine = (EventShowRegActivity) Ui.next(events);
        RecyclerView rows = mine.findViewById(R.id.eventshowrecyler);
        waitUntil(() -> Promo.shows(rows, "春节满减报名"));
        assertTrue(Promo.shows(rows, "进行中"));

        Ui.tap(rows.getChildAt(1));
        Activity detail = Ui.next(mine);
        assertTrue(detail instanceof EventRegDetailsActivity);
        assertTrue(Promo.shows(detail.getWindow().getDecorView(), "最终满减：满30.0减5.0（平台补贴3.0元，商家承担2.0元）"));

        Ui.tap(rows.findViewById(R.id.jieshuhuodong));
        Promo.confirm();
        Map<String, Object> s = Store.find(Promotions.signUps(), "id", running);
        waitUntil(() -> Boolean.TRUE.equals(s.get("ended")));
        Ui.clickText(mine.getWindow().getDecorView(), "已结束");
        waitUntil(() -> Promo.shows(rows, "春节满减报名") && Promo.shows(rows, "已结束"));

        Ui.tap(events.findViewById(R.id.tell_wei));
        Activity rejected = Ui.next(events);
        assertTrue(rejected instanceof EventRegWeiGuiActivity);
        waitUntil(() -> Promo.shows(rejected.getWindow().getDecorView(), "驳回原因：补贴档位不符合活动要求"));
        assertTrue(Promo.shows(rejected.getWindow().getDecorView(), "违规满减报名"));
    }
}
