/*
 * Backs ValueAnimatorCompat with the framework ValueAnimator, forwarding each call and adapting
 * the framework listener types to the Impl proxies. Timing, interpolation and callback threading
 * come from ValueAnimator itself.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorCompatImplHoneycombMr1 extends ValueAnimatorCompat.Impl {

    /**
     * One animator per instance, created up front; values, duration and listeners all configure
     * it.
     */
    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void addListener(final AnimatorListenerProxy listener) {
        // Registered through AnimatorListenerAdapter, which leaves the repeat callback empty; each
        // call adds another listener rather than replacing one.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationEnd();
            }
        });
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public float getAnimatedFloatValue() {
        // getAnimatedValue is boxed and its type follows the last setter: after setIntValues it is
        // an Integer and this cast throws ClassCastException, so match getter to setter.
        return (Float) animator.getAnimatedValue();
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public int getAnimatedIntValue() {
        // Mirror of the float getter: valid only after setIntValues.
        return (Integer) animator.getAnimatedValue();
    }

    @Override
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public void addUpdateListener(final AnimatorUpdateListenerProxy updateListener) {
        // Update listeners accumulate too; each frame of the framework animator reaches every
        // registered proxy.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateListener.onAnimationUpdate();
            }
        });
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }
}
