package com.quavivia.ucarmall.framework.network.loading;

import okhttp3.OkHttpClient;

/**
 * OKHttpClient provider
 */
public interface HttpClientProvider {
    /**
     * 获得OKHttpClient
     */
    OkHttpClient getClient();
}
