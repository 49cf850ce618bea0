/*
 * Pairs a Presenter that starts a runtime permission request from an Activity with a View that is
 * told whether the request was granted or denied.
 */
package com.talverix.casframe.permission;

import android.app.Activity;

/**
 * 运行时权限申请
 */
public interface PermissionContract {

    interface View {
        /**
         * 所申请的权限都已授予
         */
        void onPermissionGranted();

        /**
         * 至少一项权限被拒绝
         */
        void onPermissionDenied();
    }

    interface Presenter {
        void requestPermissions(Activity activity, String... permissions);
    }
}
