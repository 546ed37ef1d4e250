/*
 * Picks one cache directory for the app from the given Context.
 */
package com.fenriza.common;

import android.content.Context;

import java.io.File;

/**
 * 应用的缓存目录：优先外部存储上的应用缓存目录，拿不到时用内部缓存目录。
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage isn't available, and then the
        // internal cache directory is used.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
