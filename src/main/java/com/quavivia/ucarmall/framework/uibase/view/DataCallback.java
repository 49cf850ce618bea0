package com.quavivia.ucarmall.framework.uibase.view;

/**
 * 加载框被返回键关闭时，按tag取消对应的请求
 */
public interface DataCallback {
    void cancel(Object tag);
}
