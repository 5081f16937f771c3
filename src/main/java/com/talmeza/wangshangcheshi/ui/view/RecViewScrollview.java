/*
 * A ScrollView that takes a touch gesture over from its children once the finger has moved
 * vertically more than the system touch slop, and passes each scroll change to an optional
 * listener. Raw screen coordinates are used, so the check is not affected by the view's own
 * scrolling.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecViewScrollview extends ScrollView {
    /**
     * Distance in pixels a finger may move before it counts as a drag; each constructor sets it
     * from ViewConfiguration.
     */
    private int touchSlop = 0;
    private int downX = 0;
    private int downY = 0;


    public RecViewScrollview(Context se) {
        super(se);
        touchSlop = ViewConfiguration.get(se).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN records the start point and passes the event on, so children still get the press. A
        // MOVE whose vertical distance from that point exceeds touchSlop is intercepted: with a
        // slop of 8, a move from y 300 to 305 is left to super, while 310 is taken. Horizontal
        // movement is never checked.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getRawY();
                if (Math.abs(currentY - downY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private  ScrollViewListener scrollListener = null;
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener receives the new and previous scroll offsets after ScrollView has handled
        // the change; with no listener set, nothing else happens.
        if(scrollListener!= null ){
            scrollListener.onScrolled(this,x,y,oldx,oldy);

        }

    }
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolled(RecViewScrollview scrollView, int x, int y, int oldx, int oldy);
    }

    public RecViewScrollview(Context se, AttributeSet attrs) {
        super(se, attrs);
        touchSlop = ViewConfiguration.get(se).getScaledTouchSlop();
    }

    public RecViewScrollview(Context se, AttributeSet attrs, int defStyle) {
        super(se, attrs, defStyle);
        touchSlop = ViewConfiguration.get(se).getScaledTouchSlop();
    }
}
