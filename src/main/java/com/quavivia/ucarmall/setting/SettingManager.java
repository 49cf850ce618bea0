/*
 * Serves as the shared entry point of the settings module, opening SettingActivity for a result
 * and answering login checks by delegating to AppConfigProvider.
 */
package com.quavivia.ucarmall.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.order.OrderManager;

public class SettingManager implements SettingController {

    private static volatile SettingManager instance = null;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both passed the
     * first from each creating an object.
     */
    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void openSettingForResult(Activity activity, int requestCode) {
        // The caller's requestCode comes back in its onActivityResult, with result code 10 after a
        // logout.
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return AppConfigProvider.getInstance().isLoggedIn(context);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onUserLogout(Context context) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
