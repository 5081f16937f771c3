/*
 * Draws a vertical strip of 27 index labels, "#" then A to Z, each in a cell of equal height, and
 * reports the label under the finger to a listener while the strip is pressed or dragged.
 * onMeasure sets the cell height, and onDraw centres each label in its cell. onTouchEvent maps the
 * touch y to a cell through handleTouch, which calls the listener only when the cell changes.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talmeza.wangshangcheshi.utils.UIUtils;

public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * View height divided by the 27 labels, set in onMeasure and used by both handleTouch and
     * onDraw.
     */
    private float cellHeight;
    private int viewWidth;
    private int currentIndex;
    /**
     * Cell last reported during the current gesture; -1 means none, so the first touch always
     * reports.
     */
    private int lastIndex = -1;
    private OnLetterUpdateListener letterListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#6f6f6f"));
        paint.setTextSize(UIUtils.dp2px(10.0F));
    }

    /**
     * Maps y to a cell by truncating y / cellHeight: in a 540 px view each cell is 20 px, so y =
     * 45 gives 2, which is "B". Cells outside 0..26 from dragging past the bottom or well above
     * the top are kept in currentIndex but not reported, and a y just above the top truncates to 0
     * and reports "#".
     */
    private void handleTouch(MotionEvent ev, int lastIndex) {
        float y = ev.getY();
        int pos = (int) (y / cellHeight);
        currentIndex = pos;
        if (pos != lastIndex) {
            if (pos >= 0 && pos < LETTERS.length) {
                String letter = LETTERS[pos];
                if (letterListener != null) {
                    letterListener.onLetterUpdated(letter);
                }
            }
        }
    }

    public OnLetterUpdateListener getOnLetterUpdateListener() {
        return letterListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            float textWidth = paint.measureText(letter);
            // x centres the text horizontally; the baseline y is half a cell plus half the glyph
            // bounds height, offset by i cells, so each label sits centred in its own cell.
            float x = viewWidth * 0.5f - textWidth * 0.5f;

            Rect bounds = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            int textHeight = bounds.height();
            float y = cellHeight * 0.5f + textHeight * 0.5f + i * cellHeight;
            paint.setTextSize(UIUtils.dp2px(10.0F));

            canvas.drawText(letter, x, y, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        cellHeight = viewHeight * 1.0f / LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            handleTouch(event, lastIndex);
            // Storing the cell after each event means that dragging within one cell calls the
            // listener only once.
            lastIndex = currentIndex;
            break;
        case MotionEvent.ACTION_MOVE:
            handleTouch(event, lastIndex);
            lastIndex = currentIndex;
            break;
        case MotionEvent.ACTION_UP:
            // Resetting on release makes the next press report its letter again, even in the same
            // cell.
            lastIndex = -1;
            break;
        default:
            break;
        }
        invalidate();

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.letterListener = listener;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdated(String letter);
    }
}
