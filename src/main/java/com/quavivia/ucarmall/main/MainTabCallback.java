/*
 * Declares callbacks for tab changes, opened activities and activity result codes.
 */
package com.quavivia.ucarmall.main;

import android.app.Activity;

public interface MainTabCallback {
    void onTabChange(int index);
    void onActivityOpened(Activity activity);
    void onActivityCode(int requestCode, int resultCode);
}
