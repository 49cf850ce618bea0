/*
 * Wraps an RxJava Observer so that the loading handler and dialog from RequestOptions start on
 * subscribe and stop when an item or error arrives, then forwards to two abstract callbacks.
 * onError turns an ApiException into onError(code, msg), first logging the user out when the code
 * is TOKEN_OUT_ERROR and a user is logged in. cancel disposes the stored subscription and runs the
 * stop hooks itself. Every method dereferences requestOptions, so it must not be null.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.app.UcarApplication;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 *   观察者的封装，主要是加载动画的处理
 * 描    述：目的是网络加载结果回来的时候，控制加载动画的显示效果
 */
public abstract class HttpRxCallback<T> implements Observer<T> {
    /**
     * Set in onSubscribe. If cancel runs before subscription, this is still null and cancel only
     * runs the stop hooks.
     */
    private Disposable disposable = null;
    //用来控制加载动画的显示效果
    private RequestOptions requestOptions;
    private String header;
    public HttpRxCallback(String header, RequestOptions requestOptions) {
        this.header = header;
        this.requestOptions = requestOptions;
    }

    public HttpRxCallback(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    /**
     * 取消
     */
    public void cancel(){
        // A manual cancel disposes the subscription, then calls the same hooks as a finished
        // request.
        if (disposable != null){
            disposable.dispose();
        }
        if (requestOptions.getLoadingHandler() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getLoadingHandler().onErrorWith(requestOptions.getData(),disposable);
        }
        if (requestOptions.getDialogController() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getDialogController().dismissLoading();
        }

    }

    /**
     * Dismisses only the dialog, without calling the loading handler, then calls the onCancel
     * extension point.
     */
    public void onCanceled(){
        if (requestOptions.getDialogController() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getDialogController().dismissLoading();
        }
        onCancel();

    }

    public void onCancel(){

    }

    /**
     * 异常中
     * @param code
     * @param msg
     */
    public abstract void onError(int code, String msg);

    /**
     * 正常完成
     * @param t
     */
    public abstract void onSuccess(Object... t);

    /**
     * Does nothing, so a stream that completes without an item leaves the loading started in
     * onSubscribe running.
     */
    @Override
    public void onComplete(){


    }

    @Override
    public void onError(Throwable e) {
        if (requestOptions.getLoadingHandler() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getLoadingHandler().onCompleteWith(requestOptions.getData(),disposable);
        }
        if (requestOptions.getDialogController() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getDialogController().dismissLoading();
        }
        // Anything that is not an ApiException is reported as 991 with a fixed message, losing its
        // original detail.
        if (e instanceof ApiException){
            ApiException apiException = (ApiException) e;
            int code = apiException.getCode();
            String msg = apiException.getMsg();
            // Logout runs only while a user is still logged in, so repeated token errors do not
            // log out twice.
            if (code == ExceptionEngine.TOKEN_OUT_ERROR
                    && AppConfigProvider.getInstance().isLoggedIn(UcarApplication.getContext())
                    ) {// token过期

                // 清除token信息
                AppConfigProvider.getInstance().logout(UcarApplication.getContext());
            }

            onError(code, msg);
        }else {
            onError(ExceptionEngine.UN_KNOWN_ERROR,"未知错误");
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (requestOptions.getLoadingHandler() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getLoadingHandler().onCompleteWith(requestOptions.getData(),disposable);
        }
        if (requestOptions.getDialogController() != null){
//                          正在返回请求结果，控制加载动画不显示
            requestOptions.getDialogController().dismissLoading();
        }
        // t is wrapped as the single element of onSuccess's varargs array.
        onSuccess(t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
        if (requestOptions.getLoadingHandler() != null){
//                          请求数据显示加载动画
            requestOptions.getLoadingHandler().onStartWith(requestOptions.getData(),disposable);
        }
        if (requestOptions.getDialogController() != null){
//                          请求数据显示加载动画
            requestOptions.getDialogController().showLoadingWithCallback(requestOptions.getLoadingHandler(), requestOptions.getData());
        }
    }
}
