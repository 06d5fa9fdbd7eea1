/*
 * Clears or measures WebView-related storage: the "webview" app directory, the external cache
 * directory when external storage is mounted, and the internal cache directory. clearWebViewCache
 * also deletes the webview.db and webviewCache.db databases. getWebViewCacheSize sums the same
 * three directories through FileUtil.getFolderSize and returns FileUtil.formatSize's string for
 * the total.
 */
package com.tool.util;

import android.content.Context;
import android.os.Environment;

public class CacheManager {

    public static void clearWebViewCache(Context context) {
        //清理Webview缓存数据库
        FileUtil.deleteRecursively(context.getDir("webview", 0));

        //清理Webview缓存数据
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            FileUtil.deleteRecursively(context.getExternalCacheDir());
        }
        FileUtil.deleteRecursively(context.getCacheDir());

        // An exception from either database deletion is swallowed, so the directory deletions
        // above still stand.
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
    }

    public static String getWebViewCacheSize(Context context) {
        //统计Webview缓存数据库大小
        long all = FileUtil.getFolderSize(context.getDir("webview", 0));
        //统计WebView缓存数据大小
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            all += FileUtil.getFolderSize(context.getExternalCacheDir());
        }
        all += FileUtil.getFolderSize(context.getCacheDir());
        return FileUtil.formatSize(all);
    }

}
