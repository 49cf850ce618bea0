/*
 * Lifecycle module that forwards install, start and stop to the StatModule singleton, but only in
 * the process named by MAIN_PROCESS_NAME. In any other process each call does nothing. install
 * keeps the application as the context used later to look up the process name, logs before and
 * after, and always returns true.
 */
package com.quavivia.init;

import android.app.Application;
import android.content.Context;

import com.talverix.casframe.lifecycle.AppModule;
import com.talverix.casframe.logging.DebugLog;
import com.talverix.casframe.utils.AppUtils;

public class AppCacheManager implements AppModule {
    private static final String MAIN_PROCESS_NAME = "com.quavivia.ucarmall";
    /**
     * Only install assigns this, so install must run before start or stop.
     */
    private Context context = null;

    @Override
    public void start() {
        String processName = AppUtils.getProcessName(context);
        // A null process name would throw NullPointerException here, since a switch on a String
        // dereferences it.
        switch (processName) {
            default:
                break;
            case MAIN_PROCESS_NAME:
                StatModule.getInstance().start();
                break;
        }
    }

    @Override
    public boolean install(Application application) {
        context = application;
        String processName = AppUtils.getProcessName(application);
        DebugLog.debug("AppApplication init start " + processName);
        switch (processName) {
            default:
                break;
            case MAIN_PROCESS_NAME:
                StatModule.getInstance().install(application);
                break;
        }
        DebugLog.debug("AppApplication init over");
        return true;
    }

    @Override
    public void stop() {
        String processName = AppUtils.getProcessName(context);
        switch (processName) {
            default:
                break;
            case MAIN_PROCESS_NAME:
                StatModule.getInstance().stop();
                break;
        }
    }
}
