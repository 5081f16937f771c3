/*
 * Draws the drawable's bitmap clipped to a circle, on top of a slightly larger border circle that
 * carries a soft shadow. onMeasure stores the size minus the border on each side in viewWidth and
 * viewHeight. onDraw reloads the bitmap from the current drawable, scales it to the canvas and
 * places both circles from viewWidth.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    //绘制边框
    private Paint borderPaint;
    //绘制内容图像
    private Paint bitmapPaint;
    //着色器
    private BitmapShader shader;
    //边框宽度
    private int borderWidth = 0;
    //内容部分宽度
    private int viewWidth;
    //内容部分高度
    private int viewHeight;
    private Bitmap bitmap;

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void loadBitmap() {
        // The drawable must be a BitmapDrawable or null, since any other type fails this cast.
        // With no drawable, the previously loaded bitmap is kept.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
    }

    /**
     * For example, an EXACTLY height of 100 px measures as 102.
     */
    private int measureHeight(int measureSpec, int measureSpec2) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // Outside EXACTLY mode, the height from the previous measure is reused, which is 0 on the
        // first pass. Two pixels are added in every case.
        if (mode != View.MeasureSpec.EXACTLY) {
            size = this.viewHeight;
        }
        return size + 2;
    }

    private int measureWidth(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // Outside EXACTLY mode, the width stored by the previous pass is reused, which is 0 on the
        // first pass.
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        return this.viewWidth;
    }

    //设置画笔
    private void initPaints() {
        //抗锯齿的画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        //设置边框颜色
        setBorderColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        // A software layer is set so that the shadow layer on the border paint is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
        // The shadow has a 6 px blur radius, is offset 1 px downward, and is light grey.
        borderPaint.setShadowLayer(6.0f, 0.0f, 1.0f, 0xFFCCCCCC);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        loadBitmap();
        if (bitmap == null) {
            return;
        }
        // The bitmap is scaled to the whole canvas on each draw, and the shader draws it from the
        // canvas origin, so each circle shows the part of the image beneath it.
        Bitmap bitmap = Bitmap.createScaledBitmap(this.bitmap, canvas.getWidth(), canvas.getHeight(), false);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        // Both circles are centred at i + borderWidth on both axes, using the width only. For
        // example, width 100 and borderWidth 5 give viewWidth 90 and i 45: the centre is (50, 50),
        // the border radius 46 and the image radius 41, leaving a 5 px ring.
        int i = viewWidth / 2;
        //边框的绘制
        canvas.drawCircle(i + borderWidth, i + borderWidth, (i + borderWidth) - 4.0f, borderPaint);
        //图片绘制
        canvas.drawCircle(i + borderWidth, i + borderWidth, i - 4.0f, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // These exclude the border on both sides; onDraw reads viewWidth to size the circles.
        viewWidth = measureWidth - (borderWidth * 2);
        viewHeight = measureHeight - (borderWidth * 2);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setBorderColor(int borderColor) {
        Paint paint = borderPaint;
        if (paint != null) {
            paint.setColor(borderColor);
        }
        invalidate();
    }

    /**
     * Only invalidates, so viewWidth keeps the old border until the next measure pass.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }
}
