/*
 * Supplies Retrofit on top of a fresh quick-timeout client, returning RxJava 2 types and
 * converting bodies to strings or JSON. getRetrofit rebuilds Retrofit, with another new client,
 * whenever a new DeviceInfo snapshot differs from the stored one.
 */
package com.quavivia.ucarmall.framework.network.loading;

import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.talverix.casframe.converter.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class QuickRetrofitProvider implements RetrofitProvider {
    /**
     * 接口基准路径
     */
    private static final String BASE_URL = ApiConfig.BASE_URL;

    private Retrofit retrofit = null;
    private DeviceInfo deviceInfo = null;

    public QuickRetrofitProvider() {
        deviceInfo = new DeviceInfo();
        initRetrofit();
    }

    private void initRetrofit() {
        // Retrofit tries converter factories in the order added, so String types go to the scalars
        // converter before JsonConverterFactory is asked.
        retrofit = new Retrofit.Builder()
                .client(ClientFactory.createQuickClient().getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    @Override
    public Retrofit getRetrofit() {
        DeviceInfo newInfo = new DeviceInfo();
        if (!newInfo.isSameAs(deviceInfo)) {
            deviceInfo = newInfo;
            initRetrofit();
        }
        return retrofit;
    }
}
