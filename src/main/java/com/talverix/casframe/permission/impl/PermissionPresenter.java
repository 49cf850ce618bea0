/*
 * Filters the requested permissions down to those not yet granted. When any remain, it attaches a
 * RequestFragment that asks for them and reports the outcome to the View. The presenter's View
 * reference is handed to that fragment directly, and the fragment removes itself before calling
 * back.
 */
package com.talverix.casframe.permission.impl;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.talverix.casframe.permission.PermissionContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限。已全部授予时立即回调onPermissionGranted；否则由一个无界面的Fragment发起申请并
 * 自己接收onRequestPermissionsResult，调用方无需转发结果。activity须是FragmentActivity。
 */
public class PermissionPresenter implements PermissionContract.Presenter {
    /**
     * Every request adds its fragment under this same tag.
     */
    private static final String FRAGMENT_TAG = "casframe_permission_request";

    private final PermissionContract.View view;

    public PermissionPresenter(PermissionContract.View view) {
        this.view = view;
    }

    @Override
    public void requestPermissions(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        // For example, asking for two permissions when one is already granted sends only the
        // other. An empty argument list leaves missing empty and reports granted at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            view.onPermissionGranted();
            return;
        }
        // The commitAllowingStateLoss below lets this run even after the activity has saved its
        // state; in that case the added fragment is not part of the saved state.
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(RequestFragment.ARG_PERMISSIONS, missing.toArray(new String[0]));
        fragment.setArguments(args);
        // Set as a field, not through the arguments, so a fragment the system recreates has no
        // View; the null check in onRequestPermissionsResult covers that case.
        fragment.view = view;
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 无界面Fragment：创建时申请，收到结果后回调并移除自己。
     */
    public static class RequestFragment extends Fragment {
        static final String ARG_PERMISSIONS = "permissions";
        private static final int REQUEST_CODE = 1;

        PermissionContract.View view;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only a freshly created fragment asks; one restored from saved state skips the
            // request so it is not shown twice.
            if (savedInstanceState == null) {
                requestPermissions(getArguments().getStringArray(ARG_PERMISSIONS), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Granted needs at least one result, one result per permission, and every result
            // GRANTED. An interrupted request with empty arrays counts as denied, and results
            // {GRANTED, DENIED} give false.
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself before the callback; getFragmentManager returns null
            // once the fragment is detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (view != null) {
                if (granted) {
                    view.onPermissionGranted();
                } else {
                    view.onPermissionDenied();
                }
            }
        }
    }
}
