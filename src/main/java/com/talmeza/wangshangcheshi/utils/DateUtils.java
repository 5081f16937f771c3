/*
 * Formats epoch-millisecond times as date and time strings and parses them back. Each call creates
 * a new SimpleDateFormat in the CHINA locale, using the device's default time zone.
 */
package com.talmeza.wangshangcheshi.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description:      日期工具类
 */

public class DateUtils {


    /**
     * 把日期转为字符串
     */
    public static String formatDate(long time) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(time);
    }
    public static String formatDateTime(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(time);
    }

    /**
     * Formats the two-digit month and parses it to 1 to 12; a time in March formats as "03" and
     * returns 3.
     */
    public static int getMonth(long time){
        String strMoth;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM", Locale.CHINA);
        strMoth=format.format(time);
        return Integer.parseInt(strMoth);
    }


    /**
     * 把时间转为字符串
     */
    public static String formatTime(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return format.format(time);
    }

    /**
     * 把时间转为字符串
     */
    public static String formatHourMinute(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return format.format(time);
    }

    /**
     * The pattern comes from the caller, so a bad pattern throws IllegalArgumentException from the
     * constructor, which is not caught. Text that fails to parse prints the stack trace and
     * returns 0, the same value as the epoch instant.
     */
    public static long parseToMillis(String time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date date = formatter.parse(time);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same approach as getMonth, with a four-digit year pattern.
     */
    public static int getYear(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
        String year = format.format(time);
        return Integer.parseInt(year);
    }
}
