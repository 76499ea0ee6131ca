/*
 * Deletes a file, or a directory together with all its contents, depth first.
 */
package com.valsalix.ypd.utils;

import java.io.File;

/**
 * 删除本地缓存的图片文件或文件夹
 */
public class DeleteSD {

    /**
     * 删除文件；是文件夹时连同里面的内容一起删除
     */
    public static void deleteSDFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteSDFile(f);
            }
        }
        // Children go first because a directory can only be deleted once it is empty; failures are
        // ignored.
        file.delete();
    }
}
