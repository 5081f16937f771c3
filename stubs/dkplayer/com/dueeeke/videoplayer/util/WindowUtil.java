/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer.util): window helpers. */
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class WindowUtil {

    private WindowUtil() {
    }

    /** The Activity behind a context, or null. */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
