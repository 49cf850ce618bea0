package com.quavivia.ucarmall.framework.uibase.view;

import io.reactivex.disposables.Disposable;

/**
 * 按tag登记、取消网络请求（RxDisposableManager实现）
 */
public interface RequestView extends DataCallback {
    /**
     * 取消全部请求
     */
    void cancelAll();

    void onStartWith(Object tag, Disposable disposable);

    void onError(Object tag);

    void onErrorWith(Object tag, Disposable disposable);

    void onComplete(Object tag);

    void onCompleteWith(Object tag, Disposable disposable);
}
