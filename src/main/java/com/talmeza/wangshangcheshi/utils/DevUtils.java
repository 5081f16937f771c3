/*
 * Returns the screen's pixel width or height, chosen by the default display's rotation, and keeps
 * the last result in a static field.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

public class DevUtils {
	static int screenSize;


	public static int getScreenSize(Context context) {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		// At 90 or 270 degrees the height is returned; otherwise the width is.
		int theight = wm.getDefaultDisplay().getOrientation(); // 横屏时 宽高可能互换的
		if (theight == Surface.ROTATION_90 || theight == Surface.ROTATION_270) {
			screenSize = displayMetrics.heightPixels;
		} else
		screenSize = displayMetrics.widthPixels;

		return screenSize;
	}
}
