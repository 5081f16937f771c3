/*
 * Makes a ViewPager take the height of one chosen page. setViewForPosition records each page's
 * view, resetHeight picks which one counts and requests layout, and onMeasure sizes the pager to
 * that view.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager as tall as its current page: pages register their views by position, and
 * resetHeight(position) re-measures that page.
 */
public class AutoHeightViewPager extends ViewPager {
    private final Map<Integer, View> pageViews = new HashMap<>();
    /**
     * Position whose view drives the height; it stays 0 until resetHeight is called.
     */
    private int current;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for the position, the pager measures as a plain ViewPager.
        View page = pageViews.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its natural height, which then becomes an
            // EXACTLY spec for the pager.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
