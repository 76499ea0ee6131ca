// Stand-in for MeizuPushReceiver of Umeng's Meizu push channel (absent from the Umeng push AAR), not served by any registry:
// the app's Meizu receivers extend it with empty bodies. No Meizu push service sends it anything.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
