package com.quavivia.ucarmall.framework.network.httpbiz;

import com.alibaba.fastjson.JSONObject;
import com.talverix.casframe.util.JsonUtils;

import io.reactivex.aa;
import io.reactivex.ab;
import io.reactivex.w;

public class ResponseTransformers {

    /**
     * Subscribes and unsubscribes on io.reactivex.h.a.b() and delivers results through
     * io.reactivex.a.b.a.a().
     */
    public static ab applySchedulers() {
        return new ab() {
            @Override
            public aa a(w observable) {
                return transform(observable);
            }

            public w transform(w observable) {
                return observable.subscribeOn(io.reactivex.h.a.b()).unsubscribeOn(io.reactivex.h.a.b())
                        .observeOn(io.reactivex.a.b.a.a());
            }
        };
    }

    // 正确的Success
    public static <T> ab parseResult(Class<T> clazz) {
        return new ab<JSONObject, Object>() {
            @Override
            public aa a(w<JSONObject> observable) {
                return transform(observable);
            }

            public w transform(w<JSONObject> observable) {
                // Only the lowercase key "message" is read here; extractFailMessage uses
                // "Message".
                return observable.flatMap(json -> {
                    if (json.containsKey("Result")
                            && json.getString("Result").equals("success")
                            && json.containsKey("message")) {
                        // On success, message holds a JSON string that is parsed into clazz.
                        return w.just(JsonUtils.parseObject(json.getString("message"), clazz));
                    } else if (json.containsKey("Result")
                            && json.getString("Result").equals("fail")
                            && json.containsKey("message")) {
                        // On fail, the raw message string is emitted instead, so downstream
                        // receives either a clazz instance or a String.
                        return w.just(json.getString("message"));
                    } else {
                        // Any other shape completes with no item, and neither onNext nor onError
                        // is called.
                        return w.empty();
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

    public static ab requireSuccess() {
        return new ab<JSONObject, Object>() {
            @Override
            public aa a(w<JSONObject> observable) {
                return transform(observable);
            }

            public w transform(w<JSONObject> observable) {
                // Passes the whole JSON through only when Result equals "success"; every other
                // response becomes an error that BizObserver sends on to onBizError.
                return observable.flatMap(json -> {
                    if (json.containsKey("Result") &&
                            json.getString("Result").equals("success")) {
                        return w.just(json);
                    } else {
                        return w.error(new CapingResponseBizException("CapingResponseBizException"));
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

    // 错误提示信息
    public static <T> ab extractFailMessage() {
        return new ab<JSONObject, Object>() {
            @Override
            public aa a(w<JSONObject> observable) {
                return transform(observable);
            }

            public w transform(w<JSONObject> observable) {
                return observable.flatMap(json -> {
                    if (json.containsKey("Result")
                            && json.getString("Result").equals("fail")
                            && json.containsKey("Message")) {
                        return w.just(json.getString("Message"));
                    } else {
                        // Emits an empty string when there is no failure message, so exactly one
                        // item is always emitted.
                        return w.just("");
                    }
                }).compose(ResponseTransformers.applySchedulers());
            }
        };
    }

}
