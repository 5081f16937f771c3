/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.util): network helpers. */
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** network operator name, "" when there is none */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
