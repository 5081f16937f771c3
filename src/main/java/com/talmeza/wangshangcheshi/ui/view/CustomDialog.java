/*
 * Builds a dialog entirely in code. The Builder collects a title, a message, button labels with
 * their listeners and a background for the positive button. create() turns these into a vertical
 * panel of text views on a rounded white card. Each button passes its click to its listener with
 * the matching BUTTON_NEGATIVE or BUTTON_POSITIVE code, or dismisses the dialog when no listener
 * was given. Nothing is built until create() runs, so setters called afterwards do not change a
 * dialog already returned.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog with an optional title, a message and up to two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds the settings until create() reads them. Each setter returns the builder so calls
     * chain, and a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Drawable background;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Resolves the resource to text right away through the builder's context, then stores it
         * like the String form.
         */
        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        /**
         * Background of the positive button.
         */
        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * Adds title, message and button row top to bottom. requestWindowFeature comes first
         * because Android only accepts window features before content is set.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // pad is 16dp in pixels. At a density of 3 it is 48 px, so pad * 3 / 2 gives the
            // message 72 px above and below.
            int pad = dip(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable panel = new GradientDrawable();
            panel.setColor(Color.WHITE);
            panel.setCornerRadius(dip(8));
            root.setBackground(panel);
            // A null title leaves the title view out entirely, so the message sits at the top of
            // the card.
            if (title != null) {
                TextView titleView = text(title, 17, Color.BLACK);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            // The message view is always added. A null message leaves it blank, but its padding
            // still takes space.
            TextView messageView = text(message, 15, Color.parseColor("#333333"));
            messageView.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
            root.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            // The button row is a fixed 48dp tall and as wide as the card.
            root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)));
            // Each button gets width 0 and weight 1. Two buttons split the row in halves with the
            // negative one on the left, a single button fills the row, and with neither the row
            // stays empty.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, Color.parseColor("#666666"), null, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            if (positiveText != null) {
                // With a custom background the label turns white to stand out on it; otherwise the
                // label is coloured text on the white card.
                buttons.addView(button(dialog, positiveText, background != null ? Color.WHITE : Color.parseColor("#3F7FFF"), background, positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            dialog.setContentView(root);
            // Makes the window's own background transparent so only the rounded panel shows and
            // its corners are not covered.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        private TextView text(String text, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * which is passed back unchanged, so one listener can tell the two buttons apart.
         */
        private TextView button(final CustomDialog dialog, String label, int color, Drawable background, final DialogInterface.OnClickListener listener, final int which) {
            TextView view = text(label, 15, color);
            if (background != null) {
                view.setBackground(background);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, the dialog stays open unless the listener dismisses
                    // it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return view;
        }

        /**
         * Converts dp to pixels for this context's display, dropping any fraction.
         */
        private int dip(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
