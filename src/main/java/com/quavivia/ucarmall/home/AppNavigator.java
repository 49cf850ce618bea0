/*
 * Implements the home-screen navigation contract as a lazily created singleton that forwards each
 * call unchanged to the AppConfigProvider singleton. Home code can open tabs, web pages, publish
 * and login screens, or fetch the car list without depending on the provider. The module lifecycle
 * methods do nothing, and install always reports false.
 */
package com.quavivia.ucarmall.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;

public class AppNavigator implements AppModule, Navigator {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AppNavigator instance = null;

    public static AppNavigator getInstance() {
        if (instance == null) {
            synchronized (AppNavigator.class) {
                if (instance == null)
                    instance = new AppNavigator();
            }
        }
        return instance;
    }

    @Override
    public boolean install(Application application) {
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void openPublish(Activity activity) {
        AppConfigProvider.getInstance().openPublish(activity);
    }

    @Override
    public void openHomePage(Context activity) {
        AppConfigProvider.getInstance().openHomeTab(activity);
    }

    @Override
    public void openWebPage(Context activity, String title, String url) {
        AppConfigProvider.getInstance().openWebPage(activity,title,url);
    }
    //发送请求
    @Override
    public void sendRequest(RequestOptions options, RequestParams params, RequestCallback callback) {
        // Despite the generic name, every request sent here goes to the provider's car-list
        // request.
        AppConfigProvider.getInstance().requestCarList(options, params, callback);
    }

    @Override
    public void openCarSourceList(Context activity) {
        AppConfigProvider.getInstance().openCarSourceTab(activity);
    }

    @Override
    public void openWorkbench(Context activity) {
        // The workbench maps to the provider's mine tab.
        AppConfigProvider.getInstance().openMineTab(activity);
    }

    @Override
    public boolean isLoggedIn(Context activity) {
        return AppConfigProvider.getInstance().isLoggedIn(activity);
    }

    @Override
    public void openLogin(Context activity) {
        AppConfigProvider.getInstance().openLogin(activity);
    }
}
