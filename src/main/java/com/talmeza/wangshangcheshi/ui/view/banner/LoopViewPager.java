/*
 * Moves a ViewPager forward one page at a time using a main-thread Handler. Each NEXT message
 * advances the page with wrap-around and posts the next NEXT, so a chain of timed messages drives
 * the carousel. setLooperPic, re-attaching to a window and lifting a finger each clear pending
 * NEXT messages before posting a new one, so one chain runs at a time. Detaching and touching down
 * cancel the chain.
 */
package com.talmeza.wangshangcheshi.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that moves to the next page every few seconds while looping is on, wrapping
 * from the last page to the first. A touch pauses it until the finger lifts.
 */
public class LoopViewPager extends ViewPager {
    /**
     * The message code for "advance one page".
     */
    private static final int NEXT = 1;
    /**
     * Milliseconds between advances, so 4 seconds.
     */
    private static final long INTERVAL = 4000;
    /**
     * Checked again when each message arrives, so switching looping off also stops a message
     * already queued.
     */
    private boolean looping;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With zero or one page nothing advances and no new message is posted, so the chain
            // ends until it is restarted.
            if (msg.what == NEXT && looping && getAdapter() != null && getAdapter().getCount() > 1) {
                // Wrap-around example: with 3 pages on page 2, (2 + 1) % 3 = 0 returns to the
                // first page.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
                sendEmptyMessageDelayed(NEXT, INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every call restarts the 4-second countdown, because pending messages are dropped first.
     */
    public void setLooperPic(boolean looping) {
        this.looping = looping;
        handler.removeMessages(NEXT);
        if (looping) {
            handler.sendEmptyMessageDelayed(NEXT, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed every pending message, so looping resumes here.
        handler.removeMessages(NEXT);
        if (looping) {
            handler.sendEmptyMessageDelayed(NEXT, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(NEXT);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only the timer stops; looping stays true, so lifting or cancelling the touch
            // restarts it.
            handler.removeMessages(NEXT);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            handler.removeMessages(NEXT);
            handler.sendEmptyMessageDelayed(NEXT, INTERVAL);
        }
        // The event still reaches ViewPager, so manual swiping keeps working.
        return super.dispatchTouchEvent(ev);
    }
}
