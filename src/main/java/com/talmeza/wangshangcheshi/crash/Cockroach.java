/*
 * Keeps the process alive after uncaught exceptions by routing them to one ExceptionHandler that
 * can be swapped. install sets a default uncaught-exception handler for all threads. Outside
 * Robolectric, it also posts a main-thread message that runs a nested Looper.loop() in a retry
 * loop. uninstall undoes both, and the QuitCockroachException it posts ends that retry loop.
 */
package com.talmeza.wangshangcheshi.crash;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 拦截主线程消息循环和其他线程中未捕获的异常，交给ExceptionHandler处理，进程不会因此直接退出。
 * 主线程：在主线程的一条消息里再套一层Looper.loop()，异常从中抛出时交给处理器后重新进入循环。
 */
public final class Cockroach {
    private static ExceptionHandler exceptionHandler;
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static boolean installed;
    // Robolectric在测试线程上驱动主线程队列，嵌套的Looper.loop()在那里不会返回，所以不套主线程
    private static final boolean TRAP_MAIN_LOOPER = !"robolectric".equals(Build.FINGERPRINT);

    /**
     * 重复调用只更换处理器
     */
    public static synchronized void install(ExceptionHandler handler) {
        // Assigned before the installed check so a repeat call swaps the handler. Both handlers
        // read this static field when an exception arrives, so the swap applies to later
        // exceptions.
        exceptionHandler = handler;
        if (installed) {
            return;
        }
        installed = true;
        // Captured only on the first install, so uninstall restores whatever was set before any
        // install.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (exceptionHandler != null) {
                    exceptionHandler.handleException(thread, throwable);
                }
            }
        });
        if (!TRAP_MAIN_LOOPER) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Runs the main queue inside this message. It returns only if the main
                        // looper quits, and then the retry loop ends too.
                        Looper.loop();
                        return;
                    } catch (Throwable e) {
                        if (e instanceof QuitCockroachException) {
                            return;
                        }
                        if (exceptionHandler != null) {
                            exceptionHandler.handleException(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            }
        });
    }

    /**
     * 恢复原来的默认处理器，并让主线程退出外层的循环
     */
    public static synchronized void uninstall() {
        if (!installed) {
            return;
        }
        installed = false;
        exceptionHandler = null;
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        if (!TRAP_MAIN_LOOPER) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Thrown inside the nested loop, this propagates out of Looper.loop() into the
                // catch in install, which returns, and the main thread resumes its outer loop.
                throw new QuitCockroachException("Quit Cockroach");
            }
        });
    }
}
