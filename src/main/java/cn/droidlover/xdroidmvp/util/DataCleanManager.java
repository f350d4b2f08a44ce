package cn.droidlover.xdroidmvp.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cache files.
 */
public class DataCleanManager {

    /**
     * Empties the internal and external cache directories.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes the WebView cache: the given folder under the app's data directory and the WebView
     * cache databases.
     */
    public static void clearWebViewCache(Context context, String cachePath) {
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            File cacheDir = new File(dataDir, cachePath);
            deleteContents(cacheDir);
            cacheDir.delete();
        }
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
