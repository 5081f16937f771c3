/*
 * Extends the AppBarLayout behavior so its nested scrolling can be switched off and its fling
 * motion stopped. setNoScroll makes onStartNestedScroll decline new nested scrolls. A non-touch
 * pre-scroll sets nonTouchScrolling. The next intercepted touch event then sets blockNestedScroll,
 * which makes onNestedPreScroll and onNestedScroll skip the parent handling until
 * onStopNestedScroll clears both flags. A touch-down and the start of each nested scroll both
 * cancel the parent's fling runnable and scroller, reached through reflection.
 */
package com.talmeza.wangshangcheshi.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.utils.LogUtils;

import java.lang.reflect.Field;

public class NoScrollBehavior extends AppBarLayout.Behavior {
    private static final String noScrollLogTag = "NoScrollBehavior";
    private boolean nonTouchScrolling;
    public boolean noScroll;
    private OverScroller overScroller;
    /**
     * Matches the type value passed for non-touch (fling) input, as ViewCompat.TYPE_NON_TOUCH
     * does.
     */
    private static final int TYPE_NON_TOUCH = 1;
    /**
     * Set only in onInterceptTouchEvent and cleared there on each event and in onStopNestedScroll;
     * while true, the nested scroll callbacks don't forward to the parent.
     */
    private boolean blockNestedScroll;

    public NoScrollBehavior() {
    }

    public NoScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Looks up the fling runnable field two classes above this one under one name, then falls back
     * to a differently named field three classes above. A NoSuchFieldException from the fallback
     * propagates to stopFling.
     */
    private Field findFlingRunnableField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    /**
     * Same two-step lookup as findFlingRunnableField, applied to the scroller field.
     */
    private Field findScrollerField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }

    // Cancels any fling still running in the parent behavior, reached through reflection.
    private void stopFling(AppBarLayout appBarLayout) {
        try {
            Field flingRunnableField = findFlingRunnableField();
            Field scrollerField = findScrollerField();
            // The fields are not public, so access checks must be lifted before reading them from
            // this instance.
            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);
            Runnable runnable = (Runnable) flingRunnableField.get(this);
            OverScroller overScroller = (OverScroller) scrollerField.get(this);
            if (runnable != null) {
                LogUtils.error("存在flingRunnable");
                appBarLayout.removeCallbacks(runnable);
                // Clears the stored runnable once its callback has been removed from the bar.
                flingRunnableField.set(this, null);
            }
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean getNoScroll() {
        return this.noScroll;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        LogUtils.error("onNestedPreScroll:" + appBarLayout.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        // A fling is now driving nested scroll, which onInterceptTouchEvent uses to start
        // blocking.
        if (type == TYPE_NON_TOUCH) {
            this.nonTouchScrolling = true;
        }
        if (!this.blockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        // Reset on every intercepted event, so blocking holds only while a non-touch scroll has
        // been seen and not yet stopped.
        this.blockNestedScroll = false;
        if (this.nonTouchScrolling) {
            this.blockNestedScroll = true;
        }
        // A finger going down halts a running bar fling.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(appBarLayout);
        }
        return super.onInterceptTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        LogUtils.error("onNestedScroll: target:" + target.getClass() + " ," + appBarLayout.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        if (!this.blockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int nestedScrollAxes, int type) {
        LogUtils.error("onStartNestedScroll");
        stopFling(appBarLayout);
        // Returning false declines the nested scroll, so the bar ignores this whole scroll
        // sequence; the fling is stopped first either way.
        if (this.noScroll) {
            return false;
        }
        return super.onStartNestedScroll(coordinatorLayout, appBarLayout, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int type) {
        LogUtils.error("onStopNestedScroll");
        // Both flags reset after the parent finishes, so the next scroll starts unblocked.
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        this.nonTouchScrolling = false;
        this.blockNestedScroll = false;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
