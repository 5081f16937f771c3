/*
 * Stand-in for JPush (cn.jpush.android.api): push delivers nothing. init() registers this install once: it makes a
 * registration id and keeps it in the app's private storage (SharedPreferences "jpush"), where getRegistrationID
 * finds it on this and later starts; before the first init the id is "".
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("registration_id", id).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registration_id", "");
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** No notification was ever shown by push. */
    public static void clearNotificationById(Context context, int notificationId) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
