/*
 * Draws an image resource under MagicIndicator tabs and slides it between tabs as the pager
 * scrolls. The navigator hands tab geometry to onPositionDataProvide. onPageScrolled blends the
 * current and next tab's edges into indicatorRect and requests a redraw. onDraw places the image
 * with its top-left corner at the rect's left and bottom, so the image's own size sets how large
 * it appears.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talmeza.wangshangcheshi.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class ImagePagerIndicator extends View implements IPagerIndicator {
    /**
     * Defaults set in init: 4 dp vertical padding, 15 dp yOffset and 10 dp horizontal padding.
     */
    private int verticalPadding;
    private int yOffset;
    private int horizontalPadding;
    private int fillColor;
    private float roundRadius;
    private List<PositionData> positionData;
    /**
     * startInterpolator drives the right edge and endInterpolator drives the left, so unequal
     * curves stretch the rect during a swipe.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private Paint paint;
    private RectF indicatorRect = new RectF();
    private boolean roundRadiusSet = false;

    public ImagePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPadding = UIUtil.dip2px(context, 4);
        yOffset = UIUtil.dip2px(context, 15);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positionData) {
        this.positionData = positionData;
    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is decoded from resources on each draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.indicator_bg);
        canvas.drawBitmap(bitmap, indicatorRect.left, indicatorRect.bottom, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without tab data, the rect keeps its last values.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }
        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        // Interpolated between the current and next tab. Example: left 100 to 220 at offset 0.5,
        // linear, gives left 160.
        indicatorRect.left = current.left + (next.left - current.left) * endInterpolator.getInterpolation(positionOffset);
        // The top sits verticalPadding above the current tab's top.
        indicatorRect.top = current.top - verticalPadding;
        // Only the current tab's right edge gets horizontalPadding. Example: right 180 moving to
        // 300 at offset 0.5, linear, with 30 px of padding, gives 180 + 30 + 60 = 270.
        indicatorRect.right = current.right + horizontalPadding + (next.right - current.right) * startInterpolator.getInterpolation(positionOffset);
        // yOffset (15 dp by default) lifts the image above current.bottom.
        indicatorRect.bottom = current.bottom - yOffset;
        invalidate();
    }

    /**
     * null falls back to linear, so onPageScrolled always has an interpolator;
     * setStartInterpolator does the same.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * Also marks the radius as set through roundRadiusSet.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        roundRadiusSet = true;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }
}
