/*
 * A two-thumb range bar that maps thumb pixel positions linearly onto minValue..maxValue. The
 * constructor reads styled attributes by index, then initBitmaps scales both thumbs and adds to
 * the label height. onMeasure, through measureWidth, derives trackLength, minX and maxX and places
 * the thumbs, either at the track ends or at the percentages stored by setOnSlideLocation. onDraw
 * recomputes lineY from the height and draws the ticks, the selected range, the outer track
 * segments and the thumbs. Touch events drag or jump a thumb and report values through
 * onRangeListener; lineY from the last draw is shared with hit testing.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talmeza.wangshangcheshi.R;

public class DoubleSlideSeekBar extends View {
    private Bitmap leftThumb;
    private Bitmap rightThumb;
    private int thumbWidth;
    private int thumbHeight;

    private Paint linePaint;
    private Paint bitmapPaint;
    private Paint labelPaint;
    private Paint tickPaint;

    /**
     * leftX最小值minX；
     * rightX最大值maxX；
     */
    private int leftX;
    private int rightX;
    private int minX = 0;
    /**
     * minX and maxX are the pixel centres of the thumbs at the two track ends. They keep these
     * defaults until measureWidth first runs.
     */
    private int maxX = 400 + 0;

    /**
     * leftValue最小值minValue；
     * rightValue最大值maxValue；
     */
    private float leftValue;
    private float rightValue;
    private int maxValue = 100;
    private int minValue = 0;

    /**
     * trackLength is the pixel distance from minX to maxX. It is the divisor in pixelToValue and
     * in tick placement.
     */
    private int trackLength = 400;
    private int thumbTop;
    /**
     * Set on every onDraw and used by touch hit testing, so touches before the first draw compare
     * against 0.
     */
    private int lineY;

    /**
     * 滑块是否被拖动
     */
    public boolean leftDragging;
    public boolean rightDragging;

    /**
     * changed = true说明leftValue、rightValue发生改变，false时为确定后的值
     */
    public boolean changed = true;

    /**
     * 定义的属性resource，color
     */
    private int rangeColor = 0xFF0000FF;
    private int trackColor = 0xFF0000FF;
    private int tickColor = 0xFF0000FF;
    private int tickTextColor = 0xFF0000FF;
    private int labelColor;

    /**
     * 定义的属性padding，text，Size
     */
    private int paddingLeft = 0;
    private int paddingRight = 0;
    /**
     * Starts at 0 and is increased in initBitmaps; it contributes to the measured height.
     */
    private int labelHeight = 0;
    private int paddingBottom = 0;

    private int labelTextSize;
    private int tickLength = 20;
    private int lineWidth;
    private int tickTextSize = 20;

    /**
     * 刻度数目，单位，显示状态
     */
    private int tickCount = 20;
    private String leftLabel = " ";
    private String unit = " ";
    private boolean showTicks;

    /**
     * 位图的Height，Width
     */
    private int bitmapHeight;
    private int bitmapWidth;

    /**
     * valueMode标记是否已通过setOnSlideLocation按百分比设置滑块位置
     */
    private boolean valueMode;
    /**
     * rightPercent and leftPercent are percentages of trackLength set through setOnSlideLocation
     * and reapplied on each measure pass while valueMode is on.
     */
    private int rightPercent;
    private int leftPercent;
    private onRangeListener rangeListener;

    /**
     * @param pixelX 当前isDragging进行onTouch操作的位置信息（leftX、rightX）
     * @return pixelX对应的数值
     */
    private float pixelToValue(float pixelX) {
        // The arithmetic is in floats because pixelX is a float. For example, minX 40, trackLength
        // 420, a range of 0–100 and pixelX 145 give 105 × 100 / 420 = 25.
        return (pixelX - minX) * (maxValue - minValue) / trackLength + minValue;
    }

    /**
     * @param heightMeasureSpec 测量控件的高度即bitmapHeight + labelHeight + paddingBottom
     */
    private int measureHeight(int heightMeasureSpec) {
        int specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The content height is the thumb plus the label area, paddingBottom and a 10 px margin.
        // EXACTLY mode grows the spec size to at least that; any other mode caps the content
        // height by the spec size.
        int realHeight = (specModeHeight == MeasureSpec.EXACTLY) ? Math.max(specSizeHeight, bitmapHeight + labelHeight + paddingBottom + 10) :
                Math.min(specSizeHeight, bitmapHeight + labelHeight + paddingBottom + 10);

        return realHeight;
    }

    /**
     * @param widthMeasureSpec 测量控件的宽度即paddingLeft + paddingRight + bitmapWidth * 2
     */
    private int measureWidth(int widthMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The content width is both paddings plus two thumb widths, and it uses the same
        // EXACTLY-versus-other rule as the height.
        int realWidth = (specModeWidth == MeasureSpec.EXACTLY) ?
                Math.max(specSizeWidth, paddingLeft + paddingRight + bitmapWidth * 2) :
                Math.min(specSizeWidth, paddingLeft + paddingRight + bitmapWidth * 2);
        // One thumb width is taken off so half a thumb fits beyond each end. For example, width
        // 500 with paddings of 20 and bitmapWidth 40 gives trackLength 420, minX 40 and maxX 460.
        trackLength = realWidth - paddingLeft - paddingRight - bitmapWidth;
        maxX = paddingLeft + trackLength + bitmapWidth / 2;
        minX = paddingLeft + bitmapWidth / 2;

        // Every measure pass repositions both thumbs, so a dragged position is replaced by the
        // ends or by the stored percentages.
        if (!valueMode) {
            rightX = maxX;
            leftX = minX;
        } else {
            // Percentages scale the whole track. With trackLength 460, 50% puts leftX at
            // minX + 230.
            leftX = minX + trackLength * leftPercent / 100;
            // rightX is counted back from maxX. For example, rightPercent 80 with trackLength 420
            // puts it 84 px left of maxX.
            rightX = maxX - trackLength * (100 - rightPercent) / 100;
        }
        return realWidth;
    }

    /**
     * 加载BitmapResource或mipmap图片来替换thumb，操作它们的宽高来设置thumbView。
     */
    private void initBitmaps() {
        // When no thumb attribute was given, the launcher icon is used instead.
        if (leftThumb == null) {
            leftThumb = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        }
        if (rightThumb == null) {
            rightThumb = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        }

        bitmapHeight = leftThumb.getHeight();
        bitmapWidth = leftThumb.getWidth();
        /*
        Matrix的postScale方法主要用于缩放，参数表示“经过这次操作后，x、y上缩放的比例，注意了，是缩放的比例，不是缩放的大小”
         */
        Matrix matrix = new Matrix();
        // The factors scale the source image to thumbWidth by thumbHeight. For example, a 96 px
        // wide source with thumbWidth 60 scales by 0.625.
        matrix.postScale((float) thumbWidth / bitmapWidth, (float) thumbHeight / bitmapHeight);
        /*
        Bitmap.createBitmap(Bitmap source, int x, int y, int width,int height, Matrix m, boolean filter);
        x, y	生成的新的位图的坐标原点是相对于原位图的
        width, height	生成的新的位图的宽高是相对于原位图的，也就新位图要从原始位图中截取
        Matrix m	对原始图像做一次变换
        */
        leftThumb = Bitmap.createBitmap(leftThumb, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        rightThumb = Bitmap.createBitmap(rightThumb, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        // The sizes are re-read after scaling, so measuring and drawing use the scaled thumb size.
        bitmapHeight = leftThumb.getHeight();
        bitmapWidth = leftThumb.getWidth();

        // minX and maxX still hold their field defaults here; measureWidth replaces the positions
        // once measuring happens.
        leftX = minX;
        rightX = maxX;

        leftValue = minValue;
        rightValue = maxValue;

        // With ticks, the label area grows by the larger of the label text or the tick plus its
        // text. For example, label 30 with tick 20 and tick text 20 adds 40.
        if (showTicks) {
            labelHeight += Math.max(labelTextSize, tickLength + tickTextSize);
        } else {
            labelHeight += labelTextSize;
        }
    }

    /**
     * Called on each accepted move and on each track tap, so the listener can fire many times
     * during a drag.
     */
    private void updateValues() {
        leftValue = pixelToValue(leftX);
        rightValue = pixelToValue(rightX);
        if (rangeListener != null) {
            rangeListener.onRangeChanged(leftValue, rightValue);
        }
    }

    public int dpToPx(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 is 22.5, which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface onRangeListener {
        void onRangeChanged(float leftValue, float rightValue);
    }

    /**
     * 画刻度的实现
     */
    protected void drawTicks(Canvas canvas) {
        if (tickPaint == null) {
            tickPaint = new Paint();
        }
        tickPaint.setStrokeWidth(1);
        tickPaint.setTextSize(tickTextSize);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setAntiAlias(true);

        // The step is integer division of the range by tickCount. For example, 0–100 with 20 ticks
        // steps by 5 and draws 21 marks.
        for (int i = minValue; i <= maxValue; i += (maxValue - minValue) / tickCount) {
            // For example, trackLength 420 and i = 25 over a range of 100 put the tick 105 px
            // right of minX.
            int xPixel = minX + (trackLength * i) / (maxValue - minValue);
            int yTopPixel = lineY - tickLength;
            tickPaint.setColor(tickColor);
            canvas.drawLine(xPixel, lineY, xPixel, yTopPixel, tickPaint);
            // Text is omitted at the literal values 0 and 100, which are the ends of the default
            // range. The marks themselves are still drawn there.
            if (i != 100 & i != 0) {
                tickPaint.setColor(tickTextColor);
                // Each label is centred on its tick and sits 8 dp above the tick's top.
                canvas.drawText(String.valueOf(i) + unit, xPixel, yTopPixel - dpToPx(getContext(), 8), tickPaint);
            }
        }
    }

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);

        // Only attributes present in the XML are visited; absent ones keep their field
        // initializers.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // The case numbers are raw indices into R.styleable.DoubleSlideSeekBar, so they depend
            // on the order of that styleable's entries.
            switch (attr) {
                case 3:
                    rightThumb = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));
                    break;
                case 4:
                    leftThumb = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));
                    break;
                case 5:
                    thumbHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 20));
                    break;
                case 6:
                    thumbWidth = (int) ta.getDimension(attr, dpToPx(getContext(), 20));
                    break;
                case 7:
                    rangeColor = ta.getColor(attr, 0xFF000000);
                    break;
                case 8:
                    lineWidth = (int) ta.getDimension(attr, dpToPx(getContext(), 10));
                    break;
                case 9:
                    trackColor = ta.getColor(attr, 0xFFFFFF00);
                    break;
                case 0:
                    maxValue = ta.getInteger(attr, 100);
                    break;
                case 15:
                    minValue = ta.getInteger(attr, 100);
                    break;
                case 10:
                    tickColor = ta.getColor(attr, 0xFF0000FF);
                    break;
                case 1:
                    tickCount = ta.getInt(attr, 10);
                    break;
                case 11:
                    tickLength = (int) ta.getDimension(attr, dpToPx(getContext(), 10));
                    break;
                case 12:
                    tickTextColor = ta.getColor(attr, 0xFF0000FF);
                    break;
                case 13:
                    tickTextSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 14:
                    unit = ta.getString(attr);
                    break;
                case 2:
                    showTicks = ta.getBoolean(attr, false);
                    break;
                case 16:
                    labelColor = ta.getColor(attr, 0xFF0000FF);
                    break;
                case 18:
                    leftLabel = ta.getString(attr);
                    break;
                case 17:
                    labelTextSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        ta.recycle();
        // This has to run after the loop, because it needs the thumb sizes, tick sizes and label
        // sizes read above.
        initBitmaps();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The parent is told not to intercept for every event, so a scrolling container does not
        // take over horizontal drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track centre sits half a thumb height above the bottom padding, so the thumbs rest
        // on the padding line.
        lineY = getHeight() - paddingBottom - bitmapHeight / 2;
        thumbTop = lineY - bitmapHeight / 2 - 10;

        if (showTicks) {
            drawTicks(canvas);
        }

        if (linePaint == null) {
            linePaint = new Paint();
        }
        linePaint.setAntiAlias(true);

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(rangeColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The range between the thumbs uses rangeColor. The two outer segments are drawn next in
        // trackColor, with the same width and round caps.
        canvas.drawLine(leftX, lineY, rightX, lineY, linePaint);

        linePaint.setColor(trackColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(minX, lineY, leftX, lineY, linePaint);
        canvas.drawLine(rightX, lineY, maxX, lineY, linePaint);

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        // Each thumb bitmap is centred on its x position and on lineY.
        canvas.drawBitmap(leftThumb, leftX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);
        canvas.drawBitmap(rightThumb, rightX - bitmapWidth / 2, lineY - bitmapHeight / 2, bitmapPaint);

        if (labelPaint == null) {
            labelPaint = new Paint();
        }
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first because it also sets minX, maxX and the thumb positions.
        int realWidth = measureWidth(widthMeasureSpec);
        int realHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * 实现滑动拖动功能：
     * <p>
     * onActionDown：若点中滑块则标记拖动（leftDragging/rightDragging），若点中线上空白处则将对应滑块移到该位置；
     * onActionMove：若被dragging，则根据当前的位置进行X-pixel改变，数值刷新；
     * onActionUp：清除dragging标记，若数值发生改变则回调（leftValue/rightValue）；
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super's return value is ignored. Returning true always keeps the whole gesture on this
        // view.
        super.onTouchEvent(event);
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (leftDragging) {
                    // A move is accepted only between half a thumb left of minX and half a thumb
                    // left of the right thumb, then clamped to minX. For example, with bitmapWidth
                    // 40 and rightX 300 the left thumb stops at 280. A move outside that window is
                    // ignored rather than clamped.
                    if (eventX <= rightX - bitmapWidth / 2 && eventX >= minX - bitmapWidth / 2) {
                        leftX = (int) eventX;
                        if (leftX < minX) {
                            leftX = minX;
                        }
                        changed = true;
                        updateValues();
                        postInvalidate(); //刷新上边的x值
                    }
                } else if (rightDragging) {
                    // This mirrors the left thumb: at least half a thumb right of leftX, at most
                    // half a thumb past maxX, then clamped to maxX.
                    if (eventX >= leftX + bitmapWidth / 2 && eventX <= maxX + bitmapWidth / 2) {
                        rightX = (int) eventX;
                        if (rightX > maxX) {
                            rightX = maxX;
                        }
                        changed = true;
                        updateValues();
                        postInvalidate(); //刷新上边的x值
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting ends any drag. If a drag changed the values, they are reported once and
                // changed is reset so a later tap does not repeat the report.
                leftDragging = rightDragging = false;
                if (changed && rangeListener != null) {
                    changed = false;
                    rangeListener.onRangeChanged(leftValue, rightValue);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A thumb is hit within half its width and height of its centre. When both thumbs
                // overlap the touch, the left thumb wins.
                boolean hitY = Math.abs(eventY - lineY) < (bitmapHeight / 2);
                boolean hitLeftX = Math.abs(eventX - leftX) < (bitmapWidth / 2);
                boolean hitRightX = Math.abs(eventX - rightX) < (bitmapWidth / 2);
                if (hitY && hitLeftX) {
                    leftDragging = true;
                } else if (hitY && hitRightX) {
                    rightDragging = true;
                } else if (eventX >= minX && eventX <= leftX - bitmapWidth / 2 && hitY) {
                    leftX = (int) eventX;
                    changed = false;
                    updateValues();
                    postInvalidate();
                } else if (eventX <= maxX && eventX >= rightX + bitmapWidth / 2 && hitY) {
                    rightX = (int) eventX;
                    changed = false;
                    updateValues();
                    postInvalidate();
                }
                break;
            }
        }
        return true;
    }

    public void setOnRangeListener(final onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    public void setOnSlideLocation(int leftPercent, int rightPercent) {
        // valueMode makes later measure passes keep these percentages instead of resetting the
        // thumbs to the ends.
        valueMode = true;
        this.leftPercent = leftPercent;
        this.rightPercent = rightPercent;

        // Before the first measure, minX 0, maxX 400 and trackLength 400 are used. For example, 25
        // and 75 give leftX 100 and rightX 300 until measureWidth recomputes them.
        leftX = minX + trackLength * leftPercent / 100;
        rightX = maxX - trackLength * (100 - rightPercent) / 100;
        leftValue = pixelToValue(leftX);
        rightValue = pixelToValue(rightX);

        if (rangeListener != null) {
            // Unlike updateValues, this passes the raw percentages to the listener, not the values
            // derived from pixels.
            rangeListener.onRangeChanged(leftPercent, rightPercent);
        }
        postInvalidate();
    }
}
