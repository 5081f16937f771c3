/*
 * Reports connectivity of the active network and checks phone and password input against fixed
 * patterns. Both network methods share getActiveNetworkInfo, which gives null when there is no
 * connectivity service.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态与输入格式校验
 */
public class NetWorkUtils {

    /**
     * "wifi"、"mobile"，无网络时为"none"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet or VPN, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 11位手机号，以1开头
     */
    public static boolean isMobileNumber(String mobile) {
        // matches needs the whole string to fit, so "12345678901" passes while a 12-digit or
        // "+"-prefixed number fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 密码：6到16位字母或数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
