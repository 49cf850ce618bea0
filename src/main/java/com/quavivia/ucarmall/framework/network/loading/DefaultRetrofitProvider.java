package com.quavivia.ucarmall.framework.network.loading;

import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.talverix.casframe.converter.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 默认的Retrofit
 */
public class DefaultRetrofitProvider implements RetrofitProvider {
    /**
     * 接口基准路径
     */
    private static final String BASE_URL = ApiConfig.BASE_URL;

    private Retrofit retrofit = null;

    private DeviceInfo deviceInfo = null;

    public DefaultRetrofitProvider() {
        deviceInfo = new DeviceInfo();
        initRetrofit();
    }

    /**
     * Every build asks the factory for a new default client, so the timeouts and headers come from
     * DefaultOkHttpClient. String responses are read through the scalars converter, JSONObject
     * responses through JsonConverterFactory.
     */
    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .client(ClientFactory.createDefaultClient().getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    @Override
    public Retrofit getRetrofit() {
        DeviceInfo newInfo = new DeviceInfo();
        // A changed snapshot rebuilds the whole Retrofit, and with it a new underlying client.
        if (!newInfo.isSameAs(deviceInfo)) {
            deviceInfo = newInfo;
            initRetrofit();
        }
        return retrofit;
    }
}
