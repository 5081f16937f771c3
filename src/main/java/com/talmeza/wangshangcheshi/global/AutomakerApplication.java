package com.talmeza.wangshangcheshi.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talmeza.wangshangcheshi.Tinker.util.SampleApplicationContext;
import com.talmeza.wangshangcheshi.Tinker.util.TinkerManager;
import com.talmeza.wangshangcheshi.crash.CrashDeal;
import com.talmeza.wangshangcheshi.crash.CrashManager;
import com.talmeza.wangshangcheshi.db.SQLHelper;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.util.HashMap;

/**
 * The app's Application: shared context, main-thread handler, the channel database and the request
 * parameters that screens hand to each other. The privacy-gated SDKs start in SplashFragment.
 */
public class AutomakerApplication extends Application {
    private static Context context;
    private static Handler handler;
    private static int mainThreadId;
    private static SQLHelper sqlHelper;
    public static HashMap<String, String> map = new HashMap<String, String>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler();
        mainThreadId = android.os.Process.myTid();
        SampleApplicationContext.application = this;
        SampleApplicationContext.context = context;
        CrashManager.getInstance().setExceptionHandler(new CrashDeal());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        // Tinker, for the patches MainActivity downloads; this Application stands in for Tinker's own,
        // whose loader would report that no patch is installed yet.
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        TinkerManager.setApplicationLike(new ApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult) {
        });
        TinkerManager.installWithReporters(TinkerManager.getApplicationLike());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static SQLHelper getSQLHelper() {
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(context);
        }
        return sqlHelper;
    }

    /**
     * Leaves the app: closes the database and ends the process. Not named destroy(): Context has an
     * instance method of that name in the SDK 35 framework.
     */
    public static void exit() {
        if (sqlHelper != null) {
            sqlHelper.close();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
