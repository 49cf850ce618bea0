/*
 * Asks the server whether a newer build exists and, if so, walks the user through downloading and
 * installing it. checkUpdate sends the installed version code and parses the JSON reply into
 * versionCheckBean and upgradeType, and showUpdateDialog and the download thread then read those
 * shared fields. A successful check must therefore come before the dialog or a download. Accepting
 * the dialog shows a progress dialog and starts DownloadTask on its own thread, which streams the
 * package to external storage and then hands it to the system installer. The downloading flag is
 * true from the start of a download until the task ends.
 */
package com.quavivia.ucarmall.softupdate;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.loading.RxDisposableManager;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.setting.SettingActivity;
import com.quavivia.ucarmall.softupdate.protocol.VersionCheckBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//软件更新请求管理器
public class SoftUpdateManager implements AppModule, UpdateHandler {

    /**
     * 无更新
     */
    public static final int UPDATE_NONE = 0;

    /**
     * 可选更新 *
     */
    public static final int UPDATE_OPTIONAL = 1;

    /**
     * 强制更新 *
     */
    public static final int UPDATE_FORCE = 2;

    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile SoftUpdateManager instance = null;

    /**
     * Written from the UI thread and from the download thread and read through isDownloading,
     * hence atomic.
     */
    private AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * Copy of the last parsed upgrade value, one of the UPDATE_ constants; it decides whether the
     * dialog can be cancelled and what 取消 does.
     */
    private int upgradeType;


    /**
     * Null until the first successful check; the dialog message and the download URL both come
     * from it.
     */
    private VersionCheckBean versionCheckBean = null;


    private boolean initialized = false;

    /**
     * Each call builds fresh options with no transformer or dialog controller and a new
     * RxDisposableManager as loading handler.
     */
    private RequestOptions buildRequest(String data){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setData(data);
        requestOptions.setTransformerProvider(null);
        requestOptions.setDialogController(null);
        requestOptions.setLoadingHandler(new RxDisposableManager());
        requestOptions.setEnabled(true);
        return requestOptions;
    }

    @Override
    public void start() {

    }

    @Override
    public void checkUpdate(Activity activity) {

        // The same options object is handed to both the client and the callback.
        RequestOptions requestOptions = buildRequest("requestVrsion");
        RequestParams params = new RequestParams();
        // The installed version, for the server to compare with the one it offers.
        int versionCode = 1;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // not reached: the app's own package is always installed
        }
        // The signed form of these params is what is sent with the GET.
        params.put("version_code", versionCode);
        new UcarHttpClient(requestOptions)
                .get(
                        ApiConfig.VERSION_CHECK_URL,
                        params.getSignParams(),
                        new HttpRxCallback(requestOptions) {
            @Override
            public void onSuccess(Object... response) {
                // response[0] is taken as the JSON body; the new bean replaces any earlier one.
                // For example an upgrade value of 1 shows the optional dialog, while 0 only toasts
                // on the settings screen.
                versionCheckBean = JSON.parseObject((String) response[0], VersionCheckBean.class);
                upgradeType = versionCheckBean.getUpgrade();
                if (versionCheckBean.getUpgrade() != UPDATE_NONE) {
                    showUpdateDialog(activity);
                } else {
                    // Only the settings screen reports "already latest", so checks started from
                    // other screens stay silent.
                    if(activity instanceof SettingActivity)
                        Toast.makeText(activity,"您当前已是最新版本",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Errors are likewise shown only on the settings screen and ignored elsewhere.
                if(activity instanceof SettingActivity)
                    Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * No setup is needed at install time, so it always reports success.
     */
    @Override
    public boolean install(Application application) {
        return true;
    }

    @Override
    public void stop() {}


    @Override
    public void showUpdateDialog(final Activity activity){
        // Reset each time the prompt appears, before any new download can set it again.
        downloading.set(false);
        new AlertDialog.Builder(activity)
                .setTitle("检查更新")
                // A forced update is left only by 更新 or by 取消, which exits.
                .setCancelable(upgradeType != UPDATE_FORCE)
                .setMessage(versionCheckBean.getDescription())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // UPDATE_NONE dismisses explicitly and UPDATE_FORCE ends the process with
                        // status 1. UPDATE_OPTIONAL does nothing here and relies on AlertDialog
                        // closing itself after a button click.
                        switch (upgradeType){
                            case UPDATE_NONE:
                                dialog.dismiss();
                                break;
                            case UPDATE_FORCE:
                                System.exit(1);
                                break;
                            case UPDATE_OPTIONAL:
                                break;
                        }
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download shows its own progress dialog, so this prompt can be
                        // dismissed right after.
                        downloadApk(activity);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public VersionCheckBean getVersionCheckBean() {
        return versionCheckBean;
    }

    @Override
    public boolean isDownloading(){
        return downloading.get();
    }

    public int getUpgradeType(){
        return upgradeType;
    }

    /**
     * The progress dialog cannot be cancelled, so the user waits until DownloadTask dismisses it.
     */
    private void downloadApk(Context context){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        downloading.set(true);
        new Thread(new DownloadTask(context,progressDialog)).start();
    }



    private void installApk(Context context,File appFile){
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //生成文件的URI
            Uri fileUri = FileProvider.getUriForFile(context, "com.quavivia.ucarmall.fileprovider", appFile);
            //生成Action
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //添加新任务标志与读取权限
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // addFlags keeps NEW_TASK, where a second setFlags would have replaced it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //类型
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            //跳转
            context.startActivity(intent);
        } else {
            //版本在7.0以下,不需要添加权限
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from whatever Context was passed in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 执行意图进行安装
            context.startActivity(intent);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the check
     * is repeated inside it.
     */
    public static SoftUpdateManager getInstance(){
        if(null==instance){
            synchronized (SoftUpdateManager.class){
                if(null==instance){
                    instance = new SoftUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs off the UI thread and reads the URL from the shared versionCheckBean when it starts.
     */
    private class DownloadTask implements Runnable{
        private ProgressDialog progressDialog;
        Context context;
        public DownloadTask(Context context,ProgressDialog progressDialog){
            this.progressDialog = progressDialog;
            this.context = context;
        }

        /**
         * Kept as fields so that the finally block can close whichever stream was opened.
         */
        InputStream in;
        FileOutputStream fout;
        @Override
        public void run() {
            OkHttpClient httpClient = new OkHttpClient();
            String url = versionCheckBean.getUrl();
            Request request = new Request.Builder().get().url(url).build();
            long downloadFileSize = 0;
            try {
                Response response = httpClient.newCall(request).execute();
                if(response.isSuccessful()){
                    // OkHttp returns -1 when the server sends no length; the value is narrowed to
                    // int for the progress bar maximum.
                    long fileLength = response.body().contentLength();
                    progressDialog.setMax((int)fileLength);
                    // Named by the current time in milliseconds, so each download writes a new
                    // file in the external storage root.
                    File file = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis()+".apk");
                    fout = new FileOutputStream(file);
                    in = response.body().byteStream();
                    // Copies in 1024-byte chunks and advances the bar by each chunk's size. If
                    // each read fills the buffer, a 3000-byte body gives progress 1024, 2048 and
                    // then 3000.
                    byte[] buffer = new byte[1024];
                    int len;
                    while (((len=in.read(buffer))!=-1)){
                        try {
                            Thread.sleep(1);
                            fout.write(buffer,0,len);
                            fout.flush();
                            downloadFileSize += len;
                            progressDialog.setProgress((int) downloadFileSize);
                        }catch (InterruptedException e){
                            Log.e("update",e.getMessage(),e);
                        }
                    }
                    // Reached only after the whole body was read without an IOException.
                    installApk(context,file);
                } else {
                    // An unsuccessful response is closed, and neither install nor error message
                    // follows.
                    response.close();
                }
            }catch (IOException e){
                Log.e("update",e.getMessage(),e);
            }finally {
                // Runs on success, on an unsuccessful response and after an IOException; each
                // stream is closed and nulled if it was opened.
                if(null != in){
                    try {
                        in.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                    in = null;
                }
                if(null != fout){
                    try {
                        fout.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                    fout = null;
                }
            }
            // Reached on every path that ends normally or through an IOException, so the dialog
            // closes and isDownloading turns false again.
            progressDialog.dismiss();
            downloading.set(false);
        }
    }

}
