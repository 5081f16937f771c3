/*
 * Shows a rating from 0 to 5 as five stars, each a RelativeLayout stacking a fill image over a
 * background image, where the fill drawable's level sets how much of the star shows. The attribute
 * constructor reads sizes, margin, images and a starting rating, then builds the stars and applies
 * the rating. setRate relies on the layout made by initStars: child i is star i, and child 1 of
 * each star is its fill image.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talmeza.wangshangcheshi.R;

public class FloatRatingBar extends LinearLayout {
    private int starHeight;
    private int starWidth;
    private int starBgRes;
    private int starFillRes;
    private int starMargin;
    private float rating;

    private void initStars() {
        this.setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            ImageView star = new ImageView(getContext());
            star.setImageResource(this.starBgRes);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(star, lp);
            ImageView starLevel = new ImageView(getContext());
            starLevel.setImageResource(this.starFillRes);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(starLevel, lp2);
            // Stars are starWidth by starHeight pixels, and the margin goes only before stars
            // after the first.
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(starWidth, starHeight);
            if (i != 0)
                lp3.leftMargin = starMargin;
            Drawable drawable = starLevel.getDrawable();
            drawable.setLevel(0);
            addView(relativeLayout, lp3);
        }
    }

    public FloatRatingBar(Context context) {
        super(context);
        initStars();
    }

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleFloatRatingBar);
        // The fallbacks 24 and 12 are raw pixels, not dp.
        this.starWidth = (int) typedArray.getDimension(5, 24);
        this.starHeight = (int) typedArray.getDimension(3, 24);
        this.starFillRes = typedArray.getResourceId(2, 0);
        this.starBgRes = typedArray.getResourceId(0, 0);
        this.starMargin = (int) typedArray.getDimension(1, 12);
        this.rating = typedArray.getFloat(4, 0);
        initStars();
        setRate(rating);
    }

    /**
     * Values outside 0 to 5 are ignored. Example 3.4: stars 0 to 2 are full, star 3 gets (3.4 - 3)
     * * 10000, about 4000, and star 4 gets 0. A whole 3 reaches the else branch at star 2 and sets
     * it to (3 - 2) * 10000, which is full.
     */
    public void setRate(float rating) {
        if (rating < 0 || rating > 5)
            return;
        for (int i = 0; i < 5; i++) {
            Drawable drawable = ((ImageView) ((RelativeLayout) getChildAt(i)).getChildAt(1)).getDrawable();
            if (rating > i + 1) {
                drawable.setLevel(10000);
            } else {
                // Stars after the partial one are emptied before the loop breaks.
                drawable.setLevel((int) ((rating - i) * 10000));
                for (int j = i + 1; j < 5; j++)
                    ((ImageView) ((RelativeLayout) getChildAt(j)).getChildAt(1)).getDrawable().setLevel(0);
                break;
            }
        }
    }
}
