/*
 * Pages a horizontal grid so a page's first item, a position that is a multiple of row*column,
 * lines up with the padded start. row and column default to 1, which pages item by item, and both
 * must be positive because their product is used as a divisor. findSnapView picks the on-screen
 * page start nearest the start edge, findTargetSnapPosition picks the page after a fling, and
 * calculateDistanceToFinalSnap gives the horizontal scroll to align it.
 */
package com.talmeza.wangshangcheshi.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分页对齐：横向网格每页row x column个条目，停下时整页对齐到列表左边
 */
public class GridPagerSnapHelper extends PagerSnapHelper {
    private int row = 1;
    private int column = 1;
    private OrientationHelper helper;

    /**
     * Returns this, so setRow(2).setColumn(4) chains and gives pages of 8 items.
     */
    public GridPagerSnapHelper setRow(int row) {
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = column;
        return this;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper h = getHelper(layoutManager);
        return new int[]{h.getDecoratedStart(targetView) - h.getStartAfterPadding(), 0};
    }

    /**
     * 离列表左边最近的一页的首个条目
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper h = getHelper(layoutManager);
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Skips items that don't start a page: with 2 rows and 4 columns only positions 0, 8,
            // 16 and so on are candidates. If no candidate is attached, null is returned.
            if (layoutManager.getPosition(child) % (row * column) != 0) {
                continue;
            }
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * 向左滑到下一页的首个条目，向右滑回到当前页的首个条目
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        OrientationHelper h = getHelper(layoutManager);
        int firstVisible = RecyclerView.NO_POSITION;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // Takes the lowest position whose end is still past the padded start, which is the
            // first item at least partly visible; child order is not assumed to match position
            // order.
            if (h.getDecoratedEnd(child) > h.getStartAfterPadding()
                    && (firstVisible == RecyclerView.NO_POSITION || position < firstVisible)) {
                firstVisible = position;
            }
        }
        if (firstVisible == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = row * column;
        // Rounds down to the page start and adds one page for positive velocityX: pageSize 8,
        // first visible 13 and velocity 500 give 13/8*8 = 8, then 16.
        int target = firstVisible / pageSize * pageSize + (velocityX > 0 ? pageSize : 0);
        // Clamped to the last page's start: with 20 items and pageSize 8, (20-1)/8*8 = 16.
        return Math.min(target, (layoutManager.getItemCount() - 1) / pageSize * pageSize);
    }
}
