/*
 * Measures and empties the app's cache directories by walking them recursively; sizeOf sums file
 * lengths, and deleteContents removes children but keeps the root directory itself.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 目录大小，如"0.0B"、"12.35KB"、"3.20MB"
     */
    public static String getCacheSize(File dir) {
        double size = sizeOf(dir);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until below 1024 or at GB; e.g. 3,355,443 bytes becomes 3276.8 KB, then
        // 3.20 MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Bytes print as the raw double, e.g. 0.0B or 512.0B; larger units get two decimals, and
        // the US locale keeps the separator a dot.
        return i == 0 ? size + units[0] : String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because delete fails on a non-empty directory.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
