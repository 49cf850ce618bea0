/*
 * Collects the caller's fields in a private map and merges them over the inherited base fields
 * each time getSignParams is called.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import java.util.HashMap;

/**
 * 一次请求的参数：调用方的字段加上HttpRequestBean的基础字段（secret、app_version、app_device_type、token）。
 */
public class RequestParams extends HttpRequestBean {
    private final HashMap<String, Object> params = new HashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Same map as put, so a later call with the same key replaces the earlier value whichever
     * method wrote it.
     */
    public void add(String key, String value) {
        params.put(key, value);
    }

    /**
     * 基础字段加调用方字段；同名时调用方的值优先
     */
    @Override
    public HashMap getSignParams() {
        // A fresh map on each call, so changing the result leaves params and the base fields
        // untouched.
        HashMap<String, Object> signParams = new HashMap<String, Object>(createBaseParamsHashMap());
        signParams.putAll(params);
        return signParams;
    }
}
