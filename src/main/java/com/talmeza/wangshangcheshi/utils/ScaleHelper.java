/*
 * Plays a two-stage swap between two views: fromView shrinks and fades out over firstDuration
 * milliseconds, and when that shrink ends toView is shown and grows from nothing while fading in
 * over secondDuration milliseconds. The shrink factors come from the screen size, toView's current
 * size and the caller's offsets, so toView should already be laid out when playZoomTransition is
 * called.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class ScaleHelper {
    private int firstDuration = 500;
    private int secondDuration = 100;
    private Context context;

    public ScaleHelper(Context context) {
        this.context = context;
    }

    private float dpToPx(float dp) {
        return (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDurations(int firstDuration, int secondDuration) {
        this.firstDuration = firstDuration;
        this.secondDuration = secondDuration;
    }


    public void playZoomTransition(View fromView, final View toView, float offsetX, float offsetY) {
        // toView stays hidden through the first stage and is only made visible when the second
        // stage starts.
        if (toView.getVisibility() != View.INVISIBLE) {
            toView.setVisibility(View.INVISIBLE);
        }

        //获取屏幕宽高
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int tarWidth = toView.getWidth();
        int tarHeight = toView.getHeight();

        // US symbols force a dot as the decimal separator, so Float.valueOf can parse the
        // formatted text in any device locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The fraction of the screen width left after taking half of toView's width and adding
        // offsetX, rounded to two decimals. With a 1080 px screen, a 200 px wide toView and
        // offsetX 0, this is 980 / 1080 = 0.907, formatted as 0.91, and toX below becomes 0.09.
        final float calX = Float.valueOf(decimalFormat.format((screenWidth - tarWidth / 2 + offsetX) / screenWidth));
        final float calY = Float.valueOf(decimalFormat.format((screenHeight - tarHeight / 2 + offsetY) / screenHeight));

        final float toX = 1.0f - calX;
        final float toY = 1.0f - calY;

        String logStr = "toX = " + toX + "; toY = " + toY + "; calX = " + calX + "; tarWidth = " + tarWidth + "; calY = " + calY;

        AnimationSet animationSet = new AnimationSet(false);
        // The pivot is given in absolute pixels at fromView's bottom-right corner, so the view
        // shrinks toward that corner.
        final Animation scaleAnimation = new ScaleAnimation(1f, toX, 1f, toY,
                Animation.ABSOLUTE, fromView.getWidth(),
                Animation.ABSOLUTE, fromView.getHeight());
        scaleAnimation.setDuration(firstDuration);
        scaleAnimation.setRepeatCount(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(firstDuration);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Keeps fromView in its faded, shrunken end state until the listener clears the animation.
        animationSet.setFillAfter(true);
        fromView.startAnimation(animationSet);
        // Listens on the scale alone; it has the same duration as the fade, so its end marks the
        // end of the first stage.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scaleAnimation.cancel();
                // Removing the animation drops the filled-after state, so fromView is drawn at
                // full size and opacity again.
                fromView.clearAnimation();

                AnimationSet addAnimationSet = new AnimationSet(false);
                AlphaAnimation addAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                addAlphaAnimation.setDuration(secondDuration);
                // Scales from 0 to 1 around an absolute pivot of half toView's width on both axes,
                // alongside the fade-in.
                Animation addScaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                        Animation.ABSOLUTE, toView.getWidth() / 2,
                        Animation.ABSOLUTE, toView.getWidth() / 2);
                addScaleAnimation.setDuration(secondDuration);
                addScaleAnimation.setRepeatCount(0);
                addAnimationSet.addAnimation(addAlphaAnimation);
                addAnimationSet.addAnimation(addScaleAnimation);
                toView.setVisibility(View.VISIBLE);
                toView.startAnimation(addAnimationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
