/*
 * Counts touch-down events and reports them once through the callback: a first down schedules a
 * decision after the system double-tap timeout, and a second down before that runs cancels it and
 * decides at once. The counter is shared by onTouch and the runnable, both on the main thread.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells single taps from double taps: a tap waits for the double-tap timeout, and a second tap
 * within it makes a double click instead.
 */
public class MyClickListener implements View.OnTouchListener {
    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int taps;

    public interface MyClickCallBack {
        void onSingleClick();

        void onDoubleClick();
    }

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    private final Runnable decide = new Runnable() {
        @Override
        public void run() {
            if (taps == 1) {
                callBack.onSingleClick();
            } else if (taps >= 2) {
                callBack.onDoubleClick();
            }
            taps = 0;
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            taps++;
            handler.removeCallbacks(decide);
            if (taps >= 2) {
                // Runs synchronously so the double click fires on the second press itself; e.g.
                // two downs within the timeout give taps 2, then onDoubleClick, then taps back to
                // 0.
                decide.run();
            } else {
                handler.postDelayed(decide, ViewConfiguration.getDoubleTapTimeout());
            }
        }
        // Consuming every event keeps the view's own touch and click handling from also running.
        return true;
    }
}
