package com.umeng.commonsdk.statistics.common;

import android.content.Context;

/** Stand-in for UMeng common's device information: the app's package name. */
public class DeviceConfig {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
