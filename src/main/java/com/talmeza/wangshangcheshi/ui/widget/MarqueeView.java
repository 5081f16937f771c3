/*
 * Builds one single-line TextView per buyer and lets the flipper cycle through them, each new line
 * sliding up from below while the old one slides out at the top. The constructor sets timing and
 * animations once; setMessages rebuilds the children from scratch on every call.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talmeza.wangshangcheshi.bean.SelectHead;

import java.util.List;

/**
 * Scrolls the buyers of an offer upwards one line at a time ("user title").
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips; with the 500 ms slide, each line rests for about 2500 ms.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height, so 1 to 0 enters from one height below and 0
     * to -1 leaves one height upward, with x fixed.
     */
    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(500);
        return animation;
    }

    public void setMessages(List<SelectHead.DataBean.YouHuiBean.UserBean> users) {
        // Old lines are dropped first so repeated calls never stack children; a null list leaves
        // the view empty and still.
        stopFlipping();
        removeAllViews();
        if (users == null) {
            return;
        }
        for (SelectHead.DataBean.YouHuiBean.UserBean user : users) {
            TextView line = new TextView(getContext());
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            line.setTextColor(Color.parseColor("#666666"));
            line.setText(user.getUsername() + " " + user.getTitle());
            addView(line);
        }
        // With zero or one line there is nothing to cycle, so flipping starts only from two lines
        // up.
        if (users.size() > 1) {
            startFlipping();
        }
    }
}
