// Stand-in for the AlphaTabs library (com.yinglan.alphatabs): one tab, an icon over its title, with a red dot
// on demand. Read from the layout: android:src (icon; a selector may use state_selected), android:text,
// android:textColor (a colour or a selector on state_selected).
package com.yinglan.alphatabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AlphaTabView extends View {
    // attribute ids in ascending order, as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect iconRect = new Rect();
    private Drawable icon;
    private CharSequence text;
    private ColorStateList textColor;
    private Bitmap iconNormal, iconSelected;
    private boolean showPoint;

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textColor = a.getColorStateList(0);
        icon = a.getDrawable(1);
        text = a.getText(2);
        a.recycle();
        if (textColor == null) {
            textColor = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF333333, 0xFF999999});
        }
        paint.setTextSize(dp(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIconNormal(Bitmap bitmap) {
        iconNormal = bitmap;
    }

    public void setIconSelected(Bitmap bitmap) {
        iconSelected = bitmap;
    }

    public void showPoint() {
        showPoint = true;
        invalidate();
    }

    public void removeShow() {
        showPoint = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + dp(24) + dp(2) + (int) paint.getFontSpacing() + getPaddingBottom();
        setMeasuredDimension(resolveSize(dp(48), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dp(24);
        float textHeight = text == null ? 0 : paint.getFontSpacing() + dp(2);
        int top = (int) ((getHeight() - size - textHeight) / 2);
        int left = (getWidth() - size) / 2;
        iconRect.set(left, top, left + size, top + size);
        Bitmap bitmap = isSelected() ? iconSelected : iconNormal;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, iconRect, paint);
        } else if (icon != null) {
            icon.setState(getDrawableState());
            icon.setBounds(iconRect);
            icon.draw(canvas);
        }
        if (text != null) {
            paint.setColor(textColor.getColorForState(getDrawableState(), textColor.getDefaultColor()));
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, iconRect.bottom + dp(2) - paint.ascent(), paint);
        }
        if (showPoint) {
            paint.setColor(Color.RED);
            canvas.drawCircle(iconRect.right, iconRect.top + dp(2), dp(4), paint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
