/*
 * A MaterialCardView whose four corners can each have their own radius, read from the
 * RadiusCardView styleable attributes. The constructor clears the card's uniform radius, and
 * onDraw clips the canvas to a rounded rectangle built from the four radii before the card draws
 * itself.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.talmeza.wangshangcheshi.R;

/**
 * 自定义四个角的圆角CardView
 */
public class RadiusCardView extends MaterialCardView {

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    public RadiusCardView(@NonNull Context context) {
        this(context, null);
    }


    public RadiusCardView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //禁用掉原先的圆角设置
        setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // 属性下标：0 左下角，1 右下角，2 左上角，3 右上角
        topLeftRadius = typedArray.getDimension(2, 0);
        topRightRadius = typedArray.getDimension(3, 0);
        bottomRightRadius = typedArray.getDimension(1, 0);
        bottomLeftRadius = typedArray.getDimension(0, 0);
        setBackground(new ColorDrawable());

    }


    /**
     * getDrawingRect gives the visible bounds in the view's own coordinates, including any scroll
     * offset, so the clip follows what is on screen.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);

        return new RectF(rect);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        Path path = new Path();

        RectF rectF = getRectF();

        // Path.Direction.CW -->顺时针, 八个点，分别对应为左上角（x，y）  右上角（x，y）右下角（x，y）左下角（x，y）
        float[] radii = new float[8];
        // Each corner uses the same value for its x and y radius, so the corners are circular
        // arcs; for example, a topLeftRadius of 16 px makes a quarter circle of radius 16 at the
        // top left.
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // INTERSECT narrows the current clip to the path, so whatever super.onDraw paints outside
        // the rounded shape is cut off.
        canvas.clipPath(path, Region.Op.INTERSECT);

        //这句代码也不能少
        super.onDraw(canvas);

    }
}
