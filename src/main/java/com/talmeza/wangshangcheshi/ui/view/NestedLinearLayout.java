/*
 * A LinearLayout that takes vertical drags and offers them to a nested-scrolling parent as
 * pre-scrolls. Every NestedScrollingChild call is delegated to a NestedScrollingChildHelper that
 * the constructor creates with nested scrolling enabled. onInterceptTouchEvent records the down
 * position and starts a nested scroll, then claims a move whose raw Y differs while raw X is
 * unchanged. onTouchEvent turns each handled move into a dy for dispatchNestedPreScroll and stops
 * the nested scroll on up or cancel.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild {
    private static final String TAG = "NestedLinearLayout";
    /**
     * Raw screen coordinates, so positions stay comparable even if this layout moves during the
     * gesture.
     */
    private int downX;
    /**
     * Updated on every handled move, so each dy is the step since the previous event, not since
     * the down.
     */
    private int lastTouchY;
    private NestedScrollingChildHelper scrollingChildHelper;
    private int moveY;
    private int moveX;
    /**
     * Reused arrays for dispatchNestedPreScroll, so no array is allocated per move. The helper
     * writes the parent's consumed distance and the window offset into them.
     */
    private final int[] offsetInWindow = new int[2];

    private final int[] consumedNested = new int[2];
    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Creating the helper here means the delegating methods never see it null.
        ensureScrollingChildHelper();
    }

    private void ensureScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
            scrollingChildHelper.setNestedScrollingEnabled(true);
        }
    }

    private NestedScrollingChildHelper getScrollingChildHelper() {
        return scrollingChildHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);

    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录上次触摸点的Y坐标
                lastTouchY = (int) event.getRawY();
                downX = (int) event.getRawX();
                // Both axes are requested at the down, so a parent that accepts either axis joins
                // the scroll.
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL | ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getRawY();
                moveX = (int) event.getRawX();
                // 纵向有移动且横向未动时拦截
                return moveY != lastTouchY && downX == moveX;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int rawY = (int) event.getRawY();
            // dy is previous minus current Y: a finger moving up from 500 to 480 gives dy = 20.
            int dy = lastTouchY - rawY;
            lastTouchY = rawY;
            String lastYMessage = "onTouchEvent: lastY=" + lastTouchY;
            String dyMessage = "onTouchEvent: dy=" + dy;
            if (dy > 0) {// dy大于0，表示手指向上滑动
                // Both signs take the same path. startNestedScroll returns true at once when a
                // parent is already engaged, so each move forwards dy to it; what the parent
                // consumes is not read here.
                if (startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)) {
                    dispatchNestedPreScroll(0, dy, consumedNested,offsetInWindow);

                }
            } else {
                 if (startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)) {
                    dispatchNestedPreScroll(0, dy, consumedNested,offsetInWindow);

                }

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopNestedScroll();
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }
}
