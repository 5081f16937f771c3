// Stand-in for SnapUpCountDownTimerView (com.aesion.snapupdowntimerview): the hour : minute : second boxes of a
// flash-sale countdown. The app never gives it a time or starts it, so it shows 00:00:00 and nothing ticks.
package com.aesion.snapupdowntimerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnapUpCountDownTimerView extends LinearLayout {

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 5; i++) {
            TextView text = new TextView(context);
            text.setText(i % 2 == 0 ? "00" : ":");
            if (i % 2 == 0) {
                text.setTextColor(Color.WHITE);
                text.setBackgroundColor(Color.BLACK);
                text.setPadding(4, 0, 4, 0);
            }
            addView(text);
        }
    }

    /** stop the countdown: none runs, as nothing starts one */
    public void stopCountdown() {
    }
}
