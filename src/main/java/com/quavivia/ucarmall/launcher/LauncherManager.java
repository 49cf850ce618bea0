/*
 * Provides one shared launcher module that forwards main-page and first-launch calls to
 * AppConfigProvider. Its AppModule lifecycle methods do nothing, and install always reports
 * success.
 */
package com.quavivia.ucarmall.launcher;

import android.app.Activity;
import android.app.Application;

import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.AppConfigProvider;

public class LauncherManager implements AppModule, LauncherCallback {
    /**
     * volatile makes the fully built instance visible to other threads under the double-checked
     * locking in getInstance.
     */
    private static volatile LauncherManager instance = null;

    public static LauncherManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (LauncherManager.class) {
                if (instance == null) {
                    instance = new LauncherManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {

    }

    @Override
    public void openMainPage(Activity activity) {
        AppConfigProvider.getInstance().openMainPage(activity);
    }

    @Override
    public void setFirstLaunch(boolean firstLaunch) {
        AppConfigProvider.getInstance().setFirstLaunch(firstLaunch);
    }

    @Override
    public boolean install(Application context) {
        return true;
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isFirstLaunch() {
        return AppConfigProvider.getInstance().isFirstLaunch();
    }
}
