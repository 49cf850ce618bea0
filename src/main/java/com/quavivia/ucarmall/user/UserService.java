package com.quavivia.ucarmall.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserModel;

/**
 * Declares the user module's operations: opening user screens, login state, personal and company
 * authentication screens, fetching the profile from the server, and reading token, phone, company
 * and user. UserManager implements it.
 */
public interface UserService {

	/**
	 * 跳转制定页面
	 * @param context
	 * @param bundle
	 * @param cls
	 */
	void startPage(Context context, Bundle bundle, Class cls);

	void openUserInfo(Context context);

	/**  登录 **/
	void startLogin(Context context, int requestCode);

	void openLogin(Context context);
	
	/** 退出登陆 **/
    void logout(Context context);
	
    /** 开始个人认证 **/
	void startPersonalAuth(Activity context, int requestCode);

	/**
	 * requestCode is handed to startActivityForResult, so the result comes back to the given
	 * activity's onActivityResult.
	 */
	void startCompanyAuth(Activity activity, int requestCode);
	
	void openServiceAgreement(Context context);

	/** 是否登陆 **/
	boolean isLoggedIn(Context context);
	
	/** 用户认证状态是否为2 ***/
	boolean isCompanyCertified(Context context);
	
	/**
	 * 从服务器端获取用户信息
	 * @param options
	 * @param callback
	 */
	void fetchUserInfo(RequestOptions options, RequestCallback callback);

	/**
	 * The only accessor without a Context parameter.
	 */
	String getToken();

	String getPhone(Context context);

	CompanyBean getCompany(Context context);

	/**
	 * May return null when no user has been restored or saved.
	 */
	UserModel getUser(Context context);

}
