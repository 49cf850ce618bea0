/*
 * Static logging front end over android.util.Log that prints only while isDebug is set and can
 * also append raw text to a log file. isDebug starts from BaseApplication.isDebug. init then
 * replaces both flags and picks the log folder from FileUtil's cache directory, so file logging
 * needs init to run first. Tags and messages may be any object and are turned into text before
 * logging.
 */
package com.talverix.casframe.logging;

import android.content.Context;
import android.util.Log;

import com.talverix.casframe.file.FileUtil;
import com.talverix.casframe.ui.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLog {
    private static String logFilePath;
    private static boolean isLogToFile = false;
    private static boolean isDebug = BaseApplication.isDebug;
    private static String logDir = "";

    private static String getCurrentDate(){
        return new SimpleDateFormat("MM-dd-HH-mm").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Any tag that is neither text nor a Class is named by its own class's simple name, so passing
     * this from an activity logs that activity's class name. Unlike getMessage, toString is not
     * used here.
     */
    private static String getTag(Object tag) {
        if (tag == null) {
            return "";
        } else if (tag instanceof CharSequence) {
            return tag.toString();
        } else if (tag instanceof Class) {
            return ((Class) tag).getSimpleName();
        }

        return tag.getClass().getSimpleName();
    }

    public static void init(Context context, boolean isDebug, boolean isLogToFile) {
        AppLog.isDebug = isDebug;
        AppLog.isLogToFile = isLogToFile;

        File cacheDir = FileUtil.getCacheDirectory(context, true);
        logDir = cacheDir.getAbsolutePath();
    }

    public static void debug(Object tag, Object message) {
        if (isDebug) {
            Log.d(getTag(tag), getMessage(message));
        }
    }

    public static void error(Object tag, Object message) {
        if (isDebug) {
            Log.e(getTag(tag), getMessage(message));
        }
    }

    public static void warn(Object tag, Object message) {
        if (isDebug) {
            Log.w(getTag(tag), getMessage(message));
        }
    }

    /**
     * Unlike the other level methods, takes plain strings and passes them through unchanged.
     */
    public static void info(String tag, String message) {
        if (isDebug) {
            Log.i(tag, message);
        }
    }

    public static void wtf(Object tag, String message) {
        if (isDebug) {
            Log.wtf(getTag(tag), getMessage(message));
        }
    }

    public static void verbose(Object tag, Object message) {
        if (isDebug) {
            Log.v(getTag(tag), getMessage(message));
        }
    }

    public static void logException(Throwable e) {
        if (isDebug) {
            e.printStackTrace();
        }
    }

    public static synchronized void writeToFile(String msg) {

        // Gated only by isLogToFile, not by isDebug. msg is appended as given, with no newline or
        // timestamp added. synchronized keeps concurrent calls from interleaving their writes.
        if (isLogToFile) {
            try {
                String logFile = getLogFile();
                if (logFile != null) {
                    FileWriter fw = new FileWriter(logFile, true);
                    try {
                        fw.write(msg);
                    } finally {
                        fw.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getLogFile() {
        //return default log file path
        if (logFilePath != null) {
            return logFilePath;
        }
        //use App dir
        File logFileLocation = new File(logDir);
        if (!logFileLocation.exists()) {
            logFileLocation.mkdir();
        }
        //use date as filename
        File logFile = new File(logFileLocation, getCurrentDate() + ".txt");
        logFilePath = logFile.toString();
        return logFile.toString();
    }

    private static String getMessage(Object message) {
        if (message == null) {
            return "";
        } else if (message instanceof CharSequence) {
            return message.toString();
        } else if (message instanceof Class) {
            return ((Class) message).getSimpleName();
        }
        return message.toString();
    }
}
