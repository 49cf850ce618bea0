/*
 * Lazily created shared implementation of MyMicroShopNavigator that opens the mini shop screens.
 * It also holds the three mini shop endpoint URLs those screens use: openUrl by the open-up
 * screen, and showUrl and editUrl by the shop screen. openMiniShop passes the shop id under the
 * miniShopId extra that MyMicroShopActivity reads in onCreate.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * 我的微店该模块接口类实现类
 */

public class MyMicroShopNavigatorImpl implements MyMicroShopNavigator {
    private static volatile MyMicroShopNavigatorImpl instance = null;
    /**
     * These URLs are not final, so any code can reassign them before a request is built.
     */
    public static String openUrl = ApiConfig.BASE_URL + "/mini_shop/open";
    public static String showUrl = ApiConfig.BASE_URL + "/mini_shop/show";
    public static String editUrl = ApiConfig.BASE_URL + "/mini_shop/edit";

    public static MyMicroShopNavigatorImpl getInstance() {
        if (instance == null) {
            synchronized (MyMicroShopNavigatorImpl.class) {
                if (instance == null) {
                    instance = new MyMicroShopNavigatorImpl();
                }
            }
        }

        return instance;
    }

    /**
     * 获取当前用户，目前始终返回null
     */
    @Override
    public UserModel getCurrentUser(Context context) {
        return null;
    }

    /**
     * 开我的小店
     *
     * @param activity 当前页面
     * @param micro_shop_id 小店id
     */
    @Override
    public void openMiniShop(Activity activity, String micro_shop_id) {
        Intent intent = new Intent(activity, MyMicroShopActivity.class);
        // The key must match the getStringExtra key in MyMicroShopActivity, or the shop screen
        // gets a null id.
        intent.putExtra("miniShopId", micro_shop_id);
        activity.startActivity(intent);
    }

    /**
     * 开通小店
     *
     * @param activity 当前页面
     */
    @Override
    public void openMiniShopOpenUp(Activity activity) {
        Intent intent = new Intent(activity, MyMicroShopOpenUpActivity.class);
        activity.startActivity(intent);
    }
}
