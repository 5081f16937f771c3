/*
 * Shows a centered custom toast built from the dialog_loading layout, either once through show or
 * as a countdown through startCountdown. A countdown starts a CountDownTimer that ticks every
 * second and rewrites the text with the seconds left. Meanwhile showRepeatedly keeps re-showing
 * the toast through the handler until the timer's onFinish calls cancelToast. The shared isReady
 * flag is false while a countdown runs, which both keeps the re-show loop going and blocks a
 * second countdown from starting.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;

public class ToastUtil {
    private Context context;
    private String message;
    private Toast toast;//toast成员变量
    private TextView tipTextView;//消息内容
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; the object
     * must therefore be built on a Looper thread such as the main thread.
     */
    private Handler handler = new Handler();//处理器
    private TimeCount timeCounter;//倒计时器
    private boolean isReady = true;//toast显示状态

    public ToastUtil(Context context, String message) {
        this.message = message;
        this.context = context;

        // The layout is inflated with the application context, while the Toast itself uses the
        // context passed in.
        View ToastView = View.inflate(AutomakerApplication.getContext(), R.layout.dialog_loading, null);
        tipTextView = (TextView) ToastView.findViewById(R.id.tipTextView);
        tipTextView.setText(message);

        if (toast == null) {
            toast = new Toast(context);
        }

        //设置位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置显示时长
        toast.setDuration(Toast.LENGTH_LONG);
        //设置显示view
        toast.setView(ToastView);
    }

    /**
     * 取消toast显示
     */
    private void cancelToast() {
        if (toast != null)
            toast.cancel();
        isReady = true;//准备显示下次toast
    }

    /**
     * 重复显示自定义Toast
     */
    private void showRepeatedly() {
        // This check is the loop's only exit; isReady turns true in cancelToast when the timer
        // finishes.
        if (isReady) return;
        toast.show();
        handler.postDelayed(new Runnable() {//Runnable异步运行接口
            @Override
            public void run() {
                showRepeatedly();
            }
        }, 1);
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms left shows as "4s".
            tipTextView.setText("" + message + ": " + millisUntilFinished / 1000 + "s后消失");
        }

        @Override
        public void onFinish() {
            cancelToast();
        }
    }

    /**
     * 显示自定义Toast
     */
    public void show() {
        toast.show();
    }

    /**
     * 显示自定义Toast的倒计时版本
     */
    public void startCountdown(int timeLong) {
        /** 设置倒计时 */
        timeCounter = new TimeCount(timeLong, 1000);
        /** 开始倒计时 */
        if (isReady) {
            timeCounter.start();
            isReady = false;
            showRepeatedly();
        }
    }
}
