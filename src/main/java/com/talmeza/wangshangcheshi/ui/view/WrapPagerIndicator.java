/*
 * Serves as the indicator of a MagicIndicator navigator. onPositionDataProvide stores the title
 * boxes, onPageScrolled blends the current and next box into a pill rect, and onDraw fills that
 * rect with the colour given to setFillColor. The selection and state callbacks are empty, so the
 * pill moves only through the scroll callback.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A filled round rect behind the selected title that slides to the next one while paging.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int verticalPadding;
    /**
     * Null until the navigator hands the boxes over; scroll callbacks do nothing before then.
     */
    private List<PositionData> positionData;

    public WrapPagerIndicator(Context context) {
        super(context);
        verticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionData == null || positionData.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        // Halfway between titles whose left edges are 0 and 100, the left edge is at 50, then
        // moved in by the left padding.
        rect.left = current.left + (next.left - current.left) * positionOffset + getPaddingLeft();
        rect.right = current.right + (next.right - current.right) * positionOffset - getPaddingRight();
        float middle = (current.top + current.bottom) / 2f;
        // The height comes from the current title alone: a box spanning 0..48 with 12px padding
        // gives 12..36.
        float half = (current.bottom - current.top) / 2f - verticalPadding;
        rect.top = middle - half;
        rect.bottom = middle + half;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionData = dataList;
    }
}
