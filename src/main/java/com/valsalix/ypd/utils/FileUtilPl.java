/*
 * Writes a bitmap as a JPEG into a Bz/Pzcj folder under the app's external files directory,
 * creating the folder when needed, and returns the absolute path.
 */
package com.valsalix.ypd.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把裁剪后的图片存到 外部私有目录/Bz/Pzcj（上传后由 DeleteSD 清掉），返回文件路径
 */
public class FileUtilPl {

    public static String saveFile(Context context, String fileName, Bitmap bmp, int quality) throws IOException {
        File dir = new File(context.getExternalFilesDir(""), "/Bz/Pzcj");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (fileName == null || "".equals(fileName)) {
            // With no name, the current time in milliseconds becomes the name; an existing file
            // with the same name is overwritten.
            fileName = System.currentTimeMillis() + ".jpg";
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            // The stream is closed even if compress or flush throws, and the IOException still
            // reaches the caller.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
