package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng common (analytics start-up). The served 9.8.9 classes carry no stack-map frames, which the
 * test JVM's verifier refuses; analytics has no service to report to here, so init records nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
