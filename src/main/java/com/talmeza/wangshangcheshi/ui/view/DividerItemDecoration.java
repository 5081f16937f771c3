package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Draws dividers between items. In vertical mode a line is drawn only inside a suspension group,
 * so group boundaries get no line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    protected Drawable divider;
    private int orientation;
    private int dividerSize;
    /**
     * Set only by the three-argument constructor.
     */
    private List<? extends ISuspensionInterface> suspensionDatas;
    private int offset = 0;

    public DividerItemDecoration(Context context, int orientation, List<? extends ISuspensionInterface> datas) {
        suspensionDatas = datas;
        divider = new ColorDrawable(context.getResources().getColor(R.color.gray_background));
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.base1dp);
        setOrientation(orientation);
    }

    public DividerItemDecoration(Context context, int orientation) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.gray_background));
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.base1dp);
        setOrientation(orientation);
    }

    public int getOffset() {
        return offset;
    }

    public DividerItemDecoration setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The line starts just past the child's right margin and spans the parent's padded
            // height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical lines are inset 30 px from both sides of the list.
        final int left = 30;
        final int right = parent.getWidth() - 30;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // A negative layout position, such as NO_POSITION, has no data entry to check.
            if (position <= -1) {
                continue;
            }
            // The first item never gets a line. The last item never does either, because position
            // must be below size - 1 to read the next tag.
            if (position == 0)
                continue;
            else if (position < (suspensionDatas.size() - 1)) {
                // A line is drawn when the current tag is null or the next item has the same tag,
                // so no line appears where a new group starts.
                if (suspensionDatas.get(position).getSuspensionTag() == null
                        || suspensionDatas.get(position + 1).getSuspensionTag().equals(suspensionDatas.get(position).getSuspensionTag())) {
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    /**
     * Space is reserved under or beside every item, including those where no line is drawn.
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Only the LinearLayout orientation constants are accepted.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
