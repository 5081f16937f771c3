/*
 * A text tab title for a pager indicator whose color comes from a resource array indexed by tab
 * position. onSelected and onDeselected set the entry at the tab's index, so a tab shows the same
 * color in both states. Only the text size and the optional bold typeface change between states.
 * onEnter and onLeave change nothing, and the getContent methods report the drawn text bounds used
 * to place an indicator.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView1 extends TextView implements IMeasurablePagerTitleView
{
    protected int selectedColor;
    protected int normalColor;
    protected float selectedSize;
    protected float normalSize;
    protected boolean bold;
    private int[] colors;

    public SimplePagerTitleView1(Context context)
    {
        super(context, null);
        init(context);
        // Both constructors load colors; onDeselected and onSelected need it, and index must be below the array
        // length.
        colors = getResources().getIntArray(R.array.select_text_color);
    }


    private void init(Context context)
    {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Padding is taken in pixels; the other constructor uses 15dp.
     */
    public SimplePagerTitleView1(Context context, int padding)
    {
        super(context, null);
        initWithPadding(context, padding);
        colors = getResources().getIntArray(R.array.select_text_color);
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
        setTextColor(colors[index]);
        // setTextSize(float) uses scaled pixels, so normalSize and selectedSize are sp values.
        setTextSize(normalSize);
        if (bold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Nothing is drawn in between; the change happens at once in onDeselected and onSelected.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight)
    {

    }

    @Override
    public void onSelected(int index, int totalCount)
    {
        setTextColor(colors[index]);
        setTextSize(selectedSize);
        if (bold) {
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
        // getHeight()/2 is integer division before the float half-height is added, and the sum is
        // truncated. An 81 px view with a 30 px font height gives 40 + 15 = 55.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + height / 2);

    }

    @Override
    public int getContentLeft()
    {
        Rect bound = new Rect();
        // getTextBounds measures the ink width of the text, so padding is excluded. Left 0, width
        // 150 and text 71 wide give 75 - 35 = 40, using integer halves.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight()
    {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop()
    {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - height / 2);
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

    /**
     * When bold is false, selection never touches the typeface, so one set elsewhere stays in
     * place.
     */
    public void setBold(boolean bold)
    {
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
