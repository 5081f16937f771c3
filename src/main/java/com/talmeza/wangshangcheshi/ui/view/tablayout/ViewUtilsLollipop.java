/*
 * Sets a view's outline provider to ViewOutlineProvider.BOUNDS, an API level 21 call.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewOutlineProvider;

class ViewUtilsLollipop {
    @TargetApi(21)
    static void setOutlineBounds(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
