/*
 * Hands out OkHttp client providers with quick, standard or default timeouts. Every call builds a
 * new provider, so callers share nothing, and each provider snapshots DeviceInfo and builds its
 * client when constructed.
 */
package com.quavivia.ucarmall.framework.network.loading;

/**
 * 获得指定OKHttpClientProvider的工厂类
 */
public class ClientFactory {

    public static synchronized HttpClientProvider createQuickClient() {
        return new QuickOkHttpClient();
    }

    private static HttpClientProvider quickClient = null;

    public static synchronized HttpClientProvider createStandardClient() {
        return new StandardOkHttpClient();
    }

    private static HttpClientProvider standardClient = null;

    public static synchronized HttpClientProvider createDefaultClient() {
        return new DefaultOkHttpClient();
    }

    private static HttpClientProvider defaultClient = null;

    public static synchronized HttpClientProvider createEmptyClient() {
        return null;
    }

}
