package com.quavivia.ucarmall.workbench;

import android.app.Activity;
import android.content.Context;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * 工作台api
 */

public interface WorkbenchProvider {

    /**
     * 获取当前账户的企业信息
     */
    CompanyBean getCompanyInfo(Context context);

    /**
     * 获取账户是否已登录
     */
    boolean isLoggedIn(Context context);
    /**
     * 获取用户信息
     */
    UserModel getCurrentUser(Context context);

    /**
     * 打开网页
     *
     * @param title 标题
     * @param url   网页地址
     */
    void openWebPage(Context context, String title, String url);

    /**
     * 查询消息未读数
     */
    int getUnreadCount();

    /**
     * 打开底栏tab
     */
    void openTab(Context context, int index);

    /**
     * 刷新数据
     */
    void onRefresh();

    /**
     * 在onPause中调用
     */
    void onPause();

    /**
     * 打开账户界面
     */
    void openAccountPage(Activity activity);

    /**
     * 打开车源管理界面
     */
    void openCarSourceManage(Activity activity);

    /**
     * 打开订单列表
     * @param type 订单类型，作为 tag 传给订单列表
     */
    void openOrderList(Activity activity, String type);

    /**
     * 查询待处理订单总数
     */
    int getPendingCount();

    /**
     * 打开登录页
     */
    void openLogin(Context context);

    /**
     * 执行网络请求
     */
    void executeRequest(RequestOptions requestOptions, RequestCallback requestCallback);
}
