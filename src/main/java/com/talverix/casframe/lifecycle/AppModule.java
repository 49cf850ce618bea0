package com.talverix.casframe.lifecycle;

import android.app.Application;

/**
 * Lifecycle hook for a pluggable module: install on attach, start after load, stop on exit.
 */
public interface AppModule {

    /**
     * 得到上下文后立即启动
     *
     * @param application
     */
    boolean install(Application application);

    /**
     * 应用加载完毕后启动, 注意: 此方法只用于启动同步方式, 异步处理建议放到install()中
     */
    void start();

    /**
     * 应用退出后停止
     */
    void stop();
}
