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

/**
 * AppBar behavior that refuses nested scrolls while noScroll is set, and drops non-touch (fling)
 * nested scroll events once a new touch arrives mid-fling.
 */
public class NoScrollBehavior extends AppBarLayout.Behavior {
    private static final String noScrollLogTag = "NoScrollBehavior";
    private boolean nonTouchScrolling;
    public boolean noScroll;
    private OverScroller overScroller;
    private static final int TYPE_NON_TOUCH = 1;
    private boolean blockNestedScroll;

    public NoScrollBehavior() {
    }

    public NoScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The field is tried under two names at two superclass depths; if neither exists,
     * NoSuchFieldException reaches stopFling.
     */
    private Field findFlingRunnableField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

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
            Field declaredField = findFlingRunnableField();
            Field declaredField2 = findScrollerField();
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            // The runnable is unposted and the field nulled, so a later stopFling finds nothing
            // left to remove.
            Runnable runnable = (Runnable) declaredField.get(this);
            OverScroller overScroller = (OverScroller) declaredField2.get(this);
            if (runnable != null) {
                LogUtils.error("存在flingRunnable");
                appBarLayout.removeCallbacks(runnable);
                declaredField.set(this, null);
            }
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    public boolean getNoScroll() {
        return this.noScroll;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i, int i2, int[] iArr, int i3) {
        LogUtils.error("onNestedPreScroll:" + appBarLayout.getTotalScrollRange() + " ,dx:" + i + " ,dy:" + i2 + " ,type:" + i3);
        // A fling is now driving nested scroll, which onInterceptTouchEvent uses to start
        // blocking.
        if (i3 == TYPE_NON_TOUCH) {
            this.nonTouchScrolling = true;
        }
        if (!this.blockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, i, i2, iArr, i3);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        // Blocking starts only when a touch comes in during a non-touch scroll, and lasts until
        // onStopNestedScroll clears both flags.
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
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i, int i2, int i3, int i4, int i5) {
        LogUtils.error("onNestedScroll: target:" + view.getClass() + " ," + appBarLayout.getTotalScrollRange() + " ,dxConsumed:" + i + " ,dyConsumed:" + i2 + " ,type:" + i5);
        if (!this.blockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, appBarLayout, view, i, i2, i3, i4, i5);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, View view2, int i, int i2) {
        LogUtils.error("onStartNestedScroll");
        // The fling is stopped before the noScroll check, so even a refused nested scroll still
        // stops it.
        stopFling(appBarLayout);
        if (this.noScroll) {
            return false;
        }
        return super.onStartNestedScroll(coordinatorLayout, appBarLayout, view, view2, i, i2);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i) {
        LogUtils.error("onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, view, i);
        // Cleared after super so the next gesture starts unblocked.
        this.nonTouchScrolling = false;
        this.blockNestedScroll = false;
    }

    public void setNoScroll(boolean z) {
        this.noScroll = z;
    }
}
