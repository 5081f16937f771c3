/*
 * Keeps a view at a chosen offset from the position it was last laid out at. onViewLayout records
 * that position, and each setter stores its offset. Both then call applyOffsets, which moves the
 * view by the difference between the wanted shift and the current one.
 */
package com.talmeza.wangshangcheshi.ui.behavior;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    private int layoutLeft;
    private int layoutTop;
    private int leftOffset;
    private final View view;
    private int topOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    // Changes the translation and restores it to force a redraw on older platforms.
    private static void nudgeTranslationY(View view) {
        float translationY = ViewCompat.getTranslationY(view);
        ViewCompat.setTranslationY(view, translationY + 1.0f);
        ViewCompat.setTranslationY(view, translationY);
    }

    private void applyOffsets() {
        // Moves the view by the delta only; for example, with layoutTop 100, a current top of 130
        // and topOffset 50, the move is 50 - 30 = 20, ending at 150.
        ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.layoutLeft));
        // Below API 23, the view and its parent get a translation nudge so that the move is
        // redrawn.
        if (Build.VERSION.SDK_INT < 23) {
            nudgeTranslationY(this.view);
            ViewParent parent = this.view.getParent();
            if (parent instanceof View) {
                nudgeTranslationY((View) parent);
            }
        }
    }

    public int getLeftOffset() {
        return this.leftOffset;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    public void onViewLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        applyOffsets();
    }

    /**
     * Returns false and does nothing when the offset is unchanged.
     */
    public boolean setLeftOffset(int offset) {
        if (this.leftOffset != offset) {
            this.leftOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setTopOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
