/*
 * Replaces TextView's own drawing with a StaticLayout that centers the text horizontally across
 * the full view width. The layout is rebuilt in onSizeChanged from the current text, text size and
 * color, so onDraw draws whatever was captured at the last size change.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {

    private TextPaint textPaint;
    private StaticLayout layout;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /***
     * 使用TextPaint和StaticLayout绘制居中文字。
     */

    private void initLayout(){
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());

        // A spacing multiplier of 1.0 and extra spacing of 0 keep normal line height; lines wrap
        // at getWidth().
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Super is not called, so only the layout is drawn.
        layout.draw(canvas);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initLayout();
    }

}
