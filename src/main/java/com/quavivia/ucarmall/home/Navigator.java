/*
 * Defines what home-screen code may ask of the host app: opening tabs, the publish and login
 * screens and web pages, checking login state, and sending a request with options, parameters and
 * a callback.
 */
package com.quavivia.ucarmall.home;

import android.app.Activity;
import android.content.Context;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;

public interface Navigator {
    void openPublish(Activity activity);
    void openHomePage(Context activity);
    void openWebPage(Context activity,String title,String url);
    /**
     * AppNavigator routes every call to this method to the provider's car-list request.
     */
    void sendRequest(RequestOptions options, RequestParams params, RequestCallback callback);
    void openCarSourceList(Context activity);
    void openWorkbench(Context activity);

    boolean isLoggedIn(Context activity);

    void openLogin(Context activity);
}
