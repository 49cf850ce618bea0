/*
 * Template for screens. onCreate adds the activity to ActivityStack, sets the layout from
 * getLayoutId and binds ButterKnife views, then calls initData, initTitle and initView in that
 * fixed order, so every hook sees bound views. onDestroy cancels requestManager and removes the
 * activity from the stack. The loading-dialog methods may be called from any thread; each shows or
 * dismisses the dialog on the main thread, either directly or through runOnUiThread.
 */
package com.quavivia.ucarmall.framework.uibase.activities;

import android.os.Bundle;
import android.os.Looper;

import butterknife.ButterKnife;

import com.talverix.casframe.logging.DebugLog;
import com.talverix.casframe.ui.ActivityStack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quavivia.ucarmall.framework.network.loading.RxDisposableManager;
import com.quavivia.ucarmall.framework.uibase.dialog.LoadingDialogUtil;
import com.quavivia.ucarmall.framework.uibase.view.DataCallback;
import com.quavivia.ucarmall.framework.uibase.view.DialogView;
import com.quavivia.ucarmall.framework.uibase.view.LifecycleProvider;

/**
 * 基类Activity：设置布局并绑定视图，依次调用initData、initTitle、initView；
 * 管理本页的网络请求和加载框，页面销毁时取消全部请求。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements DialogView, LifecycleProvider {

    /**
     * 本页网络请求的登记处
     */
    protected RxDisposableManager requestManager = new RxDisposableManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks the views up in the layout that
        // call inflated.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initTitle(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the activity leaves the stack and before the framework's
        // own destroy steps run.
        requestManager.cancelAll();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
        // Comparing the main looper with the current thread's looper tells whether this call is
        // already on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DebugLog.debug("httpRequest: closeLoadingDialog -looper");
            LoadingDialogUtil.dismiss(this);
        } else {
            // From a worker thread, the dismissal is posted to the main thread and runs later.
            runOnUiThread(new Runnable() {
                public void run() {
                    DebugLog.debug("httpRequest: closeLoadingDialog -not looper");
                    LoadingDialogUtil.dismiss(BaseActivity.this);
                }
            });
        }
    }

    @Override
    public void showLoadingWithCallback(DataCallback listener, Object tag) {
        // Same thread check as dismissLoading; off the main thread, showing the dialog is posted
        // instead of run directly.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DebugLog.debug("httpRequest: openLoadingDialog -looper");
            LoadingDialogUtil.show(this, listener, tag, "");
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    DebugLog.debug("httpRequest: openLoadingDialog -not looper");
                    LoadingDialogUtil.show(BaseActivity.this, listener, tag, "");
                }
            });
        }
    }

    @Override
    public void showLoadingWithLock(Object tag) {
        // requestManager is passed as the dialog's DataCallback, which compiles because
        // RxDisposableManager implements it, so the dialog reports back to this page's request
        // registry together with tag.
        showLoadingWithCallback(requestManager, tag);
    }

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 读取Intent等数据，在initTitle之前调用
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Called after initData and before initView.
     */
    protected abstract void initTitle(Bundle savedInstanceState);

    /**
     * Last hook in onCreate, after views are bound and initData and initTitle have run.
     */
    protected abstract void initView();
}
