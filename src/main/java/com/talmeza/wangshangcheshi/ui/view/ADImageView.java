/*
 * Stacks two children in a frame: a full-size, center-cropped ImageView that callers load through
 * getAd_image, and a small tag label over it that setAdTagVisibility shows or hides for each ad.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An advert picture with a small "广告" tag in its lower right corner.
 */
public class ADImageView extends FrameLayout {
    private final ImageView ad_image;
    private final TextView adTag;

    public ADImageView(Context context) {
        this(context, null);
    }

    public ADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad_image = new ImageView(context);
        ad_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first so that the tag, added next, draws on top of it.
        addView(ad_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adTag = new TextView(context);
        adTag.setText("广告");
        adTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        adTag.setTextColor(Color.WHITE);
        // Semi-transparent black (alpha 0x66) keeps the white text readable over any picture.
        adTag.setBackgroundColor(0x66000000);
        // 2dp in pixels; at a density of 3 this is 6, which gives horizontal padding 12 and
        // vertical padding 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        adTag.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        addView(adTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getAd_image() {
        return ad_image;
    }

    public void setAdTagVisibility(int visibility) {
        adTag.setVisibility(visibility);
    }
}
