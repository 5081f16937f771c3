/*
 * Logging helpers that take a message string: the verbose, debug, info, warn and error methods all
 * pass it to printLong, and the throwable variants have empty bodies.
 */
package com.talmeza.wangshangcheshi.utils;

public class LogUtils {

    //日志等级：*=全部 V=Verbose D=Debug I=Info W=Warn E=Error F=Fatal S=Silent（完全静音）
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG   = 1;
    public static final int LEVEL_INFO    = 2;
    public static final int LEVEL_WARN    = 3;
    public static final int LEVEL_ERROR   = 4;
    public static final int LEVEL_ASSERT  = 5;

    private static        String tag     = "LogUtils";
    //日志等级
    private static final int    logLevel = LEVEL_ASSERT;

    public static void verbose(String msg)
    {
        printLong(msg);

    }

    public static void debug(String msg)
    {
        printLong(msg);

    }

    public static void debugWithThrowable(String msg, Throwable tr)
    {
    }

    public static void debugThrowable(Throwable tr)
    {
    }

    public static void info(String msg)
    {
        printLong(msg);
    }

    public static void warn(String msg)
    {
        printLong(msg);

    }

    public static void error(String msg)
    {

        printLong(msg);
    }

    public static void errorWithThrowable(String msg, Throwable tr)
    {
    }

    public static void errorThrowable(Throwable tr)
    {
    }

    /**
     * Upper bound for one chunk, before the tag length is taken off.
     */
    private static final int length = 2001;
    // 按单行日志长度上限分段处理消息
    public static void printLong(String msg)
    {
        // With the tag "LogUtils" (8 chars) each chunk is 2001 - 8 = 1993 chars. For a 5000-char
        // message the loop runs twice, 5000 to 3007 to 1014, leaving a 1014-char tail.
        int len = length-tag.length();
        String tmpMsg = msg;
        while (tmpMsg.length()>len){
            tmpMsg.substring(0, len);
            tmpMsg = tmpMsg.substring(len);
        }

    }
}
