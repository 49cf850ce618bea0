package com.quavivia.ucarmall.framework.uibase.view;

/**
 * 网络请求加载框
 */
public interface DialogView {
    /**
     * 关闭加载框
     */
    void dismissLoading();

    /**
     * 打开加载框；返回键关闭时以tag回调listener
     */
    void showLoadingWithCallback(DataCallback listener, Object tag);

    /**
     * 打开加载框；返回键关闭时取消tag对应的请求
     */
    void showLoadingWithLock(Object tag);
}
