/*
 * Draws group headers for a RecyclerView whose rows are grouped by an id that the callback
 * supplies for each adapter position. getItemOffsets reserves a sectionHeight gap above the first
 * row of each group. onDraw paints the header background and title into that gap beneath the rows.
 * onDrawOver paints a header pinned to the top of the list, which is pushed upward as the last row
 * of its group scrolls away. Rows whose group id is "-1" get no header.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NameBean;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.List;

/**
 * RecyclerView分组
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "SectionDecoration";

    /**
     * Source of the group id and title for each adapter position; offsets and both drawing passes
     * depend on it.
     */
    private DecorationCallback callback;

    private TextPaint textPaint;

    private Paint.FontMetrics fontMetrics;

    private Paint bgPaint;

    private int sectionHeight;

    private int sectionPadding;

    /**
     * Stored by reference and indexed by adapter position in getItemOffsets, so it must hold an
     * entry for every position the adapter shows.
     */
    private List<NameBean> items;

    /**
     * Regular 13dp text in color_333333 on a white background; both the header height and the
     * title inset come from base16dp.
     */
    public SectionDecoration(List<NameBean> items,Context context, DecorationCallback decorationCallback) {
        Resources res = context.getResources();
        this.items = items;
        this.callback = decorationCallback;
        bgPaint = new Paint();
        bgPaint.setColor(res.getColor(R.color.white));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UIUtils.dp2px(13));
        textPaint.setColor(res.getColor(R.color.color_333333));
        textPaint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = new Paint.FontMetrics();
        sectionHeight = res.getDimensionPixelSize(R.dimen.base16dp);
        sectionPadding = res.getDimensionPixelSize(R.dimen.base16dp);
    }

    /**
     * Differs from the other constructor only in the text: a caller-supplied color, 12dp size and
     * fake bold.
     */
    public SectionDecoration(int color, List<NameBean> items,Context context, DecorationCallback decorationCallback) {
        Resources res = context.getResources();

        this.items = items;
        this.callback = decorationCallback;
        bgPaint = new Paint();
        bgPaint.setColor(res.getColor(R.color.white));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UIUtils.dp2px(12));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = new Paint.FontMetrics();
        sectionHeight = res.getDimensionPixelSize(R.dimen.base16dp);
        sectionPadding = res.getDimensionPixelSize(R.dimen.base16dp);
    }

    /**
     * A row starts a group when it is the first row or when its id differs from the previous row's
     * id. For example, ids A, A, B start groups at positions 0 and 2. The ids are compared with
     * equals, so they must not be null.
     */
    private boolean isGroupStart(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String prevGroupId = callback.getGroupId(pos - 1);
            String groupId = callback.getGroupId(pos);
            return !prevGroupId.equals(groupId);
        }
    }

    /**
     * 此方法作用是在RecycleView的可视区域中给予每个item一定的偏移量用于绘制
     * 我们绘制的title需要一定的高度，所以我们要在OffsetRect（）方法里面给予其与其高度相等的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        String TAG = "getItemOffsets：" + position;
        // Rows in group "-1" keep whatever offset the base call set, so no header gap is added
        // above them.
        if (callback.getGroupId(position).equals("-1")) {
            return;
        }
        // Only a group's first row gets the gap, and an empty name on that row's NameBean cancels
        // it, so a group without a title takes no extra space.
        if (position == 0 || isGroupStart(position)) {
            outRect.top = sectionHeight;
            if ("".equals(items.get(position).getName())) {
                outRect.top = 0;
            }
        } else {
            outRect.top = 0;
        }
    }

    /**
     * 在item下层绘制分组背景和标题
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int paddingLeft = parent.getPaddingLeft();
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Reaching a row in group "-1", or a row with an empty title, ends this pass for all
        // children after it.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (callback.getGroupId(position).equals("-1")) {
                return;
            }

            String textLine = callback.getTitle(position).toUpperCase();
            if ("".equals(textLine)) {
                c.drawRect(paddingLeft, child.getTop(), paddingRight, child.getTop(), bgPaint);
                return;
            }
            // The title baseline sits on the child's top edge at the parent's left padding, inside
            // the gap that getItemOffsets reserved.
            if (position == 0 || isGroupStart(position)) {
                float top = child.getTop() - sectionHeight;
                float bottom = child.getTop();

                c.drawRect(paddingLeft, top - sectionHeight, paddingRight, bottom, bgPaint);
                c.drawText(textLine, paddingLeft, bottom, textPaint);
            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int paddingLeft = parent.getPaddingLeft();
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final float textHeight = textPaint.getTextSize();
        final float descent = fontMetrics.descent;

        // Starts at "-1" and then holds the previous child's id, so within the visible children
        // only the first row of each group draws a pinned header.
        String prevGroupId = "-1";//group的id
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            String groupId = callback.getGroupId(position);
            boolean sameGroup = groupId.equals(prevGroupId);
            prevGroupId = groupId;

            if (groupId.equals("-1")) {
                continue;
            }

            if (sameGroup)
                continue;

            String textLine = callback.getTitle(position).toUpperCase();
            if (TextUtils.isEmpty(textLine)) continue;

            // The header's bottom rests at sectionHeight unless the row is lower down. With
            // sectionHeight 48, a row top of -20 gives 48 (pinned), while a row top of 100 gives
            // 100 (drawn in the row's own gap).
            int viewBottom = view.getBottom() ;
            float textY = Math.max(sectionHeight, view.getTop());
            // When this row is the last of its group and its bottom has risen above the resting
            // line, the header follows that bottom upward. With bottom 30 and sectionHeight 48,
            // the header spans -18 to 30, so the next group appears to push it out.
            if (position + 1 < itemCount) {
                String nextGroupId = callback.getGroupId(position + 1);
                if (!groupId.equals(nextGroupId) && viewBottom < textY) {
                    textY = viewBottom;
                }
            }

            // The title is inset by sectionPadding and its baseline lifted by sectionPadding/3
            // (integer division); with 48 px padding that lift is 16 px.
            c.drawRect(paddingLeft, textY - sectionHeight, paddingRight, textY, bgPaint);
            c.drawText(textLine, paddingLeft + sectionPadding, textY - sectionPadding/3, textPaint);
        }
    }

    /**
     * Titles are upper-cased and ids compared with equals, so neither method may return null for a
     * position on screen.
     */
    public interface DecorationCallback {
        String getGroupId(int position);

        String getTitle(int position);
    }

}
