/*
 * Adapts an RxJava Observer so callers only implement onResult and onFailure. Each item goes to
 * onResult, and anything onResult throws is rerouted through onError. onError first calls
 * onFailure, then picks one narrower hook by exception type. Socket failures go to
 * onConnectionError; unknown host, HTTP and SSL failures go to onServerError; business rejections
 * go to onBizError.
 */
package com.quavivia.ucarmall.framework.network.httpbiz;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 业务观测器，简化业务处理
 */
public abstract class BizObserver<T> implements Observer<T> {

    public BizObserver() {
    }

    public BizObserver(Object target) {

    }

    /**
     * 任何错误都会先回调此方法
     */
    public abstract void onFailure(Throwable e);

    public void onConnectionError(Throwable e) {

    }

    public void onServerError(Throwable e) {

    }

    /**
     * 处理返回的数据
     */
    public abstract void onResult(T t);

    private void onBizError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * 异常，解析错误，服务端错误，业务错误
     */
    @Override
    public void onError(Throwable e) {

        try {
            onFailure(e);

            // 按异常类型分发
            if (e instanceof SocketException) {
                onConnectionError(e);
            } else if (e instanceof SocketTimeoutException) {
                onConnectionError(e);
            } else if (e instanceof UnknownHostException) {
                onServerError(e);
            } else if (e instanceof HttpException) {
                onServerError(e);
            } else if (e instanceof SSLException) {
                onServerError(e);
            } else if (e instanceof CapingResponseBizException) {
                onBizError(e);
            }
        } catch (Throwable t) {
            // Errors thrown by the handlers themselves are printed and swallowed here rather than
            // passed back into the stream.
            t.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 解析成功，服务端成功，业务成功
     */
    @Override
    public void onNext(T t) {
        try {
            onResult(t);
        } catch (Throwable e) {
            onError(e);
        }
    }

}
