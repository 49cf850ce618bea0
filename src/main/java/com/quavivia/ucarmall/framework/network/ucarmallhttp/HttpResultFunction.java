/*
 * Logs a request error and returns an error Observable holding the ApiException built by
 * ExceptionEngine, so errors passed through it arrive downstream as ApiException.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import com.talverix.casframe.logging.DebugLog;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 描    述：将请求异常统一转换为ApiException
 */
public class HttpResultFunction<T> implements Function<Throwable,Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        //打印错误输出
        DebugLog.error("HttpResultFunction:"+throwable);
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
