/*
 * Chooses platform-specific helpers by SDK level. createValueAnimator builds a ValueAnimatorCompat
 * over the framework animator on API 12 and above, or over the handler-driven loop below that.
 * applyOutlineBounds makes a view's outline follow its bounds on API 21 and above and does nothing
 * earlier.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.os.Build;
import android.view.View;

class ViewUtils {

    private interface ViewUtilsImpl {
        void applyOutlineBounds(View view);
    }

    private static class ViewUtilsImplBase implements ViewUtilsImpl {
        @Override
        public void applyOutlineBounds(View view) {
            // no-op
        }
    }

    private static class ViewUtilsImplLollipop implements ViewUtilsImpl {
        @Override
        public void applyOutlineBounds(View view) {
            ViewUtilsLollipop.setOutlineBounds(view);
        }
    }

    static final ValueAnimatorCompat.Creator ANIMATOR_CREATOR = new ValueAnimatorCompat.Creator() {
        @Override
        public ValueAnimatorCompat createAnimator() {
            // Decided per call, so every animator gets a fresh Impl of its own.
            ValueAnimatorCompat.Impl impl = Build.VERSION.SDK_INT >= 12
                    ? new ValueAnimatorCompatImplHoneycombMr1()
                    : new ValueAnimatorCompatImplEclairMr1();
            return new ValueAnimatorCompat(impl);
        }
    };

    private static ViewUtilsImpl IMPL;

    static {
        // IMPL is picked once, when the class loads; within this class, ViewUtilsImplLollipop is
        // the one path that calls ViewUtilsLollipop.
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 21) {
            IMPL = new ViewUtilsImplLollipop();
        } else {
            IMPL = new ViewUtilsImplBase();
        }
    }

    /**
     * Creates a new {@link ValueAnimatorCompat}
     */
    static ValueAnimatorCompat createValueAnimator() {
        return ANIMATOR_CREATOR.createAnimator();
    }

    /**
     * Updates the {@link android.graphics.Outline} of {@code view} to match the
     * view's bounds.
     */
    static void applyOutlineBounds(View view) {
        IMPL.applyOutlineBounds(view);
    }
}
