/*
 * Static front end that keeps one heads-up dialog on screen at a time. Each show call first
 * dismisses the current dialog, then builds a new one with an icon and message and shows it.
 * Error, info and success dialogs also start a thread that, after 2 seconds, sends a message to
 * the handler. The handler dismisses only if that message carries the dialog that is still
 * current, so an older timer cannot close a newer dialog. Loading dialogs stay until dismiss is
 * called.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talmeza.wangshangcheshi.R;

public class SimpleHUD {

    private static Context context;
    private static SimpleHUDDialog dialog;
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj == dialog) {
                dismiss();
            }
        }

    };

    private static boolean isShowEnabled() {
        return true;
    }

    public static void dismiss() {
        if (isShowEnabled()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Cleared even when nothing was showing, so every show call builds a fresh dialog.
        dialog = null;
    }

    private static void startDismissTimer() {
        // Captures the dialog current now so the delayed message can be matched against the dialog
        // current later.
        final SimpleHUDDialog target = dialog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    handler.sendMessage(handler.obtainMessage(0, target));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void showDialog(Context context, String msg, int icon, boolean cancelable) {
        if (!isShowEnabled()) return;
        dialog = SimpleHUDDialog.create(context);
        dialog.setMessage(msg);
        dialog.showIcon(context, icon);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
    }


    public static void showError(Context context, String msg) {
        dismiss();
        showDialog(context, msg, R.drawable.simplehud_error, true);
        if ((dialog != null)) {
            dialog.show();
            startDismissTimer();
        }
    }

    public static void showInfo(Context context, String msg) {
        dismiss();
        showDialog(context, msg, R.drawable.simplehud_info, true);
        if ((dialog != null)) {
            dialog.show();
            startDismissTimer();
        }
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        dismiss();
        showDialog(context, msg, R.drawable.simplehud_spinner, cancelable);
        if ((dialog != null)) {
            dialog.show();
        }
    }

    public static void showSuccess(Context context, String msg) {
        dismiss();
        showDialog(context, msg, R.drawable.simplehud_success, true);
        if ((dialog != null)) {
            dialog.show();
            startDismissTimer();
        }
    }

}
