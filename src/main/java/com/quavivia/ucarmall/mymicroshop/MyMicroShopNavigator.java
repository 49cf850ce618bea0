package com.quavivia.ucarmall.mymicroshop;

import android.app.Activity;
import android.content.Context;

import com.quavivia.ucarmall.user.model.UserModel;

/**
 * 我的微店该模块接口类
 */

public interface MyMicroShopNavigator {
    /**
     * 获取当前用户
     */
    UserModel getCurrentUser(Context context);

    /**
     * 开我的小店
     * @param activity 当前页面
     * @param micro_shop_id 小店id
     */
    void openMiniShop(Activity activity, String micro_shop_id);

    /**
     * 开通小店
     * @param activity 当前页面
     */
    void openMiniShopOpenUp(Activity activity);

}
