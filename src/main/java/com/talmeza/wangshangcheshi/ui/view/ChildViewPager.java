/*
 * A ViewPager meant to sit inside another scrolling parent. It blocks the parent from intercepting
 * drags while it can still page, and hands the gesture back at its first or last page. A tap with
 * no movement is reported to an OnSingleTouchListener.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ChildViewPager extends ViewPager {
    //按下点和当前点的坐标
    PointF startPoint = new PointF();
    PointF currentPoint = new PointF();

    OnSingleTouchListener l;



    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //响应点击事件
    public void notifySingleTouch() {
        if (this.l != null) {
            this.l.onSingleTouch();
        }
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // If the superclass throws IllegalArgumentException while intercepting, the event is
            // simply not intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** 这个方法比较关键。
    当点击在子ViewPager上时，只要手指落在子ViewPager上，就禁止掉父容器的事件拦截，从而导致子ViewPager总是处于活跃状态，在上面无论怎么拖动都不会产生页面的切换，直到手指抬起或者拖动到父容器的边界，父容器才会再处于活跃状态。
    坐标中点落在哪个ViewPager上，onTouchEvent方法才会触发。所以两个ViewPager不会冲突。
    */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // currentPoint is updated on every event, so on ACTION_UP it holds the release position to
        // compare with the down position.
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPoint.x = event.getX();
            startPoint.y = event.getY();
            //请求父View不要拦截touch事件。
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The order matters. With an empty adapter getCurrentItem() is 0 and count - 1 is -1, so
        // the empty case must be checked before the first-page case, or an empty pager would
        // release the parent. getAdapter() must be non-null on a move.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getCurrentItem() == getAdapter().getCount() - 1) {
            //允许父View拦截touch事件，滑动到子ViewPager最后一页时，继续滑动即可由父容器接管。
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getAdapter().getCount() == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getCurrentItem() == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only an exactly unchanged position counts as a tap. It returns true without passing
            // the up event to the superclass.
            if (startPoint.x == currentPoint.x && startPoint.y == currentPoint.y) {//判断是否单点，如果是就回调点击事件
                this.notifySingleTouch();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
    public void setOnSingleTouchListener(OnSingleTouchListener l) {
        this.l = l;
    }
    public ChildViewPager(Context context) {
        super(context);

    }
}
