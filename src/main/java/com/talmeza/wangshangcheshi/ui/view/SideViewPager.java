/*
 * A ViewPager that reports swipes past either end and whose touch handling can be switched off.
 * dispatchTouchEvent records the x position of each finger-down. onTouchEvent compares the lift-up
 * x with that position. When the drag exceeds criticalValue pixels toward a missing page on the
 * first or last page, it calls the listener. An IllegalArgumentException from the base touch
 * handling is caught and the event reported as unhandled.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SideViewPager extends ViewPager {

    private onSideListener sideListener;
    /**
     * Minimum horizontal drag, in pixels, that counts as an edge swipe.
     */
    private int criticalValue = 200;
    private int downX;
    private boolean scanScrollEnabled = true;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downX = (int) ev.getX();
        try {
            // With scrolling off the event is not passed on at all, so neither the pager nor its
            // pages see the touch.
            return scanScrollEnabled && super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            return super.onInterceptTouchEvent(ev);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A leftward drag on the last page reports the end; for example, down at 500 and up at
            // 250 is a 250 px drag, above the default 200. An adapter must be set.
            if (downX - ev.getX() > criticalValue && getCurrentItem() == getAdapter().getCount() - 1) {
                if (sideListener != null) {
                    sideListener.onEndReached();
                }
            }
            // A rightward drag on the first page reports the start; with a single page either
            // direction can fire.
            if (ev.getX() - downX > criticalValue && getCurrentItem() == 0) {
                if (sideListener != null) {
                    sideListener.onStartReached();
                }
            }
        }
        try {
            return scanScrollEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    public void setOnSideListener(onSideListener sideListener) {
        this.sideListener = sideListener;
    }

    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }

    public interface onSideListener {
        void onStartReached();

        void onEndReached();
    }
}
