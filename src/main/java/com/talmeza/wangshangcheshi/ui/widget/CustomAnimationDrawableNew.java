/*
 * Adds start and finish callbacks to a frame animation by polling. start posts a runnable that
 * checks whether the current frame is the last one; the runnable reposts itself until it is, then
 * notifies the listener and stops. The poll interval is the longest frame duration, found on first
 * use and capped at 1000 ms in that lookup. stop and visibility changes remove pending polls, so
 * polling halts with the animation.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public class CustomAnimationDrawableNew extends AnimationDrawable {
    private int maxFrameDuration;

    private OnFrameAnimationListener listener;

    /**
     * Handler() binds to the looper of the thread constructing the drawable, so that thread needs
     * one.
     */
    private Handler handler = new Handler();
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Compares by identity against the last frame's drawable; for a looping animation the
            // finish callback fires once, since no further poll is posted.
            if (getFrame(getNumberOfFrames() - 1) != getCurrent()) {
                scheduleNextFrame();
            } else {
                finishFrames();
            }
        }
    };

    private int computeMaxDuration() {
        for (int i = 0; i < getNumberOfFrames(); i++) {
            if (maxFrameDuration < getDuration(i)) {
                maxFrameDuration = getDuration(i);
            }
        }
        return maxFrameDuration > 1000 ? 1000 : maxFrameDuration;
    }

    private void scheduleNextFrame() {
        handler.postDelayed(frameRunnable, this.maxFrameDuration == 0 ? computeMaxDuration() : maxFrameDuration);
    }

    private void finishFrames() {
        if (listener != null)
            listener.onAnimationFinished();
        handler.removeCallbacks(frameRunnable);
    }

    public void setListener(OnFrameAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        scheduleNextFrame();

        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void stop() {
        super.stop();
        handler.removeCallbacks(frameRunnable);
    }

    /**
     * A view hides the drawable when it is replaced, detached or its window is hidden, which halts
     * the animation; polling stops with it and starts again if the animation goes on.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        handler.removeCallbacks(frameRunnable);
        if (visible && isRunning()) {
            scheduleNextFrame();
        }
        return changed;
    }

    public interface OnFrameAnimationListener {
        void onStart();
        void onAnimationFinished();
    }
}
