package com.torvolin.app.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Clears the app's caches.
 */
public class CleanMessageUtil {

    /**
     * Deletes everything in the internal cache folder and, when external storage is mounted, in
     * the external one; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        FileUtils.delAllFile(context.getCacheDir().getAbsolutePath());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            FileUtils.delAllFile(context.getExternalCacheDir().getAbsolutePath());
        }
    }
}
