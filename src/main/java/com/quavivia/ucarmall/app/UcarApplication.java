/*
 * Application entry point. onCreate publishes this instance to three static accessors, then
 * creates an AppCacheManager, installs it with this application and starts it. onTerminate stops
 * the manager before the base class tears down.
 */
package com.quavivia.ucarmall.app;

import android.content.Context;

import com.quavivia.init.AppCacheManager;
import com.talverix.casframe.ui.BaseApplication;

/**
 * 应用入口：创建时装载并启动各模块（AppCacheManager），退出时停止。
 */
public class UcarApplication extends BaseApplication {
    private static UcarApplication instance = null;

    private AppCacheManager appCacheManager = null;

    public static UcarApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the static accessors already return this application while
        // the base class and the modules start.
        instance = this;
        super.onCreate();
        appCacheManager = new AppCacheManager();
        appCacheManager.install(this);
        appCacheManager.start();
    }

    @Override
    public void onTerminate() {
        appCacheManager.stop();
        super.onTerminate();
    }
}
