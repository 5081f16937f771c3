/*
 * Resizes a content view to the bottom edge of the window's visible frame whenever a global layout
 * pass changes that edge, so the view shrinks when the soft keyboard covers part of the window.
 * assistActivity creates an instance whose only reference is the registered listener.
 */
package com.talmeza.wangshangcheshi.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 处理键盘弹出时遮挡输入框的问题
 */
public class AndroidBug54971Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug54971Workaround(View contentView) {
        mChildOfContent = contentView;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent(computeUsableHeight());
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(View content) {
        new AndroidBug54971Workaround(content);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the bottom edge, not the height: with the keyboard's top at y 1120, the view is
        // set to 1120 pixels.
        return (r.bottom);
    }

    private void possiblyResizeChildOfContent(int currentHeight) {
        // requestLayout triggers another global layout, and this comparison stops the repeats; the
        // initial 0 makes the first pass apply.
        if (currentHeight != usableHeightPrevious) {
            frameLayoutParams.height = currentHeight; //键盘弹出时，将内容布局的高度设为当前可视高度
            mChildOfContent.requestLayout();
            usableHeightPrevious = currentHeight;
        }
    }

}
