package com.talverix.casframe.ui;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.talverix.casframe.logging.AppLog;

/**
 * 基类Application：按是否可调试打开日志。
 */
public class BaseApplication extends Application {
    /**
     * True when the app is built debuggable; AppLog writes to logcat only then.
     */
    public static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // isDebug stays false until this line runs, so any code that runs earlier sees false.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppLog.init(this, isDebug, false);
    }
}
