/*
 * Declares the lifecycle hooks, login check, logout callback and result-returning launch of the
 * settings module, implemented by SettingManager.
 */
package com.quavivia.ucarmall.setting;

import android.app.Activity;
import android.content.Context;

public interface SettingController {
    void onResume();

    void openSettingForResult(Activity activity, int requestCode);

    boolean isLoggedIn(Context context);

    void onPause();

    void onUserLogout(Context context);

    void onStop();

    void onDestroy();
}
