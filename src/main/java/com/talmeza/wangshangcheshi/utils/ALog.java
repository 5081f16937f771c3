/*
 * Builds messages prefixed with the calling class, method and line number. Each message is gated
 * by a static minimum level that setLevel changes for all callers, and setFullClassName keeps the
 * package in the class name.
 */
package com.talmeza.wangshangcheshi.utils;

public class ALog {

    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;

    //log level
    private static int level = VERBOSE;

    private static boolean fullClassName = false;

    //tag
    private static String TAG = "ALOG";

    /**
     * Index 4 skips the stack-capture frames, this helper and the public level method, so the
     * element is the code that called ALog; calling this helper from any other depth points at the
     * wrong frame.
     */
    private static String getCallerTag() {
        // get right stack trace element
        StackTraceElement cl = Thread.currentThread().getStackTrace()[4];
        String cn = cl.getClassName();
        if (!fullClassName) {
            int dotIndex = cn.lastIndexOf('.');
            if (dotIndex != -1) {
                cn = cn.substring(dotIndex + 1);
            }
        }
        return cn + "." + cl.getMethodName() + "(" + cl.getLineNumber()
                + "): ";
    }

    public static void debug(String msg) {
        // A level method runs only when the threshold is at or below its level: with setLevel(5),
        // warn and error pass but debug does not.
        if (level <= DEBUG) {
            String tag = getCallerTag() + msg;
        }
    }

    public static void error(String msg) {
        if (level <= ERROR) {
            String tag = getCallerTag() + msg;
        }
    }

    public static void info(String msg) {
        if (level <= INFO) {
            String tag = getCallerTag() + msg;
        }
    }

    public static void setTag(String tag) {
        TAG = tag;
    }

    public static void setFullClassName(boolean full) {
        fullClassName = full;
    }

    public static void setLevel(int level) {
        ALog.level = level;
    }

    public static void verbose(String msg) {
        if (level <= VERBOSE) {
            String tag = getCallerTag() + msg;
        }
    }

    public static void warn(String msg) {
        if (level <= WARN) {
            String tag = getCallerTag() + msg;
        }
    }

}
