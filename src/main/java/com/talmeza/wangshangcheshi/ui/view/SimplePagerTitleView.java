/*
 * A text tab title for a pager indicator that switches at once between a normal and a selected
 * look. The indicator calls onSelected and onDeselected, which apply the matching color and text
 * size and, when bold is set, a bold or normal typeface. The getContent methods report the bounds
 * of the drawn text inside the tab so an indicator can be sized and placed under it. Colors and
 * sizes default to zero until their setters are called.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView
{
    protected int selectedColor;
    protected int normalColor;
    protected float selectedSize;
    protected float normalSize;
    private Typeface typeface;
    protected boolean bold;

    public SimplePagerTitleView(Context context)
    {
        super(context, null);
        init(context);
    }


    /**
     * Default look: 15dp horizontal padding, one line, and an ellipsis at the end when the text is
     * too long.
     */
    private void init(Context context)
    {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
    /**
     * Padding is used as given in pixels, whereas the other constructor converts 15dp.
     */
    public SimplePagerTitleView(Context context, int padding)
    {
        super(context, null);
        initWithPadding(context, padding);
    }


    private void initWithPadding(Context context, int padding)
    {
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
    @Override
    public void onDeselected(int index, int totalCount)
    {
        setTextColor(normalColor);
        // setTextSize(float) reads the value as scaled pixels, so normalSize and selectedSize are
        // sp values.
        setTextSize(normalSize);
        if(bold){
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Nothing happens during the transition; the state jumps in onDeselected and onSelected.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight)
    {

    }

    @Override
    public void onSelected(int index, int totalCount)
    {
        setTextColor(selectedColor);
        setTextSize(selectedSize);
        if(bold){
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight)
    {

    }

    @Override
    public int getContentBottom()
    {
        // Vertical bounds center the font's full top-to-bottom height in the view rather than the
        // actual glyphs; a 100 px view with a 40 px font height gives 30 to 70.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 +  height / 2);

    }

    @Override
    public int getContentLeft()
    {
        // Horizontal bounds center the measured text width in the view and add getLeft, so they
        // are in the parent's coordinates; left 200, width 120 and text 60 wide give 230 to 290.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(),0,getText().length(),bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight()
    {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(),0,getText().length(),bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop()
    {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 -  height / 2);
    }


    public int getNormalColor()
    {
        return normalColor;
    }

    public int getSelectedColor()
    {
        return selectedColor;
    }

    public float getmNormalSize()
    {
        return normalSize;
    }

    public float getmSelectedSize()
    {
        return selectedSize;
    }
    public  void setBold(boolean bold){
        this.bold = bold;
    }

    public void setNormalColor(int normalColor)
    {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor)
    {
        this.selectedColor = selectedColor;
    }

    public void setmNormalSize(float normalSize)
    {
        this.normalSize = normalSize;
    }

    public void setmSelectedSize(float selectedSize)
    {
        this.selectedSize = selectedSize;
    }
}
