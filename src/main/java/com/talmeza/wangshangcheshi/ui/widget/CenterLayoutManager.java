/*
 * Smooth-scrolls a RecyclerView so the target item ends up centred, moving faster when the jump
 * spans more positions. scrollToCenter records the previous and new positions in static fields,
 * and CenterSmoothScroller reads them to set its speed.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Static, so all instances share them; a plain smoothScrollToPosition call reuses whatever
     * scrollToCenter last stored.
     */
    static int fromPosition, toPosition;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void scrollToCenter(RecyclerView recyclerView, RecyclerView.State state, int prePos, int pos) {
        fromPosition = prePos;
        toPosition = pos;
        smoothScrollToPosition(recyclerView, state, pos);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        private static float speedNumerator = 50;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Centre of the parent box minus centre of the item, ignoring snapPreference: box
            // 0..1000 and item 1200..1400 give 500 - 1300 = -800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: a 5-position jump at 480 dpi gives 50 / 5 / 480, about
            // 0.021, and a jump of 0 is treated as 1.
            return speedNumerator / Math.max(1, Math.abs(toPosition - fromPosition)) / displayMetrics.densityDpi;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }
    }

}
