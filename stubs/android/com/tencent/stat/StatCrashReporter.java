// Stand-in for Tencent MTA's com.tencent.stat.StatCrashReporter (not served by any registry): written from this project's calls only.
package com.tencent.stat;

import android.content.Context;

/**
 * Crash reporting settings of the statistics service. One reporter per process; the stand-in
 * reports nothing and installs no crash handler, it only keeps the settings.
 */
public class StatCrashReporter {

    private static StatCrashReporter instance;

    private final Context context;
    private boolean javaCrashHandlerStatus;
    private boolean enableInstantReporting;

    private StatCrashReporter(Context context) {
        this.context = context;
    }

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (instance == null) {
            instance = new StatCrashReporter(context.getApplicationContext());
        }
        return instance;
    }

    public void setJavaCrashHandlerStatus(boolean status) {
        javaCrashHandlerStatus = status;
    }

    public void setEnableInstantReporting(boolean enable) {
        enableInstantReporting = enable;
    }
}
