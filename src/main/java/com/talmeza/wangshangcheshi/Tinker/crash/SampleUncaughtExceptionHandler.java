/*
 * Logs the message of any uncaught throwable with TinkerLog. It then hands the same thread and
 * throwable to the default handler that was installed when this object was constructed.
 */
package com.talmeza.wangshangcheshi.Tinker.crash;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 记录未捕获的异常，再交给原来的默认处理器
 */
public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.SampleUncaughtExHandler";

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public SampleUncaughtExceptionHandler() {
        // The default handler is read once, here, so a default handler installed later is never
        // called by this instance.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException: " + ex.getMessage());
        // With no earlier default handler the exception is only logged, and the message may print
        // as null.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
