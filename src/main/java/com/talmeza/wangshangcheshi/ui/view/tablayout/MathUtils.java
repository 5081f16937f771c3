/*
 * Clamps an int or float into [min, max], checking min first; a float NaN fails both comparisons
 * and comes back unchanged.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

class MathUtils {

    static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }
}
