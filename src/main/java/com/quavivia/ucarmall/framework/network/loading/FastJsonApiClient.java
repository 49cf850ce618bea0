/*
 * Supplies one app-wide Retrofit that parses bodies with fastjson. It is built on its own
 * OkHttpClient with 10 s timeouts and the same five headers as the client providers. Like them,
 * getRetrofit takes a fresh DeviceInfo snapshot and rebuilds both the client and Retrofit when it
 * differs from the stored one.
 */
package com.quavivia.ucarmall.framework.network.loading;

import com.quavivia.ucarmall.framework.network.ApiConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 使用FastJson的Retrofit
 */
public class FastJsonApiClient {
    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 10;
    /**
     * 读取超时时间
     */
    private static final int READ_TIMEOUT = 10;
    /**
     * 写入超时时间
     */
    private static final int WRITE_TIMEOUT = 10;

    /**
     * 接口基准路径
     */
    private static final String BASE_URL = ApiConfig.BASE_URL;

    private Retrofit retrofit = null;

    private DeviceInfo deviceInfo = null;

    private FastJsonApiClient() {
        deviceInfo = new DeviceInfo();
        initRetrofit();
    }

    public static FastJsonApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and once, with class loading making that step thread-safe.
     */
    private static class SingletonHolder {
        private static final FastJsonApiClient instance = new FastJsonApiClient();
    }

    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // An application interceptor, unlike the network ones in the providers: it runs once per
        // call, including when the answer comes from cache.
        builder.addInterceptor(new HeaderInterceptor());

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    public Retrofit getRetrofit() {
        DeviceInfo newInfo = new DeviceInfo();
        if (!newInfo.isSameAs(deviceInfo)) {
            deviceInfo = newInfo;
            initRetrofit();
        }
        return retrofit;
    }

    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // OkHttp treats header names case-insensitively, so "Cookie" here replaces an existing
            // "cookie" as well; values come from the current snapshot when the request runs.
            Request request = chain.request().newBuilder()
                    .header("Accept-Language", deviceInfo.getLanguage())
                    .header("NETWORKSTATE", deviceInfo.getNetworkState())
                    .header("User-Agent", deviceInfo.getUserAgent())
                    .header("Cookie", deviceInfo.getSessionId())
                    .header("Market", deviceInfo.getChannel())
                    .build();
            return chain.proceed(request);
        }
    }
}
