/*
 * Gives one animator API over two engines: a ValueAnimatorCompat holds an Impl and forwards every
 * call to it, while ViewUtils' creator decides which Impl is built. Listeners are not passed down
 * directly; each is wrapped in an Impl proxy whose no-argument callbacks call back with this
 * wrapper, so user code receives the ValueAnimatorCompat rather than the engine object. The
 * wrapper keeps no state of its own beyond the Impl reference.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.view.animation.Interpolator;

/**
 * Abstraction of {@link android.animation.ValueAnimator} so that we can present the same API
 * across all versions of Android.
 */
class ValueAnimatorCompat {



    /**
     * Builds a wrapper around whichever Impl the creator picks; ViewUtils.ANIMATOR_CREATOR chooses
     * by SDK level.
     */
    interface Creator {
        ValueAnimatorCompat createAnimator();
    }

    interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimatorCompat animator);
    }

    /**
     * Engine contract; its proxy listeners carry no animator argument because the wrapper supplies
     * itself when it relays them.
     */
    static abstract class Impl {

        interface AnimatorListenerProxy {
            void onAnimationStart();
            void onAnimationCancel();
            void onAnimationEnd();
        }

        interface AnimatorUpdateListenerProxy {
            void onAnimationUpdate();
        }

        abstract void start();
        abstract boolean isRunning();
        abstract void setInterpolator(Interpolator interpolator);

        abstract void addListener(AnimatorListenerProxy listener);
        abstract void setFloatValues(float from, float to);
        abstract float getAnimatedFloatValue();
        abstract void setIntValues(int from, int to);
        abstract int getAnimatedIntValue();

        abstract void setDuration(int duration);
        abstract long getDuration();

        abstract void addUpdateListener(AnimatorUpdateListenerProxy updateListener);
        abstract void cancel();
        abstract void end();
        abstract float getAnimatedFraction();
    }

    interface AnimatorListener {

        void onAnimationStart(ValueAnimatorCompat animant);

        void onAnimationCancel(ValueAnimatorCompat animant);

        void onAnimationEnd(ValueAnimatorCompat animant);
    }

    /**
     * Can be used instead of implementing {@link AnimatorListener}
     */
    static class AnimatorListenerAdapter implements AnimatorListener {
        @Override
        public void onAnimationStart(ValueAnimatorCompat animation) {
            // no-op
        }

        @Override
        public void onAnimationCancel(ValueAnimatorCompat animation) {
            // no-op
        }

        @Override
        public void onAnimationEnd(ValueAnimatorCompat animation) {
            // no-op
        }
    }

    private final Impl impl;

    ValueAnimatorCompat(Impl impl) {
        this.impl = impl;
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public void start() {
        impl.start();
    }

    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    /**
     * A second call behaves as the Impl decides: ValueAnimatorCompatImplEclairMr1 keeps only the
     * latest listener, while ValueAnimatorCompatImplHoneycombMr1 adds each one. A null listener is
     * handed to the Impl as null instead of being wrapped.
     */
    public void addListener(final AnimatorListener listener) {
        if (listener != null) {
            // The proxy captures this wrapper, so each engine callback reaches the listener with
            // ValueAnimatorCompat.this.
            impl.addListener(new Impl.AnimatorListenerProxy() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(ValueAnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd(ValueAnimatorCompat.this);
                }
            });
        } else {
            impl.addListener(null);
        }
    }

    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    public float getAnimatedFloatValue() {
        return impl.getAnimatedFloatValue();
    }

    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    public int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    /**
     * Milliseconds in both engines: one measures against SystemClock.uptimeMillis, the other
     * passes the value to ValueAnimator.setDuration.
     */
    public void setDuration(int duration) {
        impl.setDuration(duration);
    }

    public long getDuration() {
        return impl.getDuration();
    }

    /**
     * Same wrapping and null handling as addListener; EclairMr1 replaces its update listener,
     * while HoneycombMr1 accumulates them.
     */
    public void addUpdateListener(final AnimatorUpdateListener updateListener) {
        if (updateListener != null) {
            impl.addUpdateListener(new Impl.AnimatorUpdateListenerProxy() {
                @Override
                public void onAnimationUpdate() {
                    updateListener.onAnimationUpdate(ValueAnimatorCompat.this);
                }
            });
        } else {
            impl.addUpdateListener(null);
        }
    }

    public void cancel() {
        impl.cancel();
    }

    public void end() {
        impl.end();
    }

    /**
     * Both engines report the fraction after interpolation, so with the default easing it is not
     * simply elapsed time over duration.
     */
    public float getAnimatedFraction() {
        return impl.getAnimatedFraction();
    }
}
