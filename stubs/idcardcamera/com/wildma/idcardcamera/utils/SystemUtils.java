// Stand-in for IDCardCamera's utils (com.wildma.idcardcamera.utils): only the dp → px helper the app calls.
package com.wildma.idcardcamera.utils;

import android.content.Context;

public class SystemUtils {

    /** dp → px */
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
