/*
 * Shows a dialog with two NumberPickers side by side, one for years from startYear to endYear and
 * one for months 1 to 12. On the positive button it passes the chosen year and month as strings to
 * the listener.
 */
package com.talmeza.wangshangcheshi.ui.view.DatePicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year and month picker dialog. Years run over the given range and start at the latest; the
 * month is handed back as two digits ("03").
 */
public class DatePicker {
    public static final int YEAR_MONTH = 1;
    private final Activity activity;
    private int startYear;
    private int endYear;
    private OnYearMonthPickListener listener;

    public interface OnYearMonthPickListener {
        void onYearMonthPicked(String year, String month);
    }

    /**
     * Only the year-and-month mode (1) exists.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        // Until setYearRange is called, the range holds only the current year.
        startYear = endYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * show() reads the range when it runs, so this must be called before show() to take effect.
     */
    public void setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOnYearMonthPickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        // The year starts at endYear and the month at the current month; the + 1 is needed because
        // Calendar.MONTH counts from 0.
        yearPicker.setValue(endYear);
        final NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
        LinearLayout row = new LinearLayout(activity);
        row.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the positive button closes the dialog without
                        // reporting anything.
                        if (listener != null) {
                            // Locale.US keeps the month in ASCII digits on any device locale.
                            // Month 3 becomes "03" and 12 stays "12".
                            listener.onYearMonthPicked(String.valueOf(yearPicker.getValue()),
                                    String.format(Locale.US, "%02d", monthPicker.getValue()));
                        }
                    }
                })
                .show();
    }
}
