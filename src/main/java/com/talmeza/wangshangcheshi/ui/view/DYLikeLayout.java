/*
 * Turns two quick touches into a burst of two heart images at the touch point. An ACTION_DOWN
 * arriving less than doubleClickInterval after the previous one calls addLikeView. addLikeView
 * adds two rotated ImageViews that share one set of layout params. Each view plays a short pop
 * animation, then chains into a fly-up, fade and grow animation, and is removed from the layout
 * when that ends. Clipping of children is turned off so the animated hearts are not cut off.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeza.wangshangcheshi.R;

import java.util.Random;

public class DYLikeLayout extends FrameLayout {
    private Context context;
    private long lastClickTime = 0;
    /**
     * Milliseconds, compared against the difference of two System.currentTimeMillis readings.
     */
    private static int doubleClickInterval = 400;
    private Drawable likeDrawable;
    private Drawable altLikeDrawable;
    public DYLikeLayout(@NonNull Context context) {
        super(context);
        initResources(context);
    }

    public DYLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public DYLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    private void addLikeView(float x, float y) {
        FrameLayout.LayoutParams params = new
                FrameLayout.LayoutParams(likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
        // The heart is centred horizontally on the touch and its bottom edge sits at the touch y.
        // For example, an 80×80 drawable tapped at (300, 500) gets leftMargin 260 and topMargin
        // 420.
        params.leftMargin = (int) (x - likeDrawable.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - likeDrawable.getIntrinsicHeight());

        // The first heart uses the alternate drawable. It is rotated by -10 to 19 degrees, and
        // because postRotate has no pivot, the rotation is about the image's top-left corner;
        // MATRIX scale type is what makes the image matrix apply.
        final ImageView imageView1 = new ImageView(context);
        imageView1.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix1 = new Matrix();
        matrix1.postRotate(getRandomRotate1());
        imageView1.setImageMatrix(matrix1);
        imageView1.setImageDrawable(altLikeDrawable);
        // Both hearts receive this same params object, so they start at the same spot.
        imageView1.setLayoutParams(params);

        addView(imageView1);

        AnimatorSet scaleAnim1 = createScaleAnimator(imageView1);
        final AnimatorSet flyAnim1 = createFlyAnimator(imageView1);
        // The listener is attached after start. It still sees the end because the 100 ms set
        // finishes on a later frame.
        scaleAnim1.start();
        scaleAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flyAnim1.start();
            }
        });

        flyAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view when the fly animation ends keeps each burst from leaving
                // children behind in the layout.
                removeView(imageView1);
            }
        });

        // The second heart uses the main drawable with a narrower rotation of -10 to 9 degrees.
        final ImageView imageView2 = new ImageView(context);
        imageView2.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix2 = new Matrix();
        matrix2.postRotate(getRandomRotate());
        imageView2.setImageMatrix(matrix2);
        imageView2.setImageDrawable(likeDrawable);
        imageView2.setLayoutParams(params);

        addView(imageView2);

        AnimatorSet scaleAnim2 = createScaleAnimator(imageView2);
        final AnimatorSet flyAnim2 = createFlyAnimator(imageView2);
        scaleAnim2.start();
        scaleAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flyAnim2.start();
            }
        });

        flyAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView2);
            }
        });
    }

    private AnimatorSet createFlyAnimator(ImageView view) {
        // Over 500 ms the view fades from 1 to 0.1 alpha, doubles in scale, and rises 500 px.
        // ObjectAnimator resolves each property name to the matching View setter.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -500f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translationYAnim);
        set.setDuration(500);
        return set;
    }


    private AnimatorSet createScaleAnimator(ImageView imageView) {
        // The heart appears at 1.2× and settles to normal size within 100 ms before the fly
        // animation takes over.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim);
        set.setDuration(100);

        return set;
    }

    private void initResources(Context context) {
        this.context = context;
        likeDrawable = context.getResources().getDrawable(R.drawable.ic_heart);
        altLikeDrawable = context.getResources().getDrawable(R.drawable.ic_heart1);
        // Clipping is turned off so hearts scaled to 2× can draw beyond their own bounds.
        setClipChildren(false);
    }


    private float getRandomRotate() {
        // nextInt(20) yields 0–19, so the angle ranges from -10 to 9 degrees.
        return new Random().nextInt(20) - 10;
    }

    private float getRandomRotate1() {
        // nextInt(30) yields 0–29, so the angle ranges from -10 to 19 degrees.
        return new Random().nextInt(30) - 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime < doubleClickInterval) {
                addLikeView(event.getX(), event.getY());
            }
            // The timestamp is updated on every down event. Three quick taps therefore produce two
            // bursts, because the second and third taps each fall within 400 ms of the tap before.
            lastClickTime = nowTime;
        }
        return super.onTouchEvent(event);
    }

}
