/*
 * Linear interpolation between two values: fraction 0 gives the start, 1 gives the end, 0.5 the
 * midpoint.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

class AnimationUtils {

    static float lerpFloat(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    static int lerpInt(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
