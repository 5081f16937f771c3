package com.talmeza.wangshangcheshi.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps requested top and left offsets across layouts through a ViewOffsetHelper created on first
 * layout.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int pendingLeftAndRightOffset;
    private int pendingTopAndBottomOffset;
    private ViewOffsetHelper viewOffsetHelper;

    public ViewOffsetBehavior() {
        this.pendingTopAndBottomOffset = 0;
        this.pendingLeftAndRightOffset = 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingTopAndBottomOffset = 0;
        this.pendingLeftAndRightOffset = 0;
    }

    /**
     * Returns 0 before the first layout, even when an offset is pending.
     */
    public int getLeftAndRightOffset() {
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        return viewOffsetHelper2 != null ? viewOffsetHelper2.getLeftOffset() : 0;
    }

    public int getTopAndBottomOffset() {
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        return viewOffsetHelper2 != null ? viewOffsetHelper2.getTopOffset() : 0;
    }

    protected void layoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        coordinatorLayout.onLayoutChild(v, i);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        layoutChild(coordinatorLayout, v, i);
        // Layout runs first so the helper records the fresh position before offsets are reapplied.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(v);
        }
        this.viewOffsetHelper.onViewLayout();
        // Pending offsets are applied once, then cleared. Zero means nothing pending, and the
        // helper already starts at zero.
        int i2 = this.pendingTopAndBottomOffset;
        if (i2 != 0) {
            this.viewOffsetHelper.setTopOffset(i2);
            this.pendingTopAndBottomOffset = 0;
        }
        int i3 = this.pendingLeftAndRightOffset;
        if (i3 != 0) {
            this.viewOffsetHelper.setLeftOffset(i3);
            this.pendingLeftAndRightOffset = 0;
        }
        // Returning true tells CoordinatorLayout the child is laid out, so it does not lay it out
        // again.
        return true;
    }

    /**
     * Before the first layout the value is only stored and false is returned; afterwards true
     * means the offset changed.
     */
    public boolean setLeftAndRightOffset(int i) {
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        if (viewOffsetHelper2 != null) {
            return viewOffsetHelper2.setLeftOffset(i);
        }
        this.pendingLeftAndRightOffset = i;
        return false;
    }

    public boolean setTopAndBottomOffset(int i) {
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        if (viewOffsetHelper2 != null) {
            return viewOffsetHelper2.setTopOffset(i);
        }
        this.pendingTopAndBottomOffset = i;
        return false;
    }
}
