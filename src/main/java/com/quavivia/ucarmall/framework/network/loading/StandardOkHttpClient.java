/*
 * Provides an OkHttpClient with 10 s connect, 32 s read and 3 s write timeouts, the same values as
 * DefaultOkHttpClient, adding the DeviceInfo headers to every network request. getClient compares
 * a new snapshot with the stored one and rebuilds the client only when they differ.
 */
package com.quavivia.ucarmall.framework.network.loading;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StandardOkHttpClient implements HttpClientProvider{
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

    public StandardOkHttpClient(){
        deviceInfo = new DeviceInfo();
        initClient();
    }

    private void initClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // A network interceptor: it runs per network attempt, including redirects, and is not
        // called for responses served from cache.
        builder.addNetworkInterceptor(new HeaderInterceptor());

        client = builder.build();
    }

    @Override
    public OkHttpClient getClient() {
        // The snapshot rereads language, network type and channel on every call before the cached
        // client is handed back.
        DeviceInfo newInfo = new DeviceInfo();
        if (!newInfo.isSameAs(deviceInfo)){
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
            // Reads the outer deviceInfo at request time, so the headers match the most recently
            // stored snapshot.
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
