/*
 * Remembers the view that last started a nested scroll with the app bar, and on each new touch
 * down on the bar halts that view's scrolling before the default bar handling runs.
 * onStartNestedScroll records the target and onInterceptTouchEvent reads it.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar behavior that stops the list's fling when the bar is touched, so the bar does not
 * jump back while the user drags it.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Replaced at every nested scroll start and kept after the scroll ends; while still null
     * neither type check matches, so nothing is stopped.
     */
    private View scrollTarget;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        scrollTarget = target;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // RecyclerView also implements the nested child interface, so it is tested first and
            // gets stopScroll, which halts its fling directly; other children only have their
            // non-touch nested scroll stopped.
            if (scrollTarget instanceof RecyclerView) {
                ((RecyclerView) scrollTarget).stopScroll();
            } else if (scrollTarget instanceof NestedScrollingChild2) {
                ((NestedScrollingChild2) scrollTarget).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
