/*
 * Reports memory and storage as "available/total" strings made readable by the platform Formatter,
 * reading RAM from ActivityManager and disk space from StatFs.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * 内存与存储信息
 */
public class SDCardUtils {

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * "可用/总量"
     */
    public static String getRamInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return Formatter.formatFileSize(context, info.availMem) + "/" + Formatter.formatFileSize(context, info.totalMem);
    }

    /**
     * "可用/总量"；type 0为内部存储，1为SD卡
     */
    public static String getStorageInfo(Context context, int type) {
        File path = type == 0 ? Environment.getDataDirectory() : Environment.getExternalStorageDirectory();
        // Any type other than 0 means external storage, and without mounted external storage the
        // text 无 comes back before StatFs runs.
        if (type != 0 && !hasSdCard()) {
            return "无";
        }
        StatFs stat = new StatFs(path.getPath());
        // StatFs gives the available and total bytes of the file system that holds path.
        return Formatter.formatFileSize(context, stat.getAvailableBytes()) + "/" + Formatter.formatFileSize(context, stat.getTotalBytes());
    }
}
