/*
 * Draws a translucent black disc with a coloured arc running clockwise from the top, swept in
 * proportion to progress over maxProgress. Each setter stores its value and invalidates so the
 * next onDraw shows it; setProgress also hides the view at zero or below.
 */
package com.talmeza.wangshangcheshi.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 侧滑返回时跟随手指的圆形进度：灰色底圆上画出已拖动比例的圆环，拖到头即可返回
 */
public class SlopeProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private int ringColor = Color.WHITE;

    public SlopeProgress(Activity activity) {
        super(activity);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 有进度时显示，归零时隐藏
     */
    public void setProgress(int progress) {
        this.progress = progress;
        setVisibility(progress > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the shorter side, so on a non-square view the circle sits at the top-left.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ringColor);
        // The ring is centred on the oval's edge, so insetting by a full stroke keeps it inside
        // the disc.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // Progress is capped at max; e.g. 25 of 100 sweeps 90 degrees, from -90 (twelve o'clock)
        // to three o'clock.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
    }
}
