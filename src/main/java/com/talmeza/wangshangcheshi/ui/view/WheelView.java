/*
 * A vertical ScrollView over one LinearLayout of equal-height TextView rows: offset blank rows,
 * then the items, then offset blank rows again, so that the first and last item can reach the
 * middle slot. Scroll position maps to the selection by rounding scrollY to whole rows. highlight
 * recolours the rows from that selection, dispatchDraw draws the middle slot's edges, and on
 * release settle waits for any fling to end before it snaps and notifies. setOffset and
 * setTextSize take effect only at the next setItems, and setSeletion clamps against the current
 * item count.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling picker that shows 2 * offset + 1 rows and snaps the middle row to the selection.
 * The listener gets the selected index plus the offset (the row index including the blank rows
 * above) and the item.
 */
public class WheelView extends ScrollView {
    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int offset = 1;
    private int textSize = 16;
    /**
     * Zero until setItems runs; the scroll and draw code skip their row maths while it is zero.
     */
    private int rowHeight;
    /**
     * Index into items, not into rows, which has offset blank rows first.
     */
    private int selectedIndex;
    private boolean lineVisible = true;
    /**
     * The scroll position at the last check, which settle compares against to tell whether a fling
     * has stopped.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        rows.removeAllViews();
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        for (String item : items) {
            rows.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        // Row height is 2.5 times the text size: 16sp becomes 40sp, which is 80px at a scaled
        // density of 2.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2.5f, getResources().getDisplayMetrics());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The rows were made with WRAP_CONTENT params, so their heights are overwritten in
            // place here.
            rows.getChildAt(i).getLayoutParams().height = rowHeight;
        }
        // Needs layout params already set, so the view must be in a parent. With offset 1 and 80px
        // rows the wheel is 240px tall, three rows.
        getLayoutParams().height = rowHeight * (offset * 2 + 1);
        setLayoutParams(getLayoutParams());
        highlight();
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Blank rows above and below the items; set before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    public void setSeletion(final int index) {
        selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
        // Posted so the scroll happens after the pending layout has given the new rows their
        // height.
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling down index rows puts that item in the middle slot, because offset
                // blank rows precede it: index 3 with 80px rows scrolls to 240.
                scrollTo(0, selectedIndex * rowHeight);
                highlight();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Guards the division below before setItems has run; with no items the clamp yields 0.
        if (rowHeight > 0) {
            // Rounds to the nearest row: scrollY 130 with 80px rows is 1.625, so item 2.
            selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round(t / (float) rowHeight)));
            highlight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // A fling may still be running after the finger lifts, so settle checks again every
            // 50ms.
            postDelayed(settle, 50);
        }
        return handled;
    }

    /**
     * Once the scroll stops, snaps to the middle row and reports it.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Still moving, so the new position is kept and checked again later.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Snaps the chosen item exactly into the middle slot.
            smoothScrollTo(0, selectedIndex * rowHeight);
            if (onWheelViewListener != null && !items.isEmpty()) {
                onWheelViewListener.onSelected(selectedIndex + offset, items.get(selectedIndex));
            }
        }
    };

    private void highlight() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineVisible && rowHeight > 0) {
            // The lines are in content coordinates, so scrollY is added. At scrollY 240, offset 1
            // and 80px rows they fall at 320 and 400, the edges of the middle slot.
            float top = getScrollY() + rowHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
        }
    }
}
