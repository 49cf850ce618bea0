// Stand-in for Tencent MTA's com.tencent.stat.StatReportStrategy (not served by any registry): written from this project's calls only.
package com.tencent.stat;

/**
 * When collected statistics would be sent. The stand-in sends nothing; StatConfig only keeps the choice.
 */
public enum StatReportStrategy {
    /** Send on a fixed period, set with {@link StatConfig#setSendPeriodMinutes(int)}. */
    PERIOD
}
