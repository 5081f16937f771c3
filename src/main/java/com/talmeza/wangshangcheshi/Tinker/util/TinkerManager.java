/*
 * Keeps one process-wide Tinker setup in static state: a caller-supplied ApplicationLike, a single
 * default uncaught-exception handler and an installed flag. Whichever install method is called
 * first runs, and any later install call only logs a warning and returns. Patch results from the
 * reporter-based install go to SampleResultService. setUpgradeRetryEnabled reads the stored
 * ApplicationLike, so setApplicationLike must be called before it.
 */
package com.talmeza.wangshangcheshi.Tinker.util;

import com.talmeza.wangshangcheshi.Tinker.crash.SampleUncaughtExceptionHandler;
import com.talmeza.wangshangcheshi.Tinker.reporter.SampleLoadReporter;
import com.talmeza.wangshangcheshi.Tinker.reporter.SamplePatchListener;
import com.talmeza.wangshangcheshi.Tinker.reporter.SamplePatchReporter;
import com.talmeza.wangshangcheshi.Tinker.service.SampleResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";

    private static ApplicationLike applicationLike;
    private static SampleUncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Shared by both install methods and set only after TinkerInstaller.install returns, so an
     * install that throws leaves it false and a later call tries again.
     */
    private static boolean installed = false;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void installUncaughtExceptionHandler() {
        // The first call replaces the thread default handler; later calls keep the existing
        // instance.
        if (uncaughtExceptionHandler == null) {

            uncaughtExceptionHandler = new SampleUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    public static void installWithReporters(ApplicationLike tinkerApplicationLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // The three reporters all receive the same Application taken from the given
        // ApplicationLike; this method does not store that ApplicationLike.
        TinkerInstaller.install(tinkerApplicationLike,
                new SampleLoadReporter(tinkerApplicationLike.getApplication()),
                new SamplePatchReporter(tinkerApplicationLike.getApplication()),
                new SamplePatchListener(tinkerApplicationLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());
        installed = true;
    }

    public static void installDefault(ApplicationLike tinkerApplicationLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(tinkerApplicationLike);
        installed = true;
    }

    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static void setUpgradeRetryEnabled(boolean enabled) {
        // Throws NullPointerException if setApplicationLike has not been called yet.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enabled);
    }
}
