/*
 * Compresses a bitmap to PNG bytes (PNG ignores the quality value) and recycles the bitmap after
 * compressing only when needRecycle is true.
 */
package com.valsalix.ypd.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用：图片转字节数组（WXMediaMessage.thumbData）
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
