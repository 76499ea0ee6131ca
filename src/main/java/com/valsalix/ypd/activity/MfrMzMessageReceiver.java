/*
 * Adds nothing; all push handling comes from MeizuPushReceiver.
 */
package com.valsalix.ypd.activity;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
