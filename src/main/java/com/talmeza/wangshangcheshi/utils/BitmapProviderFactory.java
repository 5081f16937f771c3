/*
 * Makes a fresh 8 dp oval drawable on each call, filled with one of four fixed colours picked by a
 * shared Random.
 */
package com.talmeza.wangshangcheshi.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.Random;

/**
 * 点赞粒子动画用的小圆点，每次随机取一种颜色
 */
public class BitmapProviderFactory {
    private static final int[] COLORS = {Color.parseColor("#FF4A4A"), Color.parseColor("#FF9C00"),
            Color.parseColor("#FFD200"), Color.parseColor("#FF6EA8")};
    private static final Random random = new Random();

    public static Drawable create() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        // nextInt(COLORS.length) gives 0 to 3, always a valid index.
        drawable.getPaint().setColor(COLORS[random.nextInt(COLORS.length)]);
        int size = UIUtils.dp2px(8);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
