/*
 * Holds build settings as public static fields with initial values; any code may reassign them at
 * runtime.
 */
package com.talmeza.wangshangcheshi.Tinker.util;

public class BuildInfo {
    public static boolean enabled = false;
    public static String tinkerVersion = "8.6.3";
    public static int buildNumber = 157;
    public static String baseApkTip = "I am the base apk";
    public static String versionName = "3.1";
    public static String channel = "all";
}
