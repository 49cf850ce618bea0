/*
 * Central access point that callers use instead of the individual managers. User and session
 * queries go to UserManager, car data requests go to CarSourceSearchManager, and shop and publish
 * screens go to their navigators. Tab switches start MainActivity with a tab index in the data
 * URI. install sets up the shared state: it creates the preference store, starts location updates
 * and keeps the newest successful fix, then installs the user manager, database, car search and
 * order managers in that order. start and stop do nothing.
 */
package com.quavivia.ucarmall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.app.AppPreferences;
import com.quavivia.ucarmall.framework.location.LocationCallback;
import com.quavivia.ucarmall.framework.location.LocationManager;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.uibase.webview.WebViewActivity;
import com.quavivia.ucarmall.framework.utils.UriRouter;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.main.MainPageManager;
import com.quavivia.ucarmall.mymicroshop.MyMicroShopNavigatorImpl;
import com.quavivia.ucarmall.order.OrderManager;
import com.quavivia.ucarmall.publishcarsource.PublishTypeNavigator;
import com.quavivia.ucarmall.searchcarsource.CarSourceSearchManager;
import com.quavivia.ucarmall.storage.greendao.DaoManager;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * Singleton entry point. Most preference getters and setters go through preferences, which only
 * install creates, so calling them earlier throws NullPointerException.
 */
public class AppConfigProvider implements AppModule {
    private static volatile AppConfigProvider instance = null;

    /**
     * Creates the single instance lazily, using double-checked locking on the volatile field.
     */
    public static AppConfigProvider getInstance() {
        if (instance == null) {
            synchronized (AppConfigProvider.class) {
                if (instance == null) {
                    instance = new AppConfigProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {
    }

    private AppPreferences preferences = null;

    public void setLastCrashTime(long lastCrashTime) {
        preferences.setLastCrashTime(lastCrashTime);
    }

    public void openMainPage(Activity context) {
        MainPageManager.getInstance().open(context);
    }

    public long getLastCrashTime() {
        return preferences.getLastCrashTime();
    }

    public void setStoredUserId(String userId) {
        preferences.setUserId(userId);
    }

    public boolean isLoggedIn(Context context) {
        return UserManager.getInstance().isLoggedIn(context);
    }

    /**
     * Null until the first successful location fix arrives after install.
     */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public CompanyBean getCompanyInfo(Context context) {
        return UserManager.getInstance().getCompany(context);
    }

    public UserModel getUserInfo(Context context) {
        return UserManager.getInstance().getUser(context);
    }

    public String getStoredUserId() {
        return preferences.getUserId();
    }

    public void openMicroShop(Activity activity, String carId) {
        MyMicroShopNavigatorImpl.getInstance().openMiniShop(activity, carId);
    }

    public void openHomeTab(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // Every tab method builds the same explicit MainActivity intent and differs only in the
        // UriRouter tab constant passed as the index query parameter.
        intent.setData(Uri.parse("wache://shangcheng/main?index=" + UriRouter.TAB_INDEX_0));
        context.startActivity(intent);
    }

    public void openMicroShopOpenUp(Activity activity) {
        MyMicroShopNavigatorImpl.getInstance().openMiniShopOpenUp(activity);
    }

    public void openCarSourceTab(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setData(Uri.parse("wache://shangcheng/main?index=" + UriRouter.TAB_INDEX_1));
        context.startActivity(intent);
    }

    public void logout(Context context) {
        UserManager.getInstance().logout(context);
    }

    public void openLogin(Context context) {
        UserManager.getInstance().openLogin(context);
    }

    public void openPublish(Activity context) {
        PublishTypeNavigator.getInstance().openPublishCarSource(context, "0");
    }

    public void openOrderTab(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setData(Uri.parse("wache://shangcheng/main?index=" + UriRouter.TAB_INDEX_2));
        context.startActivity(intent);
    }

    public void openMineTab(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setData(Uri.parse("wache://shangcheng/main?index=" + UriRouter.TAB_INDEX_3));
        context.startActivity(intent);
    }

    public void openWebPage(Context context, String title, String url) {
        WebViewActivity.start(context, title, url);
    }

    public boolean isFirstLaunch() {
        return preferences.isFirstLaunch();
    }

    /**
     * Returns UserManager's token, while the id kept in preferences comes from getStoredUserId.
     */
    public String getUserId() {
        return UserManager.getInstance().getToken();
    }

    /**
     * Each request method only forwards its arguments to the manager, and results arrive through
     * the given RequestCallback.
     */
    public void requestCarList(RequestOptions requestOptions,
                               RequestParams params,
                               RequestCallback callback) {
        CarSourceSearchManager.getInstance().requestCarList(requestOptions, params, callback);
    }

    public void requestUserInfo(RequestOptions requestOptions, RequestCallback callback) {
        UserManager.getInstance().fetchUserInfo(requestOptions, callback);
    }

    public void requestCarSeries(RequestOptions requestOptions,
                                 boolean isUpdate,
                                 int brandId,
                                 RequestCallback callback) {
        CarSourceSearchManager.getInstance().requestCarSeries(requestOptions, isUpdate, brandId, callback);
    }

    public void requestCarModels(RequestOptions requestOptions,
                                 boolean isUpdate,
                                 int brandId,
                                 int seriesVersion,
                                 RequestCallback callback) {
        CarSourceSearchManager.getInstance().requestCarModels(requestOptions, isUpdate, brandId, seriesVersion, callback);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        preferences.setFirstLaunch(firstLaunch);
    }

    @Override
    public boolean install(Application application) {
        // Only the preference creation is guarded against repeat calls, so a second install runs
        // every later step again, including adding another location listener.
        if (preferences == null) {
            preferences = new AppPreferences();
            preferences.init(application);
        }

        LocationManager.getInstance().start();
        LocationManager.getInstance().addListener(new LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation location) {
                // Error code 0 marks a successful fix, and failed fixes neither replace
                // lastLocation nor count toward the limit.
                if (location.getErrorCode() == 0) {
                    lastLocation = location;
                    locationUpdateCount++;
                    // Stop location updates after more than 20 successful fixes
                    if (locationUpdateCount > 20) {
                        // The 21st successful fix raises the count to 21 and stops updates, and
                        // that fix is still kept in lastLocation.
                        LocationManager.getInstance().stop();
                    }
                }
            }
        });
        UserManager.getInstance().install(application);
//        初始化 数据库
        DaoManager.getInstance().init(application, "ucarmall.db");
        // Car search and order managers are installed after DaoManager.init, so the database is
        // set up by the time they install.
        CarSourceSearchManager.getInstance().install(application);
        OrderManager.getInstance().install(application);
        // Always returns true once every step above has run.
        return true;
    }

    /**
     * Counts successful fixes only, and changes only inside the location callback.
     */
    private int locationUpdateCount = 0;
    private AMapLocation lastLocation = null;

    @Override
    public void stop() {

    }
}
