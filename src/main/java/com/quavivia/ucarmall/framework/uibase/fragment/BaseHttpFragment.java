/*
 * Base fragment that binds its subclass's view with ButterKnife, tracks requests in an
 * RxDisposableManager, and shows or hides the shared loading dialog through LoadingDialogUtil.
 * Each loading call checks whether it is on the main thread. If it is not, it reposts itself with
 * runOnUiThread so the fragment transactions happen on the UI thread. The fragment registers with
 * the default EventBus in onCreate and unregisters in onDestroy, where it also calls cancelAll on
 * httpManager.
 */
package com.quavivia.ucarmall.framework.uibase.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talverix.casframe.logging.AppLog;
import com.talverix.casframe.logging.DebugLog;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quavivia.ucarmall.framework.network.loading.RxDisposableManager;
import com.quavivia.ucarmall.framework.uibase.dialog.LoadingDialogUtil;
import com.quavivia.ucarmall.framework.uibase.view.DataCallback;
import com.quavivia.ucarmall.framework.uibase.view.DialogView;
import com.quavivia.ucarmall.framework.uibase.view.LifecycleProvider;

/**
 * 基类Fragment，提供http请求的统一管理及http请求记载Dialog的的打开和关闭等;<br/>
 * 并提供EventBus的注册及解绑定<br/>
 * 实现DialogView和LifecycleProvider接口
 */
public abstract class BaseHttpFragment extends RxFragment  implements DialogView, LifecycleProvider {

    /**
     * Also passed as the dialog's DataCallback by showLoadingWithLock, so a back press on that
     * dialog reaches this manager with the request tag.
     */
    public RxDisposableManager httpManager = new RxDisposableManager();

    @Override
    public void onDestroy() {
        super.onDestroy();
        httpManager.cancelAll();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Subclasses supply the view through createView; binding happens here, so their bound
        // fields are set before onViewCreated runs.
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismissLoading() {
        // Comparing loopers detects the main thread; off it, the dismiss is reposted and runs
        // later, not before this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DebugLog.debug("httpRequest: closeLoadingDialog -looper");
            LoadingDialogUtil.dismiss(getActivity());
        } else {
            getActivity().runOnUiThread(new Runnable() {// run the runnable in the UI thread
                public void run() {
                    DebugLog.debug("httpRequest: closeLoadingDialog -not looper");
                    LoadingDialogUtil.dismiss(getActivity());
                }
            });
        }
    }

    @Override
    public void showLoadingWithCallback(DataCallback listener, Object tag) {
        // The message is always empty, so the dialog shows no text line.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DebugLog.debug("httpRequest: openLoadingDialog -looper");
            LoadingDialogUtil.show(getActivity(), listener, tag, "");
        } else {
            getActivity().runOnUiThread(new Runnable() {// run the runnable in the UI thread
                public void run() {
                    DebugLog.debug("httpRequest: openLoadingDialog -not looper");
                    LoadingDialogUtil.show(getActivity(), listener, tag, "");
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void showLoadingWithLock(Object tag) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DebugLog.debug("httpRequest: openLoadingDialog -looper");
            // Unlike showLoadingWithCallback, the listener here is httpManager itself rather than
            // a callback supplied by the caller.
            LoadingDialogUtil.show(getActivity(), httpManager, tag, "");
        } else {
            getActivity().runOnUiThread(new Runnable() {// run the runnable in the UI thread
                public void run() {
                    DebugLog.debug("httpRequest: openLoadingDialog -not looper");
                    LoadingDialogUtil.show(getActivity(), httpManager, tag, "");
                }
            });
        }
    }


    /**
     * 创建fragment的子view。
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return Fragment的view
     */
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    public RxDisposableManager getHttpManager() {
        return httpManager;
    }


    @org.greenrobot.eventbus.Subscribe
    public void onMainEvent(String message) {
        AppLog.error(this, message);

    }
}
