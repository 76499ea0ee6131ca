/*
 * Wraps TimePickerDialog with the same two constructors, passing every argument through unchanged,
 * and differs only in overriding onStop with an empty body that does not call super, so the base
 * dialog's own stop handling never runs.
 */
package com.valsalix.ypd.utils;

import android.app.TimePickerDialog;
import android.content.Context;

public class TimeDialogTwo extends TimePickerDialog {

    public TimeDialogTwo(Context context,
                         int theme,
                         OnTimeSetListener callBack,
                         int hourOfDay,
                         int minute,
                         boolean is24HOur) {
        super(context, theme, callBack, hourOfDay, minute, is24HOur);
    }

    public TimeDialogTwo(Context context,
                         OnTimeSetListener callBack,
                         int hourOfDay,
                         int minute,
                         boolean is24HOur) {
        super(context, callBack, hourOfDay, minute, is24HOur);
    }

    // 不调用父类的 onStop
    @Override
    protected void onStop() {

    }
}
