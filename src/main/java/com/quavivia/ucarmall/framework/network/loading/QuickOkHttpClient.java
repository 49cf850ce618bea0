/*
 * Provides an OkHttpClient with short timeouts, 4 s to connect and 6 s to read or write. It stamps
 * each request with the DeviceInfo headers and is rebuilt when getClient sees a changed snapshot.
 */
package com.quavivia.ucarmall.framework.network.loading;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuickOkHttpClient implements HttpClientProvider {
    /**
     * 连接超时
     */
    private static final int CONNECT_TIMEOUT = 4;
    /**
     * 读取超时
     */
    private static final int READ_TIMEOUT = 6;
    /**
     * 写入超时
     */
    private static final int WRITE_TIMEOUT = 6;

    private OkHttpClient client = null;
    private DeviceInfo deviceInfo = null;

    public QuickOkHttpClient() {
        deviceInfo = new DeviceInfo();
        initClient();
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // Being a network interceptor, it runs for every network attempt and not for cached
        // responses.
        builder.addNetworkInterceptor(new HeaderInterceptor());

        client = builder.build();
    }

    @Override
    public OkHttpClient getClient() {
        // Each call snapshots the device state anew; equal snapshots keep the same client, so its
        // connection pool carries over between calls.
        DeviceInfo newInfo = new DeviceInfo();
        if (!newInfo.isSameAs(deviceInfo)) {
            deviceInfo = newInfo;
            initClient();
        }
        return client;
    }

    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Reads the provider's deviceInfo field at request time, so the headers follow the
            // most recently stored snapshot.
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
