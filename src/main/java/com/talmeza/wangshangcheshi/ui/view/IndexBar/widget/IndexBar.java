/*
 * Draws its letters in equal-height cells stacked in the padded height and maps a touch's y
 * coordinate to the cell under it. The bar keeps two lists. rowLetters holds one entry per list
 * row, and shown is rebuilt by updateShown from either the deduplicated row letters or the fixed
 * alphabet. Pressing a letter, or dragging onto a new one, selects it, redraws the bar, updates
 * the hint view and notifies the listener. Lifting or cancelling hides the hint and ends the
 * gesture.
 */
package com.talmeza.wangshangcheshi.ui.view.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters. Touching a letter reports it to the listener and shows it in
 * the hint view. The letters given hold one entry per list row, so a row position selects its
 * letter; the bar shows each letter once. Unless the real index is asked for, the bar shows the
 * whole "#A..Z" alphabet.
 */
public class IndexBar extends View {
    private static final String[] ALPHABET = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Indexed by list row and read by setSelectedPosition; may hold repeats and nulls.
     */
    private final List<String> rowLetters = new ArrayList<>();
    /**
     * The letters actually drawn and touched. The listener's index refers to this list, not to
     * rowLetters.
     */
    private final List<String> shown = new ArrayList<>();
    private boolean needRealIndex;
    private String selected;
    private TextView hintTextView;
    private onIndexPressedListener mOnIndexPressedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Fills shown with the alphabet so the bar has letters to draw before any are set.
        updateShown();
    }

    public IndexBar setIndexLetters(List<String> letters) {
        rowLetters.clear();
        if (letters != null) {
            rowLetters.addAll(letters);
        }
        updateShown();
        return this;
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /**
     * Highlights the letter of the list row at this position.
     */
    public IndexBar setSelectedPosition(int position) {
        if (position >= 0 && position < rowLetters.size()) {
            selected = rowLetters.get(position);
        }
        return this;
    }

    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateShown();
    }

    public void setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    private void updateShown() {
        shown.clear();
        if (needRealIndex) {
            for (String letter : rowLetters) {
                // Keeps first-seen order and skips nulls: rows ["A", "A", "B"] show as ["A", "B"].
                if (letter != null && !shown.contains(letter)) {
                    shown.add(letter);
                }
            }
        } else {
            for (String letter : ALPHABET) {
                shown.add(letter);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown.isEmpty()) {
            return;
        }
        // 540 px of padded height and 27 letters give 20 px cells.
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) shown.size();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this offset puts the middle of the text at the centre of the
        // cell.
        float baseline = cell / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < shown.size(); i++) {
            String letter = shown.get(i);
            // Compares by text, so any drawn letter equal to selected is highlighted.
            paint.setColor(letter.equals(selected) ? Color.parseColor("#3F7FFF") : Color.parseColor("#666666"));
            canvas.drawText(letter, x, getPaddingTop() + cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (shown.isEmpty()) {
                    return true;
                }
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) shown.size();
                // With 20 px cells and top padding 0, a touch at y = 105 falls in cell 5, the "E"
                // of the alphabet.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Clamped so drags above or below the bar report the first or last letter.
                index = Math.max(0, Math.min(shown.size() - 1, index));
                String letter = shown.get(index);
                // A drag reports only when it reaches a different letter; a press always reports,
                // even on the letter already selected.
                if (!letter.equals(selected) || event.getAction() == MotionEvent.ACTION_DOWN) {
                    selected = letter;
                    if (hintTextView != null) {
                        hintTextView.setText(letter);
                        hintTextView.setVisibility(VISIBLE);
                    }
                    if (mOnIndexPressedListener != null) {
                        mOnIndexPressedListener.onIndexPressed(index, letter);
                    }
                    invalidate();
                }
                // Returning true for the press keeps the move, up and cancel events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The hint stays visible for the whole gesture and is hidden only when it ends.
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
