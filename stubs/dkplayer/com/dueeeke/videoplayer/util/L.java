/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.util): debug log. */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {

    private L() {
    }

    /** debug log */
    public static void debug(String msg) {
        Log.d("DKPlayer", msg);
    }
}
