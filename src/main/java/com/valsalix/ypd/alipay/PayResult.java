/*
 * Splits the raw result on ";" and pulls the values out of the "resultStatus={...}" and
 * "result={...}" items. Items that do not match are skipped. A null or empty input, or a missing
 * item, leaves that getter returning null.
 */
package com.valsalix.ypd.alipay;

import android.text.TextUtils;

/**
 * 解析 PayTask.pay 返回的结果串：resultStatus={9000};memo={...};result={...}
 * resultStatus 为 "9000" 表示支付成功。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = value(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = value(item, "result");
            }
        }
    }

    private static String value(String item, String key) {
        String prefix = key + "={";
        if (!item.startsWith(prefix) || !item.endsWith("}")) {
            return null;
        }
        // Example: "result={abc}" has the prefix "result={" of length 8 and drops the closing
        // brace, giving "abc"; an item without both braces gives null.
        return item.substring(prefix.length(), item.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
