package com.valsalix.ypd.wallet;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;

import org.robolectric.shadows.ShadowToast;

final class Session {
    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The shop takes the newest order from its card on the home's orders tab, in its detail. */
    static void take(MainActivityHome home) {
        Ui.tap(home.findViewById(R.id.tab_dingdan));
        RecyclerView list = home.findViewById(R.id.homerecyc);
        Ui.waitUntil(() -> list.getChildCount() == 2);
        Ui.tap(list.getChildAt(1));
        Activity taken = Ui.next(home);
        Ui.tap(taken.findViewById(R.id.jiedanbut));
        Ui.waitUntil(taken::isFinishing);
    }
}
