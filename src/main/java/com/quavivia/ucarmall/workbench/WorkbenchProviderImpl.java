/*
 * Supplies the workbench with account data, navigation and requests through one shared instance.
 * Account lookups, the web page, login screen and requests are handed on to the AppConfigProvider
 * singleton. The car source and order list screens are opened directly with an explicit Intent
 * from the caller's Activity.
 */
package com.quavivia.ucarmall.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.order.OrderListActivity;
import com.quavivia.ucarmall.searchcarsource.acrivity.CarSourceManageActivity;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserModel;

public class WorkbenchProviderImpl implements WorkbenchProvider {
    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed.
     */
    private static volatile WorkbenchProviderImpl instance = null;

    public static WorkbenchProviderImpl getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (WorkbenchProviderImpl.class) {
                if (instance == null) {
                    instance = new WorkbenchProviderImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public CompanyBean getCompanyInfo(Context context) {
        // Each lookup is resolved by AppConfigProvider on every call; nothing is cached here.
        return AppConfigProvider.getInstance().getCompanyInfo(context);
    }


    @Override
    public boolean isLoggedIn(Context context) {
        return AppConfigProvider.getInstance().isLoggedIn(context);
    }

    @Override
    public UserModel getCurrentUser(Context context) {
        return AppConfigProvider.getInstance().getUserInfo(context);
    }

    @Override
    public void openWebPage(Context context, String title, String url) {
        AppConfigProvider.getInstance().openWebPage(context, title, url);
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public void openTab(Context context, int index) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void openAccountPage(Activity activity) {

    }

    @Override
    public void openCarSourceManage(Activity activity) {
        // The activity is used both as the Intent's context and to start the screen, so it must be
        // non-null and still attached.
        Intent intent = new Intent(activity, CarSourceManageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void openOrderList(Activity activity, String type) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        // The order type travels under the extra key "tag", which OrderListActivity must read with
        // that same key.
        intent.putExtra("tag", type);
        activity.startActivity(intent);
    }

    @Override
    public int getPendingCount() {
        return 0;
    }

    @Override
    public void openLogin(Context context) {
        AppConfigProvider.getInstance().openLogin(context);
    }

    @Override
    public void executeRequest(RequestOptions requestOptions, RequestCallback requestCallback) {
        AppConfigProvider.getInstance().requestUserInfo(requestOptions, requestCallback);
    }

}
