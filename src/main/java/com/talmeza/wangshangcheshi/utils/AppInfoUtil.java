/*
 * Static helpers that read app and device details: package, version, channel, screen, network
 * hardware and identifiers. Most read from system services or Build on each call; only the device
 * id is cached, in a static field that clear resets. getDeviceId falls back to getUUID, which
 * stores a random UUID in shared preferences on first use so later calls return the same value.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

/**
 * 应用与设备信息
 */
public class AppInfoUtil {
    /**
     * Set only once getDeviceId finds a non-empty id; the fallback is never cached, so later calls
     * keep retrying the lookup.
     */
    private static String deviceId;

    /**
     * 清除缓存的ANDROID_ID，下次调用getDeviceId时重新读取
     */
    public static void clear() {
        deviceId = null;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing a call; a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * MD5，32位小写十六进制
     */
    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0 to 255 so %02x always gives two digits,
                // e.g. byte -1 becomes ff; 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block; a null text
            // also ends up here.
            throw new RuntimeException(e);
        }
    }

    /**
     * 广告监测宏里的设备标识以MD5形式上报
     */
    public static String encodeId(String id) {
        // Null or empty ids give "" without hashing, since digest would throw on null.
        return TextUtils.isEmpty(id) ? "" : digest(id);
    }

    /**
     * 当前任务栈中的Activity数量
     */
    public static int getActivityCount(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        // Counts only the first of the app's tasks, and 0 when the app has none.
        return tasks.isEmpty() ? 0 : tasks.get(0).getTaskInfo().numActivities;
    }

    public static String getAgent(Context context) {
        // The system http.agent property, or "" when it is not set.
        return System.getProperty("http.agent", "");
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAppInfo(Context context) {
        // Package, a space, version name, then version code in brackets, e.g. name 2.1 and code 21
        // give "<package> 2.1(21)".
        return context.getPackageName() + " " + getVersionName(context) + "(" + getVersionCode(context) + ")";
    }

    /**
     * 1：平板等大屏设备，0：手机
     */
    public static int getAppType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masks the size bits out of screenLayout; LARGE and XLARGE pass the >= test, SMALL and
        // NORMAL do not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }

    /**
     * 渠道名，取清单中的UMENG_CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The entry is read as Object and passed through String.valueOf, so a numeric manifest
            // value also works; a missing entry or package gives "".
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识：同意隐私协议后为ANDROID_ID，之前为本机保存的UUID
     */
    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            String androidId = DeviceInfoUtils.getAndroidId();
            // The UUID is returned without touching deviceId, so a later call can still pick up
            // the real id.
            if (TextUtils.isEmpty(androidId)) {
                return getUUID(context);
            }
            deviceId = androidId;
        }
        return deviceId;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * 无READ_PHONE_STATE权限或系统不再提供时返回""
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null or throw SecurityException without the phone-state
            // permission; both become "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service or missing connection info both give "".
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSimState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState();
    }

    /**
     * 首次调用时生成并保存的UUID
     */
    public static String getUUID(Context context) {
        String uuid = SharedPreferencesUitl.getString(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUitl.putString2(context, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * 登录用户的uid：token去掉前后各32位
     */
    public static String getUserId(Context context) {
        String token = SharedPreferencesUitl.getString(context, "token", "");
        // Only tokens longer than 64 characters yield a uid; e.g. a 70-character token gives the 6
        // characters at indices 32 to 37.
        return token.length() > 64 ? token.substring(32, token.length() - 32) : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package; null only on NameNotFoundException, which the version
     * getters turn into 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static StringBuffer readAssetFile(String fileName, Context context) {
        return new StringBuffer(FileUtil.readAssetText(context, fileName));
    }
}
