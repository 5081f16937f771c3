/*
 * Adds spacing around RecyclerView items and paints a divider drawable into that spacing, for
 * linear and grid layouts in either orientation. getItemOffsets runs for each item. It checks the
 * layout manager and records in mIsLinear and mOrientation whether it is a plain linear manager
 * and which way it scrolls. It then asks the isFirst/isLast helpers where the item sits and sizes
 * its gaps from that. onDrawOver reads those same two fields to pick drawLinear or the two grid
 * painters, which call the same helpers to decide which strips to paint. Two flags add dividers on
 * the outer edges, and without them the last row or column gets no trailing gap.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "ItemDecoration";

    /**
     * These equal the values LinearLayoutManager.getOrientation returns, so mOrientation is
     * compared with them directly.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * Turns on outer dividers at the left and right (for a horizontal list, at the first and last
     * item), and keeps the trailing gap after the last column.
     */
    private boolean mDrawSideEdges = false;

    /**
     * Turns on outer dividers at the top and bottom (for a vertical list, above the first and
     * below the last item), and keeps the gap under the last row.
     */
    private boolean mDrawTopBottomEdges = false;

    /**
     * When true, item offsets are still applied but onDrawOver paints nothing, leaving plain gaps.
     */
    private boolean mSkipDraw = false;

    /**
     * Rewritten on every getItemOffsets call: true for a LinearLayoutManager that is not a
     * GridLayoutManager. When false, the helpers cast the manager to GridLayoutManager.
     */
    private boolean mIsLinear = true;

    /**
     * Copied from the layout manager in getItemOffsets; onDrawOver and the helpers read whatever
     * the last offset pass stored.
     */
    private int mOrientation = VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;

    /**
     * Thickness of horizontal strips, the ones between rows; mDividerWidth below is the thickness
     * of vertical strips between columns.
     */
    private final int mDividerHeight;

    private final int mDividerWidth;

    private int mSpacing;

    /**
     * Takes the divider from the theme's listDivider attribute.
     */
    public ItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable was already taken out of it.
        a.recycle();
        // A drawable with no intrinsic size reports -1 here, so the divider's own dimensions
        // decide every gap this decoration makes.
        mDividerHeight = mDivider.getIntrinsicHeight();
        mDividerWidth = mDivider.getIntrinsicWidth();
    }

    public ItemDecoration(Context context, @DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
        mDividerHeight = mDivider.getIntrinsicHeight();
        mDividerWidth = mDivider.getIntrinsicWidth();
    }

    /**
     * Add Divider
     *
     * @param context       context
     * @param ColorInt      divider color
     * @param dividerWidth  divider width
     * @param dividerHeight divider height
     */
    public ItemDecoration(Context context, @ColorInt int ColorInt, @Dimension float dividerWidth, @Dimension float dividerHeight) {
        // A ColorDrawable fills whatever bounds it gets, so strip size comes only from the two dp
        // values.
        mDivider = new ColorDrawable(ColorInt);
        // The cast truncates: 0.5 dp at density 3.0 gives 1.5 px, stored as 1.
        mDividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth,
                context.getResources().getDisplayMetrics());  //dp转化为px
        mDividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight,
                context.getResources().getDisplayMetrics());
    }

    /**
     * GridViewHorizontal
     */
    private void drawGridHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin + mDividerWidth;
            //不绘制最后一列的竖直分割线
            if (i == parent.getChildCount() - 1 && !mDrawSideEdges) {
                right = right - mDividerWidth;
            }
            //绘制最起始的竖直分割线
            if (isFirstColumn(parent, lp.getViewLayoutPosition(), spanCount) && mDrawSideEdges) {
                left = left - mDividerWidth;
            }
            int top;
            int bottom;
            // With top/bottom edges, first-row cells get an extra strip above them; bottom is top
            // minus the height, so the bounds span from top - height to top.
            if (mDrawTopBottomEdges){//绘制最顶部的水平分割线
                if (isFirstRow(parent, lp.getViewLayoutPosition(), spanCount)) {
                    top = child.getTop() - lp.topMargin;
                    bottom = top - mDividerHeight;
                    mDivider.setBounds(left, bottom, right, bottom + mDividerHeight);
                    mDivider.draw(canvas);
                }
            }else{
                // Without top/bottom edges, cells in the last row have no gap below, so their
                // strip is skipped.
                int childCount1 = parent.getAdapter().getItemCount();
                if (isLastGroup(parent, lp.getViewLayoutPosition(), spanCount, childCount1)) {
                    continue;
                }
            }
            // The strip sits in the gap right under the cell's bottom margin, one divider height
            // tall.
            top = child.getBottom() + lp.bottomMargin;
            bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * LinearLayoutManger
     */
    private void drawLinear(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // Needs the adapter's item count to spot the last item, so nothing is drawn without an
        // adapter.
        if(parent.getAdapter()== null)
            return;
        int childCount1 = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //竖向LinearLayout
            if (mOrientation == VERTICAL) {
                //竖向linearlayout不需要考虑列
                int left = child.getLeft() - lp.leftMargin;
                int right = child.getRight() + lp.rightMargin;

                int top;
                int bottom;
                // For a vertical list, isFirstRow is true only at position 0, so at most one strip
                // goes above the list.
                if (mDrawTopBottomEdges){//绘制最顶部的水平分割线
                    if (isFirstRow(parent, lp.getViewLayoutPosition(), spanCount)) {
                        top = child.getTop() - lp.topMargin;
                        bottom = top - mDividerHeight;
                        mDivider.setBounds(left, bottom, right, bottom + mDividerHeight);
                        mDivider.draw(canvas);
                    }
                }else{
                    // For a vertical list, isLastGroup is true only for the last adapter position,
                    // which then gets no strip below.
                    if (isLastGroup(parent, lp.getViewLayoutPosition(), spanCount, childCount1)) {
                        continue;
                    }
                }
                top = child.getBottom() + lp.bottomMargin;
                bottom = top + mDividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            } else {
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                int left;
                int right;
                // For a horizontal list, isFirstColumn is position 0 and isLastSpan is the last
                // adapter position, mirroring the vertical case on the left and right.
                if (mDrawSideEdges) {//绘制最左侧的竖直分割线
                    if (isFirstColumn(parent, lp.getViewLayoutPosition(), spanCount)) {
                        left = child.getLeft() - lp.leftMargin;
                        right = left - mDividerWidth;
                        mDivider.setBounds(right, top, right + mDividerWidth, bottom);
                        mDivider.draw(canvas);
                    }
                }else{
                    if (isLastSpan(parent, lp.getViewLayoutPosition(), spanCount, childCount1)) {
                        continue;
                    }
                }
                //横向linearlayout不需要考虑行
                left = child.getRight() + lp.rightMargin;
                right = left + mDividerWidth;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }

        // The frame strips run the full padded height or width of the parent, whatever the
        // children's extent, and they match the side or top/bottom offsets the items were given.
        int parentTop,parentBottom,parentLeft,parentRight;
        if (mOrientation == VERTICAL) {
            if (mDrawSideEdges) {
                parentTop = parent.getPaddingTop();
                parentBottom = parent.getHeight() - parent.getPaddingBottom();

                parentLeft = parent.getPaddingLeft();
                parentRight = parentLeft + mDividerWidth;
                mDivider.setBounds(parentLeft, parentTop, parentRight, parentBottom);
                mDivider.draw(canvas);

                parentRight = parent.getWidth() - parent.getPaddingRight();
                parentLeft  = parentRight - mDividerWidth;
                mDivider.setBounds(parentLeft, parentTop, parentLeft + mDividerWidth, parentBottom);
                mDivider.draw(canvas);
            }
        }else if (mOrientation == HORIZONTAL){
            if(mDrawTopBottomEdges){
                parentLeft = parent.getPaddingLeft();
                parentRight = parent.getWidth() - parent.getPaddingRight();

                parentTop = parent.getPaddingTop();
                parentBottom = parentTop + mDividerHeight;
                mDivider.setBounds(parentLeft, parentTop, parentRight, parentBottom);
                mDivider.draw(canvas);

                parentBottom = parent.getHeight() - parent.getPaddingBottom();
                parentTop = parentBottom - mDividerHeight;
                mDivider.setBounds(parentLeft, parentTop, parentRight, parentTop + mDividerHeight);
                mDivider.draw(canvas);
            }
        }
    }

    /**
     * GridView
     */
    private void drawGridVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            int left;
            int right;
            // With side edges, first-column cells also get a strip in the outer gap to their left.
            if (mDrawSideEdges){
                //绘制最起始的竖直分割线
                if (isFirstColumn(parent, lp.getViewLayoutPosition(), spanCount)) {
                    left = child.getLeft() - lp.leftMargin;
                    right = left - mDividerWidth;
                    mDivider.setBounds(right, top, right + mDividerWidth, bottom);
                    mDivider.draw(canvas);
                }
            }else{
                int childCount1 = parent.getAdapter().getItemCount();
                // Without side edges, the last column has no right gap, so nothing is drawn there.
                if (isLastSpan(parent, lp.getViewLayoutPosition(), spanCount, childCount1)) {
                    continue;
                }
            }
            left = child.getRight() + lp.rightMargin;
            right = left + mDividerWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * 判断是不是第一列
     *
     * @param parent           RecyclerView
     * @param pos              position
     * @param spanCount        spanCount
     * @return true or false
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
        if (!mIsLinear) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            // With 3 spans all of size 1, position 4 has span index 1 and group index 1.
            int i = spanSizeLookup.getSpanIndex(pos, spanCount);
            if (mOrientation == VERTICAL) {
                if (i == 0) {
                    return true;
                }
                return false;
            } else {
                int g = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
                if (g == 0) {
                    return true;
                }
                return false;
            }
        }else{
            if (mOrientation == VERTICAL) {
                return true;
            }else{
                if (pos == 0) {
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

    /**
     * 判断是不是第一行
     *
     * @param parent           RecyclerView
     * @param pos              position
     * @param spanCount        spanCount
     * @return true or false
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        if (!mIsLinear) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            int i = spanSizeLookup.getSpanIndex(pos, spanCount);
            if (mOrientation == VERTICAL) {
                int g = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
                if (g == 0) {
                    return true;
                }
                return false;
            } else {
                if (i == 0) {
                    return true;
                }
                return false;
            }
        }else{
            if (mOrientation == VERTICAL) {
                if (pos == 0) {
                    return true;
                }else{
                    return false;
                }
            }else{
                return true;
            }
        }
    }

    /**
     * 获取不同layoutmanager对应视图的列数，非网格布局返回-1
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是不是最后一列
     *
     * @param pos        position
     * @param spanCount  spanCount
     * @param childCount childCount
     * @return true or false
     */
    private boolean isLastSpan(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (!mIsLinear) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            int i = spanSizeLookup.getSpanIndex(pos, spanCount);
            if (mOrientation == VERTICAL) {
                if (i == spanCount - 1 || spanCount == spanSizeLookup.getSpanSize(pos) || pos == childCount - 1) {
                    return true;
                }
                return false;
            } else {
                int g = spanSizeLookup.getSpanGroupIndex(childCount - 1, spanCount);
                int c = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
                if (c == g) {
                    return true;
                }
                return false;
            }
        }else{
            if (mOrientation == VERTICAL) {
                return true;
            }else{
                if (pos == childCount - 1) {
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

    /**
     * 判断是不是最后一行
     *
     * @param pos        position
     * @param spanCount  spanCount
     * @param childCount childCount
     * @return true or false
     */
    private boolean isLastGroup(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (!mIsLinear) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            int i = spanSizeLookup.getSpanIndex(pos, spanCount);
            if (mOrientation == VERTICAL) {
                int footerSpanCount = spanCount;
                int actualChildCount = childCount;

                int footerSize =
                        spanSizeLookup.getSpanIndex(actualChildCount - 1, footerSpanCount) != footerSpanCount - 1 ?
                                spanSizeLookup.getSpanSize(actualChildCount - 1) :
                                spanCount;
                int g = spanSizeLookup.getSpanGroupIndex(actualChildCount - 1, spanCount);
                int c = spanSizeLookup.getSpanGroupIndex(pos, spanCount);

                if (c == g) {
                    return true;
                }
                return false;
            } else {
                if (i == spanCount - 1 || spanCount == spanSizeLookup.getSpanSize(pos) || pos == childCount - 1) {
                    return true;
                }
                return false;
            }
        }else{
            if (mOrientation == VERTICAL) {
                if (pos == childCount - 1) {
                    return true;
                }else{
                    return false;
                }
            }else{
                return true;
            }
        }
    }

    // 设置item的偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both pass; any other manager throws.
        if (lm instanceof LinearLayoutManager) {
            mIsLinear = lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager);
        } else {
            throw new IllegalStateException("The LayoutManager must be LinearLayoutManager or it's subclass!!!");
        }
        if (mIsLinear) {
            mOrientation = ((LinearLayoutManager) lm).getOrientation();
        } else {
            mOrientation = lm instanceof GridLayoutManager ?
                    ((GridLayoutManager) lm).getOrientation() :
                    ((StaggeredGridLayoutManager) lm).getOrientation();
        }
        int column = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = lp.getViewLayoutPosition();

        // All four position tests are worked out up front, though each branch below uses only some
        // of them.
        boolean isLastGroup = isLastGroup(parent, pos, column, childCount);
        boolean isLastSpan = isLastSpan(parent, pos, column, childCount);
        boolean isFirstRow = isFirstRow(parent, pos, column);
        boolean isFirstColumn = isFirstColumn(parent, pos, column);
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        if (mIsLinear) {
            if (mOrientation == VERTICAL) {//竖向linearlayout
                // A vertical list gets a bottom gap under every item. It drops the gap under the
                // last item unless top/bottom edges are on, and adds one above the first item when
                // they are. Side gaps are kept only with side edges.
                right = left = mDividerWidth;
                bottom = mDividerHeight;
                if (isLastGroup && !mDrawTopBottomEdges)
                    bottom = 0;
                if(isFirstRow && mDrawTopBottomEdges)
                    top = bottom;
                if (!mDrawSideEdges)
                    left = right = 0;
            } else if (mOrientation == HORIZONTAL) {//横向linearlayout
                // A horizontal list is the same case turned sideways: right gaps after each item,
                // an optional left gap before the first, and top/bottom gaps only with that flag.
                top = bottom = mDividerHeight;
                right = mDividerWidth;
                if (isLastSpan && !mDrawSideEdges)
                    right = 0;
                if(isFirstColumn && mDrawSideEdges)
                    left = right;
                if (!mDrawTopBottomEdges)
                    top = bottom = 0;
            }
        } else{
            final GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager)lm).getSpanSizeLookup();
            final int spanIndex = lookup.getSpanIndex(pos, column);  //获取某项在哪列显示
            // The last span the item covers: span index 1 with span size 2 gives 2.
            final int spanEndIndex = spanIndex -1 + lookup.getSpanSize(pos);
            if (mOrientation == VERTICAL) {
                if (mDrawSideEdges) {
                    // The divider width is split so that every cell loses the same total width.
                    // With 3 columns and a width of 30, spans 0, 1 and 2 get left/right gaps of
                    // 30/10, 20/20 and 10/30, which gives 30 between neighbours and 30 at each
                    // edge. Integer division can leave uneven widths a pixel off.
                    left = ((column - spanIndex) * mDividerWidth) / column;
                    right = ((spanEndIndex + 1) * mDividerWidth) / column;
                }else{
                    // Without edges the split is the same idea with no outer gap. With 3 columns
                    // and a width of 30, spans 0, 1 and 2 get 0/20, 10/10 and 20/0: gaps between
                    // neighbours still add up to 30, and each cell gives up 20.
                    left = (spanIndex * mDividerWidth) / column;
                    right = ((column - spanEndIndex - 1) * mDividerWidth) / column;
                }
                // With top/bottom edges every row gets a bottom gap and row 0 also a top gap;
                // without them only the last row loses its bottom gap.
                if (mDrawTopBottomEdges){
                    bottom = mDividerHeight;
                    if (lookup.getSpanGroupIndex(pos, column) == 0)
                        top = mDividerHeight;
                }else{
                    if (isLastGroup)
                        bottom = 0;
                    else
                        bottom = mDividerHeight;
                    top = 0;
                }
            }else if (mOrientation == HORIZONTAL){
                // A horizontal grid applies the same span split to top and bottom, using the
                // divider height.
                if (mDrawTopBottomEdges) {
                    top = ((column - spanIndex) * mDividerHeight) / column;
                    bottom = ((spanEndIndex + 1) * mDividerHeight) / column;
                }else{
                    top = (spanIndex * mDividerHeight) / column;
                    bottom = ((column - spanEndIndex - 1) * mDividerHeight) / column;
                }
                // Each column gets a right gap. With side edges the first column also gets a left
                // gap; without them the last column loses its right gap.
                right = mDividerWidth;
                if (mDrawSideEdges){
                    if (isFirstColumn)
                        left = mDividerWidth;
                }else{
                    if (isLastSpan)
                        right = 0;
                }

            }
        }

        outRect.set(left, top, right, bottom);
    }

    public boolean isDrawSideEdges() {
        return mDrawSideEdges;
    }

    /**
     * Offsets only pick up a change when RecyclerView next computes them, for example after
     * invalidateItemDecorations().
     */
    public void setDrawSideEdges(boolean drawSideEdges) {
        mDrawSideEdges = drawSideEdges;
    }

    public boolean isDrawTopBottomEdges() {
        return mDrawTopBottomEdges;
    }

    public void setDrawTopBottomEdges(boolean drawTopBottomEdges) {
        mDrawTopBottomEdges = drawTopBottomEdges;
    }

    public boolean isSkipDraw() {
        return mSkipDraw;
    }

    public void setSkipDraw(boolean skipDraw) {
        mSkipDraw = skipDraw;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSkipDraw)
            return;
        if (mIsLinear) {
            drawLinear(c, parent);
        } else {
            // A grid needs both passes: strips between rows, then strips between columns.
            drawGridHorizontal(c, parent);
            drawGridVertical(c, parent);
        }
    }
}
