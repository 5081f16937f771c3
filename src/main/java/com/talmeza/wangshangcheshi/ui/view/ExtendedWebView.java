/*
 * Lets a WebView share horizontal swipes with a scrolling container two levels up. The container
 * is blocked from intercepting touches while the page can still scroll sideways, and the gesture
 * is handed back once horizontal scrolling hits an edge.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;

public class ExtendedWebView extends WebView {

    /**
     * WebView的边界状态
     */
    private boolean atEdge = false;

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedX is true when a horizontal scroll reached its limit, and the next ACTION_MOVE in
        // onTouchEvent reads it.
        atEdge = clampedX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = MotionEventCompat.getPointerCount(event);
        // With one finger, a down blocks the container, a move releases it only at a horizontal
        // edge, and any other action releases it. With more fingers, the container stays blocked.
        if (pointerCount == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    atEdge = false;
                    // 让外层父容器不再拦截触摸事件
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 横向滚动到边界时交还给父容器处理
                    getParent().getParent().requestDisallowInterceptTouchEvent(!atEdge);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
