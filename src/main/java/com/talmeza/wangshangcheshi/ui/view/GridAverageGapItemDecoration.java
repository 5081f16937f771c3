/*
 * Spaces the items of a GridLayoutManager grid so that every column gets the same total of left
 * and right offset, which keeps the columns equal in width. The outer sides get edge spacing and
 * the columns get the horizontal gap between them. Dp values are turned into pixels on the first
 * grid call and kept. A middle column's left offset is derived from the right offset of the item
 * handled just before it, held in lastOffsets, so the result assumes that the items of a row are
 * offset in position order.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAverageGapItemDecoration extends RecyclerView.ItemDecoration {


    private int horizontalGapPx = -1; //水平间距

    private int verticalGapPx = -1;  //垂直间距

    private int edgePx = -1; //边缘间距

    private int itemWidthPx = -1; //每个Item左右间距之和


    private float horizontalGapDp; //水平间距

    private float verticalGapDp;  //垂直间距

    private float edgeDp; //边缘间距

    private Rect lastOffsets = new Rect();


    public GridAverageGapItemDecoration(float horizontalGap, float verticalGap, float edgeSize) {
        horizontalGapDp = horizontalGap;
        verticalGapDp = verticalGap;
        edgeDp = edgeSize;
    }

    /**
     * Takes a 1-based index and reports whether it lies in the final row. Example with 7 items in
     * 3 columns: index 7 is a first-column item above 7 - 3 = 4, so true; index 6 is not above 7 -
     * 1 = 6, so false.
     */
    private boolean isLastRow(int indexParam, int spanCount, int itemCount) {
        int index = indexParam;

        if(((index % spanCount) == 1)) {
            //最后一行的第一个
            if(index > (itemCount - spanCount) && index <= itemCount)
                return true;
        }
        else {
            int lastEve = itemCount % spanCount;

            if(lastEve != 0) {
                if(index > (itemCount - lastEve)) {
                    return true;
                }
            }
            else {
                if(index > (itemCount - spanCount)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if(parent.getLayoutManager() instanceof  GridLayoutManager) {
            final int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            final int itemCount = parent.getAdapter().getItemCount(); //获得Item数目

            int childAdapterPosition = parent.getChildAdapterPosition(view); //获取view的索引值０～ｎ

            // Runs only while the pixel fields are still -1, so itemWidthPx keeps the span count
            // of that first call.
            if((horizontalGapPx < 0) || (verticalGapPx < 0)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();

                Display display = parent.getDisplay();

                display.getMetrics(displayMetrics);

                horizontalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalGapDp, displayMetrics);
                verticalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalGapDp, displayMetrics);
                edgePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeDp, displayMetrics);
                // Example with edge 16, gap 8 and 3 columns: (32 + 16) / 3 = 16, giving left/right
                // offsets of 16/0, 8/8 and 0/16, so each inner gap adds up to 8.
                itemWidthPx = ((edgePx * 2) + (horizontalGapPx * (spanCount - 1))) / spanCount;
            }

            //初始化设置
            outRect.top = verticalGapPx;
            outRect.bottom = 0;

            // Made 1-based so that % spanCount is 1 for the first column and 0 for the last. With
            // one column, every item takes the last-column branch, which yields edgePx on both
            // sides.
            childAdapterPosition = childAdapterPosition + 1;
            //计算左右间距
            if((childAdapterPosition % spanCount) == 1) {
                outRect.left = edgePx;
                outRect.right = itemWidthPx - outRect.left;
            }
            else if((childAdapterPosition % spanCount) == 0) {
                outRect.left = itemWidthPx  - edgePx;
                outRect.right = edgePx;
            }
            else {
                outRect.left  = horizontalGapPx - lastOffsets.right;
                outRect.right = itemWidthPx - outRect.left;
            }


            //计算上下间距
            if((childAdapterPosition - spanCount) <= 0) {
                //第一行
                outRect.top = 0;
            }
            else if(isLastRow(childAdapterPosition, spanCount, itemCount)) {
                //最后一行
            }
            else {
                //中间行
            }

            lastOffsets = new Rect(outRect);
        }
        else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
