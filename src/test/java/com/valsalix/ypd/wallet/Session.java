package com.valsalix.ypd.wallet;

import org.robolectric.shadows.ShadowToast;

final class Session {
    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
