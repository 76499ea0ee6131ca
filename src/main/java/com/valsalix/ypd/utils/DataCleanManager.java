/*
 * Deletes everything under the app's cache directory and its shared_prefs directory, using
 * DeleteSD for the recursive deletion.
 */
package com.valsalix.ypd.utils;

import android.content.Context;

import java.io.File;

/**
 * 退出登录时清除本应用的缓存和 SharedPreferences
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                DeleteSD.deleteSDFile(f);
            }
        }
    }

    /**
     * 删除 /data/data/包名/shared_prefs 下的文件；SpUtil 的 settings 先经 SharedPreferences 清空（内存里的值也一起清掉）
     */
    public static void cleanSharedPreference(Context context) {
        // commit writes synchronously, so the settings values are cleared in memory and on disk
        // before the directory's files are deleted below.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().clear().commit();
        File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files != null) {
            for (File f : files) {
                DeleteSD.deleteSDFile(f);
            }
        }
    }
}
