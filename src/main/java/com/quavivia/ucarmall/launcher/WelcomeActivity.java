/*
 * Runs the splash screen. It requests six runtime permissions as soon as the view is set up.
 * PermissionPresenter reports the result through the PermissionContract.View callbacks. On a
 * grant, the activity waits 100 ms and then opens the main page. On a denial, it shows a toast and
 * closes.
 */
package com.quavivia.ucarmall.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.talverix.casframe.permission.PermissionContract;
import com.talverix.casframe.permission.impl.PermissionPresenter;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;

public class WelcomeActivity extends BaseActivity implements PermissionContract.View {
    /**
     * Created while the activity is built on the main thread, so the delayed goNext runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private void goNext() {
        enterApp();
    }

    private void startGuideActivity() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    /**
     * Finishing removes the splash from the back stack, so pressing back from the main page does
     * not return here.
     */
    private void enterApp() {
        LauncherManager.getInstance().openMainPage(this);
        finish();
    }

    private PermissionContract.Presenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {

    }

    @Override
    public void onPermissionGranted() {
        // The 100 ms delay runs goNext after this callback returns rather than inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goNext();
            }
        }, 100);
    }

    @Override
    public void onPermissionDenied() {
        // A short toast reports that required permissions are missing, then the activity closes
        // without entering the app.
        Toast.makeText(this, "缺少必要的权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_launcher_welcome_act;
    }

    @Override
    protected void initView() {
        // The presenter is built with this view before the request, so its grant or denial result
        // comes back to onPermissionGranted or onPermissionDenied.
        presenter = new PermissionPresenter(this);
        presenter.requestPermissions(this, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
