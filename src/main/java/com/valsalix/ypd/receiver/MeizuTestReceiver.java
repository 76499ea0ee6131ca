package com.valsalix.ypd.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * meizu 回调监听
 */
public class MeizuTestReceiver extends MeizuPushReceiver {
}
