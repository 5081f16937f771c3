/*
 * Draws a caption and a score ring straight onto the canvas with one Paint, whose style, width and
 * colour are reset before each draw call. Both setters clamp or default their input and then
 * invalidate, so onDraw repaints with the new values. onMeasure sizes the view to two caption
 * lines plus a 56dp ring.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A score ring: a caption on top, and below it a ring filled to the score (out of 100) with the
 * score in its middle.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float stroke;
    private int currentProgress;
    private String topText = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setCurrentProgress(int progress) {
        // Keeps the score within 0..100: 130 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setTopText(String text) {
        topText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used as given whatever the spec's mode, so wrap_content fills the available
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int ringSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        // At 12sp and density 2 the text is 24px, so the wanted height is 48 plus a 112px ring,
        // 160px, before resolveSize fits it to the spec.
        int height = (int) (paint.getTextSize() * 2) + ringSize;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float captionHeight = paint.getTextSize() * 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#666666"));
        canvas.drawText(topText, center, paint.getTextSize() * 1.3f, paint);
        // The diameter is the smaller of the width and the space under the caption, less one
        // stroke on each side. Width 300, height 160, caption 48 and stroke 6 give 112 - 12 = 100.
        float size = Math.min(getWidth(), getHeight() - captionHeight) - stroke * 2;
        ring.set(center - size / 2, captionHeight + stroke, center + size / 2, captionHeight + stroke + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3F7FFF"));
        // The sweep starts at 12 o'clock (-90°) and runs clockwise; a score of 25 sweeps 90°.
        canvas.drawArc(ring, -90, 360f * currentProgress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the digits are centred vertically in the ring.
        canvas.drawText(String.valueOf(currentProgress), center, ring.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
