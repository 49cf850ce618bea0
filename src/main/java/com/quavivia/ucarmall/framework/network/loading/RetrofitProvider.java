/*
 * Lets callers get a Retrofit without knowing the client setup behind it.
 */
package com.quavivia.ucarmall.framework.network.loading;

import retrofit2.Retrofit;

/**
 * Retrofit provider
 */
public interface RetrofitProvider {
    Retrofit getRetrofit();
}
