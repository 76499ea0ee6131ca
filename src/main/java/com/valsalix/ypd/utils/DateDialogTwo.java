/*
 * Date picker dialog that passes its arguments straight to DatePickerDialog, so monthOfYear is
 * zero-based; it replaces onStop with an empty method.
 */
package com.valsalix.ypd.utils;

import android.app.DatePickerDialog;
import android.content.Context;

public class DateDialogTwo extends DatePickerDialog {

    public DateDialogTwo(Context context,
                         OnDateSetListener callBack,
                         int year,
                         int monthOfYear,
                         int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    // 不调用父类的 onStop
    @Override
    protected void onStop() {

    }
}
