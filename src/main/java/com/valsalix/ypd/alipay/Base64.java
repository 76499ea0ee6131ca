/*
 * Encodes bytes as Base64 with the platform encoder on a single line with no line breaks.
 */
package com.valsalix.ypd.alipay;

/**
 * Base64 编码（不换行），用来拼 data:image/png;base64, 图片
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
