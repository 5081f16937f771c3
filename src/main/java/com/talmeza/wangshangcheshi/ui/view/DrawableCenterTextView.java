/*
 * Draws a TextView's left compound drawable and its text as one block centred horizontally, by
 * shifting the canvas before the normal drawing.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Handle only left drawable
            Drawable drawableLeft = drawables[0];//指定位置左，上，右，下的
            if (drawableLeft != null) {
                // Get content width
                float textWidth = getPaint().measureText(getText().toString());//测量文字的长度
                // Get drawable width
                int drawablePadding = getCompoundDrawablePadding();//左右Drawable和文字之间的填充
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;//内容宽的度
                // The canvas shifts by half the free width. For example, view width 200, text 60,
                // drawable 24 and padding 8 give a body of 92 and a shift of 54 px. Top, right and
                // bottom drawables are not counted.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }
}
