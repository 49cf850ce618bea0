package com.quavivia.ucarmall.framework.uibase.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 请求与页面生命周期绑定（RxAppCompatActivity、RxFragment已提供该方法）
 */
public interface LifecycleProvider {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
