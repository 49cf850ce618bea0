/*
 * Logs under one shared static tag, prefixing each message with the calling thread's id and the
 * calling class and method. Only verbose is gated, by loggable, which is computed from
 * Log.isLoggable at class load and again on each setTag. The other methods always log.
 */
package com.talverix.casframe.logging;

import android.util.Log;

import java.util.Locale;

/**
 * 轻量级日志记录
 */
public class DebugLog {
    public static String tag = "xfzd_ucar";
    public static boolean loggable = Log.isLoggable(tag, Log.VERBOSE);

    public static void setTag(String tag) {
        DebugLog.tag = tag;
        loggable = Log.isLoggable(DebugLog.tag, Log.VERBOSE);
    }

    public static void verbose(String message, Object... params) {
        if (loggable) {
            Log.v(tag, formatMessage(message, params));
        }
    }

    public static void error(String message, Object... params) {
        Log.e(tag, formatMessage(message, params));
    }

    public static void debug(String message, Object... params) {
        Log.d(tag, formatMessage(message, params));
    }

    public static void logError(Throwable throwable, String message, Object... params) {
        Log.e(tag, formatMessage(message, params), throwable);
    }

    public static void wtf(String message, Object... params) {
        Log.wtf(tag, formatMessage(message, params));
    }

    public static void wtfWithThrowable(Throwable throwable, String message, Object... params) {
        Log.wtf(tag, formatMessage(message, params), throwable);
    }

    /**
     * The message goes through String.format only when params are given, so one containing '%'
     * with no params is logged as it is.
     */
    private static String formatMessage(String message, Object... params) {
        if (params != null && params.length > 0) {
            message = String.format(Locale.US, message, params);
        }
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";
        // The caller of the public log method is two frames up.
        if (2 < stackTrace.length) {
            // Example: a caller class com.a.Outer$Inner in method run is cut after the last '.' to
            // Outer$Inner, then after the last '$' to Inner, giving Inner.run.
            String clazz = stackTrace[2].getClassName();
            clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
            caller = clazz.substring(clazz.lastIndexOf('$') + 1) + "." + stackTrace[2].getMethodName();
        }
        // Example: thread 1 and caller Inner.run give "[1] Inner.run: message".
        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(), caller, message);
    }
}
