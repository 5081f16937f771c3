/*
 * A ScrollView that only takes over a touch gesture when the gesture is mainly vertical, so
 * horizontal drags keep reaching the child views.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewWithWebView extends ScrollView {
    private GestureDetector gestureDetector;
    View.OnTouchListener touchListener;
    public ScrollViewWithWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception needs both the ScrollView's own decision and the detector reporting a
        // scroll whose vertical distance is larger than the horizontal one.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    //Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceX 30 and distanceY 10 gives false, so the gesture stays with
            // the child.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
