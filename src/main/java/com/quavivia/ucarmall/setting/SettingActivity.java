/*
 * Shows the settings screen: a title, the app version read from the installed package, a
 * version-check row and a logout button visible only while logged in. Views are bound with
 * ButterKnife and clicks route to back, logout and versionCheck. A confirmed logout clears the
 * session through UserManager, then closes the screen with result code 10 for the activity that
 * opened it.
 */
package com.quavivia.ucarmall.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talverix.casframe.utils.AppInfoUtils;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;
import com.quavivia.ucarmall.framework.utils.PhotoPicker;
import com.quavivia.ucarmall.framework.utils.UploadCallback;
import com.quavivia.ucarmall.softupdate.SoftUpdateManager;
import com.quavivia.ucarmall.user.UserManager;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.btn_logout)
    TextView btn_logout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_version_check)
    RelativeLayout layoutVersionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields; any of these views used before this line is still
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucar_setting_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initTitle(Bundle savedInstanceState) {
        titleBarText.setText("设置");
        // The text is the fixed prefix plus this app's own versionName, so a versionName of 2.1.0
        // shows "示例应用 V2.1.0".
        tvVersion.setText("示例应用 V" + AppInfoUtils.getVersionName(this, AppInfoUtils.getPackageName(this)));

        if (SettingManager.getInstance().isLoggedIn(this)) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE also removes the button's space from the layout.
            btn_logout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.title_bar_back_icon)
    protected void back() {
        finish();
    }

    @OnClick(R.id.btn_logout)
    protected void logout() {
        new AlertDialog.Builder(this)
                .setTitle("示例应用")
                .setMessage("是否退出登录？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    UserManager.getInstance().logout(this);
                    btn_logout.setVisibility(View.GONE);
                    Toast.makeText(this, "已退出", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    // Result code 10 reaches the activity that started this screen through
                    // openSettingForResult, signalling that the user logged out here.
                    setResult(10);
                    finish();
                }).create().show();
    }

    /**
     * 版本检测
     */
    @OnClick(R.id.layout_version_check)
    protected void versionCheck() {
        SoftUpdateManager.getInstance().checkUpdate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to PhotoPicker with the fixed argument 1; on a successful upload,
        // SettingManager.onUserLogout is called with this activity.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data, 1, new UploadCallback() {
            @Override
            public void onSuccess(Integer imageId, String imageUrl) {
                SettingManager.getInstance().onUserLogout(SettingActivity.this);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
