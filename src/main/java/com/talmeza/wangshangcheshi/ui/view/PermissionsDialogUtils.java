package com.talmeza.wangshangcheshi.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A note at the top of the screen telling why a permission is asked while the system prompt is
 * up, and the prompt that asks whether a web page may use the location.
 */
public class PermissionsDialogUtils {
    private static Dialog tipDialog;

    public static void showTipDialog(Activity activity, String tip) {
        dismissTipDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        TextView text = new TextView(activity);
        text.setText(tip);
        text.setTextColor(Color.parseColor("#333333"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(Color.WHITE);
        panel.setCornerRadius(pad / 2f);
        text.setBackground(panel);
        tipDialog = new Dialog(activity);
        tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tipDialog.setContentView(text);
        Window window = tipDialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tipDialog.show();
    }

    public static void dismissTipDialog() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    /**
     * Asks the user whether the page at origin may use the location; the answer is given for this
     * request only and is not remembered.
     */
    public static void showLocationPrompt(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(context).setMessage(origin + " 请求获取您的位置信息").setPositiveButton("允许", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        }).setCancelable(false).show();
    }
}
