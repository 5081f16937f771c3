/*
 * Filters rapid repeat clicks using static state shared by every caller: the last accepted click's
 * time and button id.
 */
package com.talmeza.wangshangcheshi.utils;

/**
 * Description: 控件快速点击过滤工具类
 */
public class ButtonUtil {

    private static long lastClickTime=0;
    private static long minIntervalMillis = 1000;
    private static int lastButtonId=-1;


    public static boolean isRepeatClick( ) {
        return checkRepeatClick(-1, minIntervalMillis);
    }

    /**
     * 和上一次的点击相隔1s后才可以
     * @param originId
     * @return
     */
    public static boolean isRepeatClickId(final int originId ) {
        return checkRepeatClick(originId, minIntervalMillis);
    }

    /**
     * A click is a repeat only if it has the same id and falls within intervalMillis of the last
     * accepted click; repeats leave the state unchanged. For example, id 5 at 1000 ms then id 5 at
     * 1500 ms, with a 1000 ms interval, is a repeat.
     */
    public static boolean checkRepeatClick(final int buttonId, final long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        long TimeInterval=currentTime-lastClickTime;
        String TAG = "lastButtonId = " + lastButtonId + "  buttonId = " + buttonId;

        // lastClickTime>0 lets the very first call through, even for id -1, the starting
        // lastButtonId.
        if (lastButtonId==buttonId && lastClickTime>0 && TimeInterval < intervalMillis ){
            return true;
        }
        lastClickTime=currentTime;
        lastButtonId=buttonId;
        return false;
    }

}
