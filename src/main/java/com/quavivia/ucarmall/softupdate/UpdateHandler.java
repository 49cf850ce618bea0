/*
 * Contract for the update flow: check with the server, prompt the user, expose the last check
 * result and report whether a download runs.
 */
package com.quavivia.ucarmall.softupdate;

import android.app.Activity;

import com.quavivia.ucarmall.softupdate.protocol.VersionCheckBean;

/*
 * 版本检查升级接口
 */
public interface UpdateHandler {

    //检查更新的方法
    void checkUpdate(Activity activity);

    //显示更新对话框
    void showUpdateDialog(Activity activity);

    VersionCheckBean getVersionCheckBean();
    //是否正在下载
    boolean isDownloading();
}
