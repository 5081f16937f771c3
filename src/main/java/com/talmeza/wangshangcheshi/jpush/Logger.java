/*
 * Sends a debug-level message to Android's log under the caller's tag.
 */
package com.talmeza.wangshangcheshi.jpush;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
