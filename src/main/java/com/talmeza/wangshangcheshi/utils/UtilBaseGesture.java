/*
 * Lets the user close an activity by swiping right from the left edge of the screen. The first
 * child of the content layout shifts right as the finger moves, and a SlopeProgress added to the
 * same layout receives a progress value. When that value reaches its maximum, the activity
 * finishes. The owner passes MotionEvents to onTouchEvent, which sends down, move and up events to
 * three handlers. startX is recorded on down and decides whether later move and up events act;
 * startX and gestureEnabled also serve as a lock while animateAndFinish runs.
 */
package com.talmeza.wangshangcheshi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class UtilBaseGesture {
    private Activity activity;
    private ViewGroup contentLayout;
    private View targetView;
    private SlopeProgress progressView;
    private int startX;
    private int screenSize;
    private boolean gestureEnabled = true;
    private int progressSize;
    private boolean autoFinish = true;
    private int maxOffset;
    private float dragRatio;
    private int offset;
    /**
     * Used as a divisor, not as a width: the edge zone is screenSize / EDGE_WIDTH pixels wide, for
     * example 36 px when screenSize is 1080.
     */
    public static final int EDGE_WIDTH = 30;

    public UtilBaseGesture(Activity activity) {
        this.activity = activity;
        contentLayout = (ViewGroup)
                activity.findViewById(android.R.id.content);
        targetView = contentLayout.getChildAt(0);

        // Uses the shorter screen side, so thresholds are the same in either orientation. For a
        // 1080 by 1920 screen this gives maxOffset 64 (1080 × 0.06 = 64.8, truncated) and
        // progressSize 120.
        screenSize = Math.min(AppInfoUtil.getScreenHeight(this.activity), AppInfoUtil.getScreenWidth(this.activity));
        maxOffset = (int) (screenSize * 0.06);
        dragRatio = 0.2f;
        progressSize = screenSize / 9;
    }

    /**
     * The progress view is created on the first accepted down, not in the constructor.
     */
    private boolean handleDown(MotionEvent event) {
        startX = (int) event.getX();
        if (!gestureEnabled || targetView == null ||
                startX > screenSize / EDGE_WIDTH) {
            return false;
        }

        if (progressView == null) {
            createProgressView();
        }

        // View.setBackground exists from API 16. Copying the target's background keeps the strip
        // left of the shifted target painted the same.
        if (Build.VERSION.SDK_INT >= 16 &&
                targetView.getBackground() != null) {
            contentLayout.setBackground(targetView.getBackground());
        }

        return true;
    }

    private boolean handleMove(MotionEvent event) {
        float rawX = event.getX();

        // Tests the startX recorded on down, so a gesture that began outside the edge zone is
        // ignored on every move.
        if (!gestureEnabled || targetView == null ||
                startX > screenSize / EDGE_WIDTH) {
            return false;
        }

        // Only rightward motion counts, scaled by dragRatio. A finger 500 px right of startX gives
        // 100; any leftward position gives 0.
        float offset = rawX > startX ? rawX - startX : 0;
        offset *= dragRatio;

        moveTo((int) offset);
        // Keeps the ring at the finger's height, raised by 70% of its own height.
        progressView.setTranslationY(event.getY() - progressView.getHeight() * 0.7f);
        return true;
    }

    private boolean handleUp(MotionEvent event) {
        // Rejects the up event when the target never moved (X still 0), or when startX equals
        // screenSize, the value animateAndFinish leaves behind.
        if (!gestureEnabled || targetView == null || targetView.getX() == 0 ||
                startX == screenSize) {
            return false;
        }

        // Finishes only if the drag pushed progress to the maximum; otherwise the target slides
        // back.
        if (autoFinish && progressView.getProgress() >= progressView.getMaxProgress()) {
            animateAndFinish();
        } else {
            // Animates the offset from its current value to 0 over 200 ms, passing each step
            // through moveTo so the progress ring winds down as well.
            ValueAnimator animator = ValueAnimator.ofInt(getOffset(), 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue());
                }
            });
            animator.setDuration(200).start();
        }

        return true;
    }

    private void animateAndFinish() {
        // Clearing gestureEnabled makes onTouchEvent drop events until the animation ends, and
        // setting startX to screenSize makes handleUp reject them too.
        gestureEnabled = false;
        startX = screenSize;

        // Animates a property named "move" on this object from the current offset down to 0,
        // starting after 100 ms and lasting 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(this,
                "move", getOffset(), 0);
        animator.setStartDelay(100);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                gestureEnabled = true;
            }
        });
        animator.start();

        // finish() is called right after start(), without waiting for the animation to end.
        activity.finish();
    }

    private void createProgressView() {
        progressView = new SlopeProgress(activity);
        // 100 is the maximum that handleUp and moveTo compare progress against.
        progressView.setMaxProgress(100);
        progressView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(progressSize,
                progressSize);
        progressView.setLayoutParams(params);
        if (contentLayout != null) {
            contentLayout.addView(progressView);
        }
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Compares getAction() with the plain constants. A second finger's events carry a pointer
     * index in the action, so they match no branch and return false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }

        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                return handleDown(event);
            } else if (action == MotionEvent.ACTION_UP) {
                return handleUp(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                return handleMove(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void moveTo(int offset) {
        // beyond the maximum offset the view follows the finger at half speed
        if (offset > maxOffset) {
            // With maxOffset 64, an offset of 100 is 36 past the limit. Halving that gives 18, so
            // the target sits at 82.
            int overOffset = offset - maxOffset;
            offset = maxOffset + (int) (overOffset * 0.5f);
        }
        targetView.setX(offset);

        // Stores the damped value, which handleUp reads through getOffset as the start of the
        // return animation.
        this.offset = offset;

        int compatOffset = offset > maxOffset ? maxOffset : offset;
        // Progress is the offset capped at maxOffset, scaled by 101. With maxOffset 64, 64 gives
        // 101 and 63 gives (int) 99.4 = 99, so only the full 64 reaches the maximum of 100.
        progressView.setProgress((int) (compatOffset / (float) maxOffset * 101));
        // Without autoFinish, the activity closes during the drag as soon as progress reaches the
        // maximum, not on release.
        if (!autoFinish && progressView.getProgress() >=
                progressView.getMaxProgress()) {
            animateAndFinish();
        }
    }

    /**
     * Creates the progress view on demand, so a color can be set before any touch.
     */
    public void setProgressColor(int color) {
        if (progressView == null) {
            createProgressView();
        }
        if (progressView != null) {
            progressView.setRingColor(color);
        }
    }

    /**
     * Replaces the view that moveTo shifts; the constructor sets it to the content layout's first
     * child.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Decides whether finishing waits for release (true, the default) or happens during the drag
     * in moveTo.
     */
    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
}
