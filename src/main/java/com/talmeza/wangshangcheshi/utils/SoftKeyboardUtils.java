/*
 * Hides the soft keyboard for an activity, and judges whether it is showing by comparing the
 * visible window frame with the root view height.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftKeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is the fallback so a window token exists even when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 窗口可见区域比屏幕矮出一截（超过屏幕高度的1/4）时认为软键盘弹出
     */
    public static boolean isSoftKeyboardShown(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // E.g. a 2400 px root with a frame bottom of 1400 leaves 1000 px covered, more than 600,
        // so true.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
