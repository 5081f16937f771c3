/*
 * Lets a view be shifted from its laid-out position and keeps that shift across layouts.
 * onLayoutChild lays the child out, creates a ViewOffsetHelper for it on first layout, records the
 * fresh position and reapplies the offsets. Offsets set before the first layout are stored as
 * pending and applied there.
 */
package com.talmeza.wangshangcheshi.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Offsets requested before a helper exists; zero means nothing is pending.
     */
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

    public int getLeftAndRightOffset() {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        return helper != null ? helper.getLeftOffset() : 0;
    }

    public int getTopAndBottomOffset() {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        return helper != null ? helper.getTopOffset() : 0;
    }

    /**
     * Default coordinator layout; subclasses can override it to place the child differently before
     * the offsets are applied.
     */
    protected void layoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        layoutChild(coordinatorLayout, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // Must run after layout so the helper records the fresh position that the offsets are
        // measured from.
        this.viewOffsetHelper.onViewLayout();
        int topOffset = this.pendingTopAndBottomOffset;
        // A pending zero is skipped, which is harmless because a new helper's offsets already
        // start at zero.
        if (topOffset != 0) {
            this.viewOffsetHelper.setTopOffset(topOffset);
            this.pendingTopAndBottomOffset = 0;
        }
        int leftOffset = this.pendingLeftAndRightOffset;
        if (leftOffset != 0) {
            this.viewOffsetHelper.setLeftOffset(leftOffset);
            this.pendingLeftAndRightOffset = 0;
        }
        // True tells the coordinator that this behavior has laid out the child.
        return true;
    }

    /**
     * Returns true only when the helper exists and the offset changed; before the first layout it
     * stores the value as pending and returns false.
     */
    public boolean setLeftAndRightOffset(int offset) {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.setLeftOffset(offset);
        }
        this.pendingLeftAndRightOffset = offset;
        return false;
    }

    public boolean setTopAndBottomOffset(int offset) {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.setTopOffset(offset);
        }
        this.pendingTopAndBottomOffset = offset;
        return false;
    }
}
