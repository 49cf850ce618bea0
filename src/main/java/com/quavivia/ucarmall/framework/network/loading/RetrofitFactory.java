/*
 * Builds a new Retrofit provider, quick, standard or default, on each call. Nothing is cached, so
 * each provider snapshots DeviceInfo, creates its own client and builds Retrofit in its
 * constructor.
 */
package com.quavivia.ucarmall.framework.network.loading;

/**
 * 获得指定Retrofit的工厂方法
 */
public class RetrofitFactory {
    public synchronized static RetrofitProvider createQuickProvider() {
        return new QuickRetrofitProvider();
    }

    private static RetrofitProvider quickProvider = null;

    public synchronized static RetrofitProvider createStandardProvider() {
        return new StandardRetrofitProvider();
    }

    private static RetrofitProvider standardProvider = null;

    public synchronized static RetrofitProvider createDefaultProvider() {
        return new DefaultRetrofitProvider();
    }

    private static RetrofitProvider defaultProvider = null;
}
