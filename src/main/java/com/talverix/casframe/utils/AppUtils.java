/*
 * Reads facts about the running app and device from a Context: the current process name, the UI
 * language, WebView support and a manifest meta-data value. getProcessName and getMetaData return
 * null when their lookup fails instead of throwing.
 */
package com.talverix.casframe.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 当前进程名，如 "com.quavivia.ucarmall"；取不到时为null
     */
    public static String getProcessName(Context context) {
        // The process's own pid is matched against the processes ActivityManager lists. That list
        // can be null, which leads to the file fallback below.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // 系统未列出本进程时读取 /proc/<pid>/cmdline
        BufferedReader reader = null;
        try {
            // cmdline has no newline and ends each argument with a NUL, so readLine returns
            // everything. For a lone process name followed by one NUL, trim removes that NUL
            // because it is below U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        } finally {
            // Closed in finally so the reader is released whether reading returned or threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 系统语言，如 "zh"
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Configuration.locale is read first, and the default Locale covers the case where it is
        // null.
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }

    /**
     * 设备是否带有WebView（4.4W之前总是带有）
     */
    public static boolean isWebViewAvailable(Context context) {
        // Below API 20 the feature flag is not consulted and the result is true; from API 20 on,
        // the result depends on FEATURE_WEBVIEW.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }

    /**
     * AndroidManifest中application的meta-data值；没有时为null
     */
    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value keeps the type the manifest entry was parsed to, so a numeric entry comes
            // back as an Integer, not a String.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
