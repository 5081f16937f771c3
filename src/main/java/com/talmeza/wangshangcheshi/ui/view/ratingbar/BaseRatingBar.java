/*
 * Draws five stars, each a grey star and then an orange copy clipped to the filled fraction, so a
 * rating of 2.5 fills half of the third star. setRating clamps every value into 0..5. Touch input
 * goes through setRating as well, rounded up to half stars. Measuring uses a 16dp star with 1.25
 * star-widths per cell; drawing splits the actual width into five equal cells.
 */
package com.talmeza.wangshangcheshi.ui.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars showing a rating from 0 to 5 (fractions fill part of a star). Touching the
 * stars rates up to the touch in half stars.
 */
public class BaseRatingBar extends View {
    /**
     * Star count used by measuring, cell width, clamping and drawing.
     */
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * 16dp converted to pixels for the current display.
     */
    private final float defaultSize;
    /**
     * Only setRating writes this, so it stays within 0..5.
     */
    private float rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    public void setRating(float rating) {
        // Example: 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: 16dp is 32px, giving width 32 * 5 * 1.25 = 200 and height 32, plus
        // padding, then adjusted by the parent's measure spec.
        int width = (int) (defaultSize * STARS * 1.25f) + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        // Each star gets one fifth of the width inside the padding.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        // A star spans 80% of its cell, but never more than the height inside the padding.
        float size = Math.min(cell * 0.8f, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            buildStar(cx, cy, size / 2);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(star, paint);
            // Fraction of star i to fill: for rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left part of the star's bounding square, of width size * fill.
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting at -90 degrees so the first point is at the
            // top. Even points lie on the outer radius and odd points on 0.45 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches and does not consume them.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Stops the parent from intercepting while the finger is down or moving, so a scroll
            // does not steal the drag; the parent is released on lift.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            // Rounds up to half stars. Example: cell 40px, touch at x = 50 gives 50 / 40 * 2 =
            // 2.5, ceil 3, so 1.5 stars. Touches past either end are clamped to 0 or 5 by
            // setRating.
            setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / cellWidth() * 2) / 2);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
