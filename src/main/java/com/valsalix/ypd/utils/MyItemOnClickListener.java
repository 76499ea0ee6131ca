/*
 * Click callback that passes the clicked view together with its item position.
 */
package com.valsalix.ypd.utils;

import android.view.View;

public interface MyItemOnClickListener {
    void onClick(View v, int position);

}
