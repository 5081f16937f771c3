/*
 * Configures an activity's window so its content is drawn under the status bar, and picks dark or
 * light status-bar icons. Both methods read the decor view's current system-UI flags and only OR
 * in or clear single bits, so flags set elsewhere survive. initStatusBar works on the first child
 * of the content frame, so it should run after setContentView.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏图标颜色与沉浸式窗口
 */
public class Utils {

    /**
     * @param lightMode true：浅色状态栏配深色图标文字；false：深色背景配白色图标文字
     */
    public static void setStatusBarLightMode(boolean lightMode, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Starting from the current flags keeps the LAYOUT_FULLSCREEN and LAYOUT_STABLE bits that
        // initStatusBar set, whichever order the two methods are called in.
        int flags = decorView.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 内容延伸到状态栏下面
     *
     * @param fitsSystemWindows 布局根view是否为状态栏留出空间
     * @param transparent       true：全透明状态栏；false：系统半透明状态栏
     */
    public static void initStatusBar(Activity activity, boolean fitsSystemWindows, boolean transparent) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (transparent) {
            // The translucent flag must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added,
            // for the window's own status-bar color to be drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The child is null when no layout has been set yet, and then fitsSystemWindows is not
        // applied.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
