/*
 * Draws a bar chart from a list set by setData, which copies the entries into its own list and
 * redraws. onDraw finds the largest value, splits the width into equal cells, and draws in each
 * cell a bar, the value as text above it and the label below.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar chart: one bar per value, its label below and the value above it. Bars are scaled to the
 * largest value.
 */
public class ChartView extends View {
    private final ArrayList<Histogram> data = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class Histogram {
        double value;
        String label;

        public Histogram(double value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#3F7FFF"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setData(ArrayList<Histogram> histograms) {
        data.clear();
        data.addAll(histograms);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        double max = 0;
        for (Histogram h : data) {
            max = Math.max(max, h.value);
        }
        // One text line is 1.5 times the text size; a line is reserved above the tallest bar and
        // another below the baseline for the texts.
        float line = textPaint.getTextSize() * 1.5f;
        float top = getPaddingTop() + line;
        float bottom = getHeight() - getPaddingBottom() - line;
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) data.size();
        for (int i = 0; i < data.size(); i++) {
            Histogram h = data.get(i);
            float center = getPaddingLeft() + cell * i + cell / 2;
            // Bar height is proportional to value/max: with values 2 and 4 and 200 px between top
            // and bottom, the bars rise 100 and 200 px. When max is 0 or less, every bar lies flat
            // on the baseline.
            float barTop = max <= 0 ? bottom : (float) (bottom - (bottom - top) * h.value / max);
            // Each bar is a third of its cell wide and centered in it.
            canvas.drawRect(center - cell / 6, barTop, center + cell / 6, bottom, barPaint);
            canvas.drawText(String.valueOf(h.value), center, barTop - line / 3, textPaint);
            if (h.label != null) {
                canvas.drawText(h.label, center, bottom + line * 0.8f, textPaint);
            }
        }
    }
}
