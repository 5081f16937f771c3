package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobstat (analytics). The served 4.0.7.6 classes carry no stack-map frames, which the test
 * JVM's verifier refuses; there is no statistics service here, so events are accepted and sent nowhere.
 */
public class StatService {
    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void start(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
