/*
 * Reads device and system facts: build fields from Build, screen size from display metrics, the
 * default and available locales, the IMEI through TelephonyManager, and the Android ID from secure
 * settings. getDeviceReport joins most of these into one numbered multi-line text. It also adds
 * the device id from AppInfoUtil and storage and RAM figures from SDCardUtils. getAndroidId caches
 * its value in shared preferences and reads the system setting only when the stored privacy flag
 * is true.
 */
package com.talmeza.wangshangcheshi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.talmeza.wangshangcheshi.global.AutomakerApplication;

import java.util.Arrays;
import java.util.Locale;

/*
设备信息工具
 */
public class DeviceInfoUtils {
    /**
     * 返回 Android 系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 主板
     *
     * @return
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * 厂商名称
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 按照 语言代码规范的系统语言 语言代码是小写两字母 如中文为zh
     *
     * @return
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 设备名称
     *
     * @return
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 系统版本或者build号
     *
     * @return
     */
    public static String getDisplay() {
        return Build.DISPLAY;
    }

    /**
     * 取Build工厂信息。厂商名称|设备名称|版本或者Build号|Android版本|版本类型build型号
     *
     * @return
     */
    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * 硬件名称
     *
     * @return
     */
    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * 返回自定义设备屏幕高度
     *
     * @return
     */
    public static int getScreenHeight(Context con) {
        // Uses the resources' display metrics, so the value follows the current orientation.
        DisplayMetrics dm = con.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 主机名
     *
     * @return
     */
    public static String getHost() {
        return Build.HOST;
    }

    /**
     * Build序号
     *
     * @return
     */
    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * 取Build工厂名称
     *
     * @return
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 手机型号
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 产品名称
     *
     * @return
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Android SDK版本的int类型
     *
     * @return
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 得到设备序列号
     *
     * @return
     */
    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * 设备支持的语言
     *
     * @return
     */
    public static String getSupportedLocales() {
        String de = "Local:" + Locale.GERMAN;
        String en = "Local:" + Locale.ENGLISH;
        String uk = "Local:" + Locale.US;
        String zh_cn = "Local:" + Locale.CHINESE;
        String zh_tw = "Local:" + Locale.TAIWAN;
        String frFR = "Local:" + Locale.FRANCE;
        String fr = "Local:" + Locale.FRENCH;
        String deDE = "Local:" + Locale.GERMANY;

        String it = "Local:" + Locale.ITALIAN;
        String jpJP = "Local:" + Locale.JAPAN;
        String ja = "Local:" + Locale.JAPANESE;

        // Returns the device's full list of available locales, formatted by Arrays.toString as a
        // bracketed, comma-separated list such as [en_US, zh_CN].
        return Arrays.toString(Locale.getAvailableLocales());

    }

    /**
     * 构建用户名
     *
     * @return
     */
    public static String getUser() {
        return Build.USER;
    }

    /**
     * 返回自定义设备屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth(Context con) {
        DisplayMetrics dm = con.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取imei 具有不稳定性
     *
     * @param con
     * @return
     */
    public static String getImei(Context con) {
        TelephonyManager telephonyManager = (TelephonyManager) con
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null id from TelephonyManager is returned as the literal "UnKnown".
        String imei = telephonyManager.getDeviceId();
        if (imei == null) {
            return "UnKnown";
        } else {
            return imei;
        }
    }







    public static String getDeviceReport(Context context) {
        // Each entry is a blank line, then a numbered label, then its value on a new line indented
        // by two tabs, for example "\n\n12. label:\n\t\tvalue".
        StringBuilder sb = new StringBuilder(); //可变长度的字符串, 可以自动增长

        // This first entry's value comes from AppInfoUtil.getDeviceId.
        sb.append("\n\n" + "1. IMEI:" + "\n\t\t" + AppInfoUtil.getDeviceId(context));
        sb.append("\n\n" + "2. 设备宽度:" + "\n\t\t" + getScreenWidth(context));
        sb.append("\n\n" + "3. 设备高度:" + "\n\t\t" + getScreenHeight(context));
        sb.append("\n\n" + "4. 是否有内置SD卡:" + "\n\t\t" + SDCardUtils.hasSdCard());
        sb.append("\n\n" + "5. RAM 信息:" + "\n\t\t" + SDCardUtils.getRamInfo(context));
        // The second argument picks the store: 0 for the internal-storage entry and 1 for the SD
        // card entry.
        sb.append("\n\n" + "6. 内部存储信息" + "\n\t\t" + SDCardUtils.getStorageInfo(context, 0));
        sb.append("\n\n" + "7. SD卡 信息:" + "\n\t\t" + SDCardUtils.getStorageInfo(context, 1));
        sb.append("\n\n" + "10. 系统默认语言:" + "\n\t\t" + getLanguage2());
        sb.append("\n\n" + "11. 硬件序列号(设备名):" + "\n\t\t" + getSerial());
        sb.append("\n\n" + "12. 手机型号:" + "\n\t\t" + getModel());
        sb.append("\n\n" + "13. 生产厂商:" + "\n\t\t" + getManufacturer());
        sb.append("\n\n" + "14. 手机Fingerprint标识:" + "\n\t\t" + getFingerprint());
        sb.append("\n\n" + "15. Android 版本:" + "\n\t\t" + getOsVersion());
        sb.append("\n\n" + "16. Android SDK版本:" + "\n\t\t" + getSdkInt());
        sb.append("\n\n" + "17. 安全patch 时间:" + "\n\t\t" + Build.VERSION.SECURITY_PATCH);

        sb.append("\n\n" + "19. 版本类型:" + "\n\t\t" + Build.TYPE);
        sb.append("\n\n" + "20. 用户名:" + "\n\t\t" + getUser());
        sb.append("\n\n" + "21. 产品名:" + "\n\t\t" + getProduct());
        sb.append("\n\n" + "22. ID:" + "\n\t\t" + getBuildId());
        sb.append("\n\n" + "23. 显示ID:" + "\n\t\t" + getDisplay());
        sb.append("\n\n" + "24. 硬件名:" + "\n\t\t" + getHardware());
        sb.append("\n\n" + "25. 产品名:" + "\n\t\t" + getDevice());
        sb.append("\n\n" + "26. Bootloader:" + "\n\t\t" + Build.BOOTLOADER);
        sb.append("\n\n" + "27. 主板名:" + "\n\t\t" + getBoard());
        sb.append("\n\n" + "28. CodeName:" + "\n\t\t" + Build.VERSION.CODENAME);

        sb.append("\n\n" + "29. 语言支持:" + "\n\t\t" + getSupportedLocales());

        return sb.toString();
    }


    /*
     * 获取 AndroidId：sp 中有就直接返回；
     * sp 中没有且已同意隐私协议时读取并保存。
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Both values are read from shared preferences through the application context.
        boolean privacyStatus = SharedPreferencesUitl.getBoolean(AutomakerApplication.getContext(), "privacy_status", false);
        String androidId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "ANDROID_ID", "");
        // A stored id is returned without checking the privacy flag again. Only an empty store
        // with the flag set triggers the system read, and that result is saved so later calls skip
        // it.
        if (androidId.equals("")) {
            if (privacyStatus) {
                // The system read goes through UIUtils.getContext, while the saving uses
                // AutomakerApplication's context.
                androidId = Settings.Secure.getString(UIUtils.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "ANDROID_ID", androidId);
            }
        }
        // Settings.Secure.getString may return null; in that case the caller gets an empty string.
        if (androidId != null) {
            return androidId;
        } else {
            return "";
        }
    }

}
