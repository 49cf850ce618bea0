package com.quavivia.ucarmall.launcher;

import android.app.Activity;

/**
 * Launcher entry points implemented by LauncherManager.
 */
public interface LauncherCallback {
    void attachActivity(Activity activity);

    void setEnabled(boolean isEnabled);

    boolean isReady();
}
