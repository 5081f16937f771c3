/*
 * Starts activities from an Activity and applies the open_in and open_out animation pair after
 * each start. Most variants pass one extra. The String and int variants share the key data, so the
 * receiver must read it with the matching getter, while the others use the key Serializable or a
 * caller-given key.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.content.Intent;

import com.talmeza.wangshangcheshi.R;

import java.io.Serializable;

/**
 * 简化startActivity
 */
public class ActivityUtils {


    public static void startActivity(Activity activity, Class<?> activityFrom) {
        Intent intent = new Intent(activity, activityFrom);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity so that it replaces the default
        // transition for that start.
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> activityFrom) {
        Intent intent = new Intent(activity, activityFrom);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
        // finish comes after the start so the new screen opens and the calling activity is removed
        // from the back stack.
        activity.finish();
    }


    public static void startActivityWithString(Activity activity, Class<?> activityFrom, String extra) {
        Intent intent = new Intent(activity, activityFrom);
        intent.putExtra("data", extra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public static void startActivityWithInt(Activity activity, Class<?> activityFrom, int extra) {
        Intent intent = new Intent(activity, activityFrom);
        intent.putExtra("data", extra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public static void startActivityForResultWithFlags(Activity activity, Class<?> activityFrom, String extra, int flags) {
        Intent intent = new Intent(activity, activityFrom);
        intent.putExtra("data", extra);
        // setFlags replaces any flags already on the intent.
        intent.setFlags(flags);
        // The same int serves as both the intent flags and the request code, so onActivityResult
        // in the caller receives the flags value as requestCode.
        activity.startActivityForResult(intent,flags); //传入请求码
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public static void startActivityWithSerializable(Activity activity, Class<?> activityFrom, Serializable extra) {
        Intent intent = new Intent(activity, activityFrom);
        intent.putExtra("Serializable", extra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public static void startActivityWithExtra(Activity activity, Class<?> activityFrom, String key, String extra) {
        Intent intent = new Intent(activity, activityFrom);
        intent.putExtra(key, extra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 打开系统设置中心
     */
    public static void openSettings(Activity activity) {
        // Settings intents name no class, so the system resolves the target screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 打开飞行模式设置页面
     */
    public static void openAirplaneModeSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
