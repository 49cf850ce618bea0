/*
 * Result callback with abstract success and failure methods. cancel forwards to the HttpRxCallback
 * given through setHttpRxCallback and does nothing until one is set.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

/**
 * 网络返回结果封装的回调
 * @param <T>
 */
public abstract class RequestCallback<T> {
    private HttpRxCallback httpRxCallback = null;
    public RequestCallback (){
    }
    public abstract void onSuccess(T data);

    public void cancel(){
        if (httpRxCallback != null){
            httpRxCallback.cancel();
        }
    }

    public abstract void onFailure(int code , String errorMsg);

    public void setHttpRxCallback(HttpRxCallback httpRxCallback){
        this.httpRxCallback = httpRxCallback;
    }

    public void onCancelled(){

    };
}
