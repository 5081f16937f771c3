/*
 * Group titles come from the data list, not from the views. tagAt reads a row's tag. startsGroup
 * compares that tag with the row before. getItemOffsets opens a gap of titleHeight above each
 * group's first row, onDraw paints the title into that gap, and onDrawOver paints the title of the
 * first visible child on top of the rows as a floating header. Adapter positions must index the
 * same list that is passed in.
 */
package com.talmeza.wangshangcheshi.ui.view.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a title bar above the first row of each group (rows whose suspension tags differ from the
 * row before) and keeps the current group's title floating at the top of the list; the next
 * group's title pushes it up. Row positions index the data list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by adapter position; replaced by setData.
     */
    private List<? extends ISuspensionInterface> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * Pixel height of every title bar; 24dp by default, while setTitleHeight takes pixels.
     */
    private int titleHeight;
    private int titleBackgroundColor = Color.parseColor("#FFEFEFF4");
    private int titleTextColor = Color.parseColor("#FF666666");
    /**
     * Left inset of the title text, 12dp.
     */
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setData(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setTitleBackgroundColor(int color) {
        titleBackgroundColor = color;
        return this;
    }

    /**
     * The size goes straight to the paint, so it is in pixels.
     */
    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    private String tagAt(int position) {
        // A null list or an out-of-range position yields no tag. This covers -1 for a view no
        // longer bound to an adapter position.
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        ISuspensionInterface item = datas.get(position);
        // An item that does not show suspension counts as untagged, so it never starts a group and
        // cannot float a title.
        return item != null && item.isShowSuspension() ? item.getSuspensionTag() : null;
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        if (tag == null) {
            return false;
        }
        // Example tags A, A, B start groups at positions 0 and 2. A tagged row after an untagged
        // row also starts a group, because equals(null) is false.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top edge gets space, and only for the first row of a group.
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The title's bottom edge sits at the row's top minus its top margin, filling the
                // gap reserved by getItemOffsets.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        // An untagged first visible row gets no floating title.
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        // The push-up effect. When the next row starts another group and the first row's bottom
        // rises above the title's bottom, the title follows that bottom. Example: padding 0, title
        // 48px, first bottom 30px, so top = -18 and the title slides off.
        if (next != null && !next.equals(tag) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        paint.setColor(titleBackgroundColor);
        c.drawRect(left, top, right, top + titleHeight, paint);
        paint.setColor(titleTextColor);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // Baseline centred vertically: top + titleHeight / 2 + text height / 2. For a 48px bar and
        // 20px-high text it lands 34px below top.
        c.drawText(tag, left + textPadding, top + titleHeight / 2f + bounds.height() / 2f, paint);
    }
}
