/*
 * Each public method asks an inherited builder for an Observable of the response text and passes
 * it to execute. execute chains parsing, error mapping, threading and optional lifecycle binding,
 * then subscribes the callback.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 项目的网络请求：返回体解密解析后，把外层的result（JSON文本）在主线程交给HttpRxCallback.onSuccess；
 * 任何失败都以ApiException的code和提示交给onError。设置了LifecycleProvider时请求随页面结束。
 */
public class UcarHttpClient extends UcarBaseHttpClient {

    public UcarHttpClient(RequestOptions requestOptions) {
        super(requestOptions);
    }

    /**
     * GET，参数放在查询串
     */
    public void get(String url, Map params, HttpRxCallback callback) {
        execute(get(url, (Map<String, Object>) params), callback);
    }

    /**
     * POST表单
     */
    public void post(String url, Map params, HttpRxCallback callback) {
        execute(post(url, (Map<String, String>) params), callback);
    }

    /**
     * 数据量大的GET（城市、品牌、车系、车型），走超时较长的连接
     */
    public void getBigData(String url, Map params, HttpRxCallback callback) {
        execute(getBigData(url, params), callback);
    }

    /**
     * 上传（图片以Base64放在表单字段里），走上传用的连接
     */
    public void uploadPost(String url, Map params, HttpRxCallback callback) {
        execute(postFile(url, (Map<String, String>) params), callback);
    }

    private void execute(Observable<String> request, HttpRxCallback callback) {
        // StrServerResultFunction runs on the body first; onErrorResumeNext comes after it so
        // errors from both the request and that step reach HttpResultFunction. subscribeOn moves
        // the work to the io scheduler, and observeOn delivers results on the main thread.
        Observable<Object> observable = request
                .map(new StrServerResultFunction())
                .onErrorResumeNext(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Composed after observeOn so the lifecycle binding wraps the whole chain and can cut it
        // off when the page ends.
        if (requestOptions.getTransformerProvider() != null) {
            observable = observable.compose(requestOptions.getTransformerProvider().bindToLifecycle());
        }
        // Nothing runs before this subscribe; it starts the chain and attaches the callback.
        observable.subscribe(callback);
    }
}
