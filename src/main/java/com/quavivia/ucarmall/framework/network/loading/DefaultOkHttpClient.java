/*
 * Wraps one OkHttpClient with 10 s connect, 32 s read and 3 s write timeouts and a header
 * interceptor. On each getClient call it takes a fresh DeviceInfo snapshot. If that differs from
 * the stored one, it replaces the snapshot and rebuilds the client; the interceptor reads the
 * stored snapshot for every request.
 */
package com.quavivia.ucarmall.framework.network.loading;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 默认的OKHttpClient
 */
public class DefaultOkHttpClient implements HttpClientProvider {
    /**
     * 连接超时
     */
    private static final int CONNECT_TIMEOUT = 10;
    /**
     * 读取超时
     */
    private static final int READ_TIMEOUT = 32;
    /**
     * 写入超时
     */
    private static final int WRITE_TIMEOUT = 3;

    private OkHttpClient client = null;

    private DeviceInfo deviceInfo = null;

    public DefaultOkHttpClient() {
        deviceInfo = new DeviceInfo();
        initClient();
    }

    /**
     * Also called by getClient; each rebuild gives a new client with its own interceptor.
     */
    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // As a network interceptor it runs on each network attempt, redirects included, and is
        // skipped for responses served from cache.
        builder.addNetworkInterceptor(new HeaderInterceptor());

        client = builder.build();
    }

    @Override
    public OkHttpClient getClient() {
        // Building the snapshot reads language, network type and channel again, so every getClient
        // call pays that cost.
        DeviceInfo newInfo = new DeviceInfo();
        if (!newInfo.isSameAs(deviceInfo)) {
            deviceInfo = newInfo;
            initClient();
        }
        return client;
    }

    /**
     * 添加请求头
     */
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // deviceInfo is read when each request runs, not when the client is built, so the
            // headers follow the latest snapshot. Each header replaces any the request already has
            // under that name.
            Request request = chain.request().newBuilder()
                    .header("Accept-Language", deviceInfo.getLanguage())
                    .header("NETWORKSTATE", deviceInfo.getNetworkState())
                    .header("User-Agent", deviceInfo.getUserAgent())
                    .header("cookie", deviceInfo.getSessionId())
                    .header("Market", deviceInfo.getChannel())
                    .build();
            return chain.proceed(request);
        }
    }
}
