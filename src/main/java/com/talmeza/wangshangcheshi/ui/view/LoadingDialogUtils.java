/*
 * Builds a loading dialog in code rather than from a layout. The dialog is a rounded, translucent
 * black column holding a visible loading group (spinner, an empty icon slot, the tip) and a hidden
 * result group with a title and two label/value rows. Every view a caller may need gets an id from
 * the app's R class, so it can be found through dialog.findViewById after creation.
 * createLoadingDialog shows the dialog before returning it, and closeDialog dismisses it only
 * while it is showing; the text and dip helpers give every label the same white 14sp style.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;

/**
 * A small dark loading dialog with a spinner and a tip. Its content also holds a hidden result
 * panel (ll_success: tiTextView and the score/exp rows tv_x, tv_x1, tv_y, tv_y1) that the comment
 * publisher switches to, and animationIV for a result icon.
 */
public class LoadingDialogUtils {
    /**
     * The tip of the dialog created last.
     */
    public static TextView tipTextView;

    /**
     * Needs a Context that can host a window, such as an Activity; a null message leaves the tip
     * empty.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dip(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable panel = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, so the panel is about 80% opaque black.
        panel.setColor(0xCC000000);
        panel.setCornerRadius(dip(context, 8));
        root.setBackground(panel);

        LinearLayout load = new LinearLayout(context);
        load.setId(R.id.ll_load);
        load.setOrientation(LinearLayout.VERTICAL);
        load.setGravity(Gravity.CENTER_HORIZONTAL);
        load.addView(new ProgressBar(context));
        ImageView icon = new ImageView(context);
        icon.setId(R.id.animationIV);
        load.addView(icon);
        tipTextView = text(context, msg);
        tipTextView.setId(R.id.tipTextView);
        load.addView(tipTextView);
        root.addView(load);

        LinearLayout success = new LinearLayout(context);
        success.setId(R.id.ll_success);
        success.setOrientation(LinearLayout.VERTICAL);
        success.setGravity(Gravity.CENTER_HORIZONTAL);
        // GONE rather than INVISIBLE, so the result group takes no space until it is switched on.
        success.setVisibility(View.GONE);
        TextView title = text(context, null);
        title.setId(R.id.tiTextView);
        success.addView(title);
        success.addView(row(context, "积分", R.id.tv_x1, R.id.tv_x));
        success.addView(row(context, "经验", R.id.tv_y1, R.id.tv_y));
        root.addView(success);

        dialog.setContentView(root);
        // Clears the window's own background so that only the rounded panel shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps don't close it, but back still can, since setCancelable is left at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static LinearLayout row(Context context, String label, int labelId, int valueId) {
        LinearLayout row = new LinearLayout(context);
        TextView name = text(context, label);
        name.setId(labelId);
        row.addView(name);
        TextView value = text(context, null);
        value.setId(valueId);
        row.addView(value);
        return row;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only top padding is set, 8dp, which spaces stacked labels apart and also raises both
        // texts of a row.
        view.setPadding(0, dip(context, 8), 0, 0);
        return view;
    }

    private static int dip(Context context, int value) {
        // Converts dp to pixels with the screen density and truncates the result: 16dp at density
        // 2.625 gives 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
