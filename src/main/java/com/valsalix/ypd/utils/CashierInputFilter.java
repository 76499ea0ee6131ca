/*
 * Builds the text as it would look after the edit and rejects the edit unless that text is digits
 * with an optional point and at most two decimals.
 */
package com.valsalix.ypd.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数点后最多两位；先输入"."时补成"0."
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null; // 删除
        }
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (!MONEY.matcher(result).matches()) {
            // An empty string drops the typed text; for example, typing 5 at the end of "1.23"
            // gives "1.235", which fails.
            return "";
        }
        if (result.startsWith(".")) {
            // For example, typing "." into an empty field gives ".", so "0." is inserted instead.
            return "0" + input;
        }
        return null;
    }
}
