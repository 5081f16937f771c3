/*
 * Single-line, centered tab title for a MagicIndicator navigator. It switches between normal and
 * selected color and size as the library calls onSelected and onDeselected. It also reports the
 * bounds of its text, so an indicator can fit the text rather than the whole view. Colors and
 * sizes come only from the setters and are zero until set.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;
    protected float selectedSize;
    protected float normalSize;

    protected boolean bold;
    private Typeface typeface;

    /**
     * Uses 15 dp of side padding; the other constructor takes padding already in pixels.
     */
    public HomePagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    public HomePagerTitleView(Context context, int padding) {
        super(context, null);
        initWithPadding(context, padding);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initWithPadding(Context context, int padding) {
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        // Only deselection sets the typeface, back to normal; onSelected leaves the current
        // typeface in place. setTextSize here takes sp.
        setTextColor(normalColor);
        setTextSize(normalSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }


    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(selectedSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    /**
     * Top and bottom center the font-metrics text height within the view and are measured from the
     * view's own top. Left and right add getLeft() and so are in parent coordinates. Example:
     * height 40 and text height 20 give top 10 and bottom 30.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // Centers the measured text width on the view's middle. Example: left 100, width 80 and
        // text width 30 give 100 + 40 - 15 = 125, and getContentRight gives 155.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float getmNormalSize() {
        return normalSize;
    }

    public float getmSelectedSize() {
        return selectedSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setmNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setmSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
