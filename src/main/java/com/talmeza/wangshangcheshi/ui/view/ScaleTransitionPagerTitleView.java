/*
 * A pager title that keeps its parent's handling of tab transitions. On top of that, it switches
 * the text to bold at selectedTextSize when its tab is entered, and back to the default typeface
 * at normalTextSize when it is left. Both sizes are applied in sp. They must be set through
 * setmNormalSize and setmSelectedSize before the indicator starts calling onEnter and onLeave.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }
    protected float normalTextSize;
    protected float selectedTextSize;
    protected boolean bold;
    private float minScale = 0.75f ;

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The parent runs first so its own response to the enter progress still happens. The size
        // switch below ignores enterPercent and jumps at once.
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        /*设置当前选择的tab字体样式*/
        setTypeface(Typeface.DEFAULT_BOLD);
        /*设置左右滑动时，当前选择的tab字体大小*/
        setTextSize(TypedValue.COMPLEX_UNIT_SP,selectedTextSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors onEnter: the parent handles leavePercent, then the tab snaps back to the normal
        // style and size.
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        /*设置离开的tab字体样式*/
        setTypeface(Typeface.DEFAULT);
        /*设置左右滑动时，离开的tab字体大小*/
        setTextSize(TypedValue.COMPLEX_UNIT_SP,normalTextSize);
    }

    public float getMinScale() {
        return minScale;
    }

    public float getmNormalSize() {
        return normalTextSize;
    }

    public float getmSelectedSize() {
        return selectedTextSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setmNormalSize(float mNormalSize) {
        this.normalTextSize = mNormalSize;
    }

    public void setmSelectedSize(float mSelectedSize) {
        this.selectedTextSize = mSelectedSize;
    }
}
