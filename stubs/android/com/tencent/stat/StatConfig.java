// Stand-in for Tencent MTA's com.tencent.stat.StatConfig (not served by any registry): written from this project's calls only.
package com.tencent.stat;

/**
 * Settings of the statistics service. The stand-in sends nothing, so the settings are only kept.
 */
public class StatConfig {

    private static boolean debugEnable;
    private static boolean autoExceptionCaught;
    private static StatReportStrategy statSendStrategy;
    private static int sendPeriodMinutes;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        statSendStrategy = strategy;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }
}
