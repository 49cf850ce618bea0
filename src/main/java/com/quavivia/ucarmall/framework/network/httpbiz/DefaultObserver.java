/*
 * No-op BizObserver for subscriptions that ignore both results and failures.
 */
package com.quavivia.ucarmall.framework.network.httpbiz;

/**
 * 业务观测器，简化业务处理
 */
public class DefaultObserver<T> extends BizObserver<T> {

    @Override
    public void onResult(T t) {
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
