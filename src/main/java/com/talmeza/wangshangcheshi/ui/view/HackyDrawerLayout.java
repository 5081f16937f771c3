/*
 * Tracks the last disallow-intercept request passed through it. While that request is set, events
 * with more than one pointer are dispatched with interception allowed again, and the request is
 * restored afterwards.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class HackyDrawerLayout extends DrawerLayout {

    private boolean interceptDisallowed = false;

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The restore keeps the child's request in force for the events that follow.
        if((ev.getPointerCount() > 1 &&  interceptDisallowed)) {
            requestDisallowInterceptTouchEvent(false);
            boolean b = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return b;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recording the flag here also catches the false and the true that dispatchTouchEvent sets
        // around its call.
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
