/*
 * Runs an animation without the framework animator by posting a frame runnable to the main looper
 * every 10 ms. start records the uptime start and schedules the first tick. Each tick turns
 * elapsed time into a fraction, runs it through the interpolator and notifies the update listener;
 * once the duration has passed, it clears running and reports the end. cancel and end stop the
 * loop by removing the pending runnable, and all callbacks arrive on the main thread.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

class ValueAnimatorCompatImplEclairMr1 extends ValueAnimatorCompat.Impl {
    /**
     * Shared by every instance; removeCallbacks is given this instance's own frameRunnable, so
     * stopping one animator leaves other animators' frames queued.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];

    private AnimatorListenerProxy listener;
    private AnimatorUpdateListenerProxy updateListener;

    private Interpolator interpolator;

    private boolean running;

    private long startTime;
    private int duration = 200;
    private float fraction;

    private static final int FRAME_DELAY_MS = 10;

    private void tick() {
        if (running) {
            long now = SystemClock.uptimeMillis();
            // With startTime 1000, duration 200 and now 1100 this gives 0.5; nothing here clamps
            // it.
            float linearFraction = (float) (now - startTime) / duration;

            fraction = interpolator != null
                    ? interpolator.getInterpolation(linearFraction)
                    : linearFraction;

            if (updateListener != null) {
                updateListener.onAnimationUpdate();
            }

            // Reads the clock again rather than reusing now, and ends the run only after the
            // update above, so listeners see the last frame's value before onAnimationEnd.
            if (SystemClock.uptimeMillis() >= (startTime + duration)) {
                running = false;

                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }

        // 当前动画结束,就不要发送了
        if (running) {
            MAIN_HANDLER.postDelayed(frameRunnable, FRAME_DELAY_MS);
        }
    }

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    @Override
    public void setIntValues(int from, int to) {
        intValues[0] = from;
        intValues[1] = to;
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    public int getAnimatedIntValue() {
        return AnimationUtils.lerpInt(intValues[0], intValues[1], getAnimatedFraction());
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void start() {

        // 当前动画若在执行了
        if (running) {
            return;
        }

        // The default is filled in only when start finds none, so a null interpolator set
        // beforehand still yields accelerate-decelerate easing.
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        startTime = SystemClock.uptimeMillis();
        running = true;

        if (listener != null) {
            listener.onAnimationStart();
        }

        // The first frame is due 10 ms after start; tick reposts itself from then on while running
        // stays true.
        MAIN_HANDLER.postDelayed(frameRunnable, FRAME_DELAY_MS);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void addListener(AnimatorListenerProxy listener) {
        this.listener = listener;
    }

    @Override
    public void addUpdateListener(AnimatorUpdateListenerProxy updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void cancel() {
        // Fires onAnimationCancel even when nothing is running, and leaves fraction where the last
        // tick put it.
        running = false;

        MAIN_HANDLER.removeCallbacks(frameRunnable);

        if (listener != null) {
            listener.onAnimationCancel();
        }
    }

    @Override
    public void end() {
        // Only an active run is finished: fraction jumps to 1, one last update is sent, then
        // onAnimationEnd; when idle, end does nothing.
        if (running) {
            running = false;

            MAIN_HANDLER.removeCallbacks(frameRunnable);

            fraction = 1f;

            if (updateListener != null) {
                updateListener.onAnimationUpdate();
            }

            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    }

    @Override
    public float getAnimatedFloatValue() {
        return AnimationUtils.lerpFloat(floatValues[0], floatValues[1], getAnimatedFraction());
    }

}
