/*
 * Gives each item half the space on every side, so neighbours end up a full space apart and the
 * list edges get half.
 */
package com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap around every item.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses integer division: space 10 gives 5 per side and 10 between items, while space 9
        // gives 4 per side and only 8 between.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
