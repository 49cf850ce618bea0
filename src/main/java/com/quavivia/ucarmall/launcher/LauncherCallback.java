/*
 * Declares the launch-flow actions the launcher screens need: opening the main page and reading or
 * setting the first-launch flag.
 */
package com.quavivia.ucarmall.launcher;

import android.app.Activity;

public interface LauncherCallback {
    void openMainPage(Activity activity);

    void setFirstLaunch(boolean firstLaunch);

    boolean isFirstLaunch();
}
