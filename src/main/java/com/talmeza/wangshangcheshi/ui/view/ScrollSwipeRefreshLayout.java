/*
 * A SwipeRefreshLayout whose pull-to-refresh can be gated by a ViewGroup supplied from outside
 * rather than by its direct child. Refresh is only allowed while that ViewGroup is scrolled to its
 * top.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }
    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //用于判断是否可以向上滚动的子控件
    private ViewGroup viewGroup;

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
    * 重写canChildScrollUp，设置了viewGroup时根据它的getScrollY()判断是否可以向上滚动
    */
    @Override
    public boolean canChildScrollUp() {
        if (viewGroup != null) {
            // A positive scroll offset means content sits above the visible area, so the pull goes
            // to that view; at 0 a refresh may start.
            return viewGroup.getScrollY() > 0;
        } else {
            return super.canChildScrollUp();
        }
    }

}
