package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get code" button: start() counts 60 seconds down on the button and then puts its text
 * back. isFinish() tells whether no count is running; a count runs from its first tick, so a caller may start()
 * and then check isFinish() before sending its request.
 */
public class CountDownButton extends Button {
    private static final long TOTAL = 60000;
    private CountDownTimer timer;
    private CharSequence idleText;
    private boolean finish = true;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        cancel();
        idleText = getText();
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                finish = false;
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                finish = true;
            }
        };
        timer.start();
    }

    /**
     * Stops the count; the caller puts the text back and calls setFinish(true).
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
