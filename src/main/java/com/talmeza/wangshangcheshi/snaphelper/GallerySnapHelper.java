/*
 * Snaps a horizontal RecyclerView so that one item's left edge lines up with the list's padded
 * start. findSnapView picks the item, and calculateDistanceToFinalSnap returns the scroll needed
 * to move its edge there. Both share one horizontal OrientationHelper, which is rebuilt when the
 * layout manager changes.
 */
package com.talmeza.wangshangcheshi.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式对齐：横向列表停下时，把露出一半以上的第一张卡片对齐到列表左边
 */
public class GallerySnapHelper extends LinearSnapHelper {
    private OrientationHelper helper;

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper h = getHelper(layoutManager);
        // For example, a view starting at 150 with 16 start padding gives dx 134; dy is always 0.
        return new int[]{h.getDecoratedStart(targetView) - h.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        OrientationHelper h = getHelper(layoutManager);
        // The first item is kept while its end lies at least half its decorated width past the
        // start: width 300 ending 160 past keeps it, ending 140 past moves to the next item. The
        // last item is always kept, since no next one exists.
        if (h.getDecoratedEnd(child) - h.getStartAfterPadding() >= h.getDecoratedMeasurement(child) / 2
                || first == manager.getItemCount() - 1) {
            return child;
        }
        return manager.findViewByPosition(first + 1);
    }
}
