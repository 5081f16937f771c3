/*
 * Turns timestamps into short Chinese relative-time labels and clock strings. formatRelativeTime
 * and formatRelativeTimeMinutes parse a date string in the default time zone and measure its
 * distance from now. They pick the first band, from under a minute up to a week, and otherwise
 * return the input unchanged. The other methods read epoch milliseconds, and formatMillisAsClock
 * renders an int duration using padTwoDigits. Every method is static and keeps no state.
 */
package com.talmeza.wangshangcheshi.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeDateFormat {
    private static final long MINUTE_MILLIS = 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;
    private static final long WEEK_MILLIS = 7L * DAY_MILLIS;

    private static final String LABEL_NOW = "刚刚";
    private static final String SUFFIX_SECONDS_AGO = "秒前";
    private static final String SUFFIX_MINUTES_AGO = "分钟前";
    private static final String SUFFIX_HOURS_AGO = "小时前";
    private static final String SUFFIX_DAYS_AGO = "天前";
    private static final String SUFFIX_MONTHS_AGO = "月前";
    private static final String SUFFIX_YEARS_AGO = "年前";

    /**
     * Each converter divides the previous unit's floored result, so all round down: 119,999 ms
     * gives 119 seconds and 1 minute.
     */
    private static long toSeconds(long l) {
        return l / 1000;
    }

    private static long toMinutes(long l) {
        return toSeconds(l) / 60;
    }

    private static long toHours(long l) {
        return toMinutes(l) / 60;
    }

    private static long toDays(long l) {
        return toHours(l) / 24;
    }

    private static long toMonths(long l) {
        return toDays(l) / 30;
    }

    private static long toYears(long l) {
        return toMonths(l) / 365;
    }

    /**
     * Any exception, including a parse failure, is printed and yields 0.
     */
    public static long parseTimestampSeconds(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateString);
            long timestampMillis = date.getTime();
            return timestampMillis / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A future time gives a negative gap, which lands in the first band as LABEL_NOW.
     */
    public static String formatRelativeTime(String dateString) {
        // Older than a week: the input string is returned unchanged
        String relativeTime = dateString;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long then = 0;
        try {
            Date date = format.parse(dateString);
            // If parsing fails, then stays 0, so the gap counts from the epoch, exceeds a week,
            // and the original string is returned.
            then = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = new Date();
        long thenTime = then * 1000;
        long duration = now.getTime() - thenTime;
        if (duration < MINUTE_MILLIS) {
            long seconds = toSeconds(duration);
            if (seconds <= 0) {
                relativeTime = LABEL_NOW;
            } else {
                relativeTime = seconds + SUFFIX_SECONDS_AGO;
            }
        } else if (duration < HOUR_MILLIS * 3/4) {
            long minutes = toMinutes(duration);
            relativeTime = (minutes > 0 ? minutes : 1) + SUFFIX_MINUTES_AGO;
        } else if (duration < DAY_MILLIS) {
            long hours = toHours(duration);
            relativeTime = (hours > 0 ? hours : 1) + SUFFIX_HOURS_AGO;
        } else if (duration < 2 * DAY_MILLIS) {
            relativeTime = "昨天";
        } else if (duration < WEEK_MILLIS) {
            long days = toDays(duration);
            relativeTime = (days > 0 ? days : 1) + SUFFIX_DAYS_AGO;
        }
        return relativeTime;
    }

    /**
     * Same bands as formatRelativeTime for strings without seconds; any gap under a minute, future
     * ones included, is LABEL_NOW.
     */
    public static String formatRelativeTimeMinutes(String dateString) {
        // Older than a week: the input string is returned unchanged
        String relativeTime = dateString;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long then = 0;
        try {
            Date date = format.parse(dateString);
            then = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = new Date();
        long thenTime = then * 1000;
        long duration = now.getTime() - thenTime;
        if (duration <  MINUTE_MILLIS) {
            relativeTime = LABEL_NOW;
        } else if (duration < HOUR_MILLIS * 3/4) {
            long minutes = toMinutes(duration);
            relativeTime = (minutes > 0 ? minutes : 1) + SUFFIX_MINUTES_AGO;
        } else if (duration < DAY_MILLIS) {
            long hours = toHours(duration);
            relativeTime = (hours > 0 ? hours : 1) + SUFFIX_HOURS_AGO;
        } else if (duration < 2 * DAY_MILLIS) {
            relativeTime = "昨天";
        } else if (duration < WEEK_MILLIS) {
            long days = toDays(duration);
            relativeTime = (days > 0 ? days : 1) + SUFFIX_DAYS_AGO;
        }
        return relativeTime;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatChineseDateTime(String str) {
        // The string must be epoch milliseconds; Long.parseLong throws NumberFormatException
        // otherwise, and it is not caught.
        long l_str = Long.parseLong(str);
        Date date = new Date(l_str);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm");
        String timeFormatText = format.format(date);

        return timeFormatText;
    }

    /**
     * Reports only the largest floored unit: 90 minutes gives "1小时前". Gaps under a minute, or in
     * the future, give "刚刚" with no suffix.
     */
    public static String formatElapsedCoarse(String timeStamp) {
        StringBuffer sb = new StringBuffer();
        long l_timeStamp= Long.parseLong(timeStamp);
        long t = System.currentTimeMillis() - l_timeStamp;

        // 向下取
        int day = (int)(t / 24 / 60 / 60 / 1000);
        int hour = (int) (t / 60 / 60 / 1000);
        int minute = (int) (t / 60 / 1000);
        long second = t / 1000;

        if (day > 0) {
            sb.append(day + "天");
        } else if (hour > 0) {
            sb.append(hour + "小时");
        } else if (minute > 0) {
            sb.append(minute + "分钟");
        } else {
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * Rounds each unit up and takes the first whose ceiling exceeds 1: for 90,000 ms, day and hour
     * are 1 and minute is ceil(1.5) = 2, giving "2分钟前"; 30,000 ms gives "30秒前".
     */
    public static String formatElapsedPrecise(String timeStamp) {
        StringBuffer sb = new StringBuffer();
        long l_timeStamp= Long.parseLong(timeStamp);
        long t = System.currentTimeMillis() - l_timeStamp;

        // The integer divisions happen before the division by 1000f, so only the last step is
        // fractional.
        long day = (long) Math.ceil((t / 24 / 60 / 60 / 1000f));
        long hour = (long) Math.ceil((t / 60 / 60 / 1000f));
        long minute = (long) Math.ceil((t / 60 / 1000f));
        long second = (long) Math.ceil((t / 1000f));

        if (day - 1 > 0) {
            sb.append(day + "天");
        } else if (hour - 1 > 0) {
            // A ceiling of 24 hours that missed the day branch reads as one day; the minute and
            // second branches treat 60 the same way.
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {

            if (minute == 60) {
                sb.append("1小时");
            } else {
                sb.append(minute + "分钟");
            }
        } else if (second - 1 > 0) {
            if (second == 60) {
                sb.append("1分钟");
            } else {
                sb.append(second + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * Zero or negative input gives "00:00". From an hour on, the format is hh:mm:ss with truncated
     * seconds: 3,725,000 ms gives hours 1, minutes 2 and seconds 3725 − 3600 − 120 = 5, so
     * "01:02:05".
     */
    public static String formatMillisAsClock(int millis) {
        double MILLIS_IN_SECS = 1000.0;
        double secs = millis / MILLIS_IN_SECS;
        int secsInFull;
        String timeFormatted;
        if (secs <= 0) {
            return "00:00";
        }
        secsInFull = (int) secs;

        int mins = secsInFull / 60;
        if (mins < 60) {
            // Below an hour the seconds round up: 59,500 ms becomes 60, secsLeft is 0, and the
            // carry raises minutes to 1, giving "01:00".
            secs = Math.ceil(secs);
            int secsLeft = ((int) secs) % 60;
            // Rounding the seconds up carried over into the next minute
            if (secsLeft == 0 && secs > secsInFull) {
                mins += 1;
            }
            timeFormatted = padTwoDigits(mins) + ":" + padTwoDigits(secsLeft);
        } else {
            int hours = mins / 60;
            if (hours > 99) {
                timeFormatted = "99:59:59";
            } else {
                mins = mins % 60;
                int secsLeft = secsInFull - hours * 3600 - mins * 60;
                timeFormatted = padTwoDigits(hours) + ":" + padTwoDigits(mins)
                        + ":" + padTwoDigits(secsLeft);
            }
        }
        return timeFormatted;
    }

    /**
     * Only 0 through 9 get a leading zero, so 7 gives "07" while 12 and -3 stay as they are.
     */
    public static String padTwoDigits(int val) {
        // 若是两位数，则前面不补0
        boolean isTwoDigits = val >= 0 && val < 10;
        return "" + (isTwoDigits ? "0" + Integer.toString(val) : val);
    }
}
