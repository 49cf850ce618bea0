/*
 * Supplies RxJava transformers that turn raw JSON responses, keyed by a Result field and a message
 * field, into stream items. Each JSON transformer flatMaps every response into at most one item or
 * an error. It then composes applySchedulers, so upstream work runs on the io scheduler and items
 * arrive on the Android main thread.
 */
package com.quavivia.ucarmall.framework.network.httpbiz;

import com.alibaba.fastjson.JSONObject;
import com.talverix.casframe.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResponseTransformers {

    /**
     * Subscribes and unsubscribes on Schedulers.io() and delivers results through
     * AndroidSchedulers.mainThread().
     */
    public static ObservableTransformer applySchedulers() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable observable) {
                return transform(observable);
            }

            public Observable transform(Observable observable) {
                // unsubscribeOn also runs disposal on the io scheduler instead of on whichever
                // thread disposes.
                return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // 正确的Success
    public static <T> ObservableTransformer parseResult(Class<T> clazz) {
        return new ObservableTransformer<JSONObject, Object>() {
            @Override
            public ObservableSource apply(Observable<JSONObject> observable) {
                return transform(observable);
            }

            public Observable transform(Observable<JSONObject> observable) {
                // Result success with a message parses that message into clazz, and Result fail
                // with a message emits the raw message String. Anything else completes with no
                // item, so subscribers may receive either type. Example: a response with Result
                // fail and message x yields the String x.
                return observable.flatMap(json -> {
                    if (json.containsKey("Result")
                            && json.getString("Result").equals("success")
                            && json.containsKey("message")) {
                        return Observable.just(JsonUtils.parseObject(json.getString("message"), clazz));
                    } else if (json.containsKey("Result")
                            && json.getString("Result").equals("fail")
                            && json.containsKey("message")) {
                        return Observable.just(json.getString("message"));
                    } else {
                        return Observable.empty();
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

    public static ObservableTransformer requireSuccess() {
        return new ObservableTransformer<JSONObject, Object>() {
            @Override
            public ObservableSource apply(Observable<JSONObject> observable) {
                return transform(observable);
            }

            public Observable transform(Observable<JSONObject> observable) {
                // Passes the whole JSON through unchanged on success; any other or missing Result
                // becomes a CapingResponseBizException error, which BizObserver dispatches to its
                // business-error hook.
                return observable.flatMap(json -> {
                    if (json.containsKey("Result") &&
                            json.getString("Result").equals("success")) {
                        return Observable.just(json);
                    } else {
                        return Observable.error(new CapingResponseBizException("CapingResponseBizException"));
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

    // 错误提示信息
    public static <T> ObservableTransformer extractFailMessage() {
        return new ObservableTransformer<JSONObject, Object>() {
            @Override
            public ObservableSource apply(Observable<JSONObject> observable) {
                return transform(observable);
            }

            public Observable transform(Observable<JSONObject> observable) {
                // Emits one String per response: the message of a fail response that carries one,
                // otherwise an empty string, so success replies still produce an item.
                return observable.flatMap(json -> {
                    if (json.containsKey("Result")
                            && json.getString("Result").equals("fail")
                            && json.containsKey("message")) {
                        return Observable.just(json.getString("message"));
                    } else {
                        return Observable.just("");
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

}
