/*
 * Rounds the corners of an image view by clipping its canvas to a path whose four corner radii
 * come from styled attributes; a shared radius fills in any corner left at zero. Layout caches the
 * width and height. Drawing builds a closed path of straight edges and quadratic curves from those
 * sizes and clips to it before the image is drawn. The clip is skipped when the view is too small
 * for its corners.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.utils.LogUtils;

public class CustomRoundAngleImageView extends AppCompatImageView {

    private int radius ; // 圆角半径

    /**
     * 四个角
     */
    private int topLeftRadius;

    private int topRightRadius;

    private int bottomRightRadius;

    private int bottomLeftRadius;
    /**
     *  控件宽高
     */
    float viewWidth;
    float viewHeight;

    private int defaultValue = 0;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // API 18 以下使用软件绘制层
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Attributes are read by raw index into the Custom_Round_Image_View styleable, so each
        // index depends on the order of entries in that styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = a.getDimensionPixelOffset(2,defaultValue);
        topLeftRadius = a.getDimensionPixelOffset(1,defaultValue);
        topRightRadius = a.getDimensionPixelOffset(4,defaultValue);
        bottomRightRadius = a.getDimensionPixelOffset(3,defaultValue);
        bottomLeftRadius = a.getDimensionPixelOffset(0,defaultValue);
        LogUtils.debug("radius --> " + radius);
        // A corner still equal to defaultValue takes the shared radius, whether it was unset or
        // set to 0. For example, radius 16 with topLeft unset gives topLeft 16, so a single corner
        // cannot stay square while radius is nonzero.
        if (defaultValue == topLeftRadius) topLeftRadius = radius;
        if (defaultValue == topRightRadius) topRightRadius = radius;
        if (defaultValue == bottomRightRadius) bottomRightRadius = radius;
        if (defaultValue == bottomLeftRadius) bottomLeftRadius = radius;
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The larger left corner plus the larger right corner is the width the corners need. For
        // example, left corners 10 and 20 with right corners 5 and 5 give maxWidth 25.
        int maxTopWidth = Math.max(topLeftRadius,bottomLeftRadius);
        int maxBottomWidth = Math.max(topRightRadius,bottomRightRadius);
        int maxWidth = maxTopWidth + maxBottomWidth;
        int maxTopHeight = Math.max(topLeftRadius,topRightRadius);
        int maxBottomHeight = Math.max(bottomLeftRadius,bottomRightRadius);
        int maxHeight = maxTopHeight + maxBottomHeight;

        // Width may equal the corner sum, but height must exceed it; otherwise the image is drawn
        // unclipped. Before the first layout both sizes are 0, so no clip happens.
        if (viewWidth >= maxWidth && viewHeight > maxHeight) {
            Path path = new Path();

            //四个圆角
            path.moveTo(topLeftRadius, 0);
            // The path runs clockwise from the end of the top-left curve. Each quadTo uses the
            // rectangle's own corner as its control point, giving a parabolic rounded corner.
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius,viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            path.quadTo(0,  0, topLeftRadius, 0);

            // The clip has to be applied before super.onDraw so that the drawable is painted only
            // inside the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These cached sizes are what onDraw uses; a draw before any layout sees 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
