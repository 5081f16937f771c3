/*
 * Fills the text's glyphs with a two-color gradient that moves sideways. Each size change rebuilds
 * the paint with 19dp text, a typeface from the app's assets, and a repeating horizontal gradient
 * one view width wide. After that, each onDraw shifts the gradient by a tenth of the width and
 * schedules another redraw 300 ms later, so the view keeps animating itself.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.utils.UIUtils;

public class ShadeView extends AppCompatTextView {
    private int offset;
    private Matrix matrix;
    private LinearGradient gradient;
    private Typeface typeface;

    public ShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPaint() {
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(UIUtils.dp2px(19));
        typeface = Typeface.createFromAsset(AutomakerApplication.getContext().getAssets(), "fonts/xingzhe.ttf");
        paint.setTypeface(typeface);
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                getResources().getColor(R.color.color_d8d8d8), getResources().getColor(R.color.black),
                Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until the first size change, so nothing animates before layout.
        if (matrix != null) {
            // With a width of 200 the offset steps by 20; after 400 the next step gives 420, which
            // wraps to -200.
            offset += getMeasuredWidth() / 10;
            if (offset > getMeasuredWidth() * 2) {
                offset = -getMeasuredWidth();
            }

            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(300);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change because the gradient's length is taken from the measured
        // width.
        initPaint();
    }
}
