/*
 * Keeps the current user and company in memory as a process-wide singleton, persisted through
 * UserPreferences under the user's phone. install() must run first: it sets up the preference file
 * and restores the last user, whose phone AppConfigProvider holds as the stored user id.
 * fetchUserInfo downloads the profile, keeps the current token and phone, marks the user logged in
 * and saves both user and company. logout keeps the saved record but clears its token and login
 * flag. The remaining methods start activities or read the in-memory state.
 */
package com.quavivia.ucarmall.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.quavivia.ucarmall.AppConfigProvider;
import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import com.quavivia.ucarmall.framework.uibase.webview.WebViewActivity;
import com.quavivia.ucarmall.user.activity.CompanyIdentifyActivity;
import com.quavivia.ucarmall.user.activity.IdentifyAuthenticationActivity;
import com.quavivia.ucarmall.user.activity.UserInfoActivity;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserInfoModel;
import com.quavivia.ucarmall.user.model.UserModel;

public class UserManager implements AppModule, UserService {

	/**
	 * Created with the manager but usable only after install gives it a SharedPreferences file.
	 */
	private UserPreferences userPreferences = new UserPreferences();

	public static final String SEND_CODE_URL = ApiConfig.BASE_URL + "/sendCode";
	public static final String LOGIN_URL = ApiConfig.BASE_URL + "/auth/login";
	public static final String USER_INFO_URL = ApiConfig.BASE_URL + "/user/get";
	public static final String USER_UPDATE_URL = ApiConfig.BASE_URL + "/user/update";
	public static final String PERSONAL_CERT_URL = ApiConfig.BASE_URL + "/user/personalCert";
	public static final String COMPANY_CERT_URL = ApiConfig.BASE_URL + "/user/companyCert";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile UserManager instance = null;

	/**
	 * The unlocked check serves the common case; the second check inside the lock stops two racing
	 * threads from each creating an instance.
	 */
	public static UserManager getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (UserManager.class) {
			if (instance == null) {
				instance = new UserManager();
			}
		}
		return instance;
	}

	/**
	 * Stays null until install restores a stored user or saveUser is called.
	 */
	private UserModel user;

	private CompanyBean company;

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public boolean install(Application application) {
		
		userPreferences.install(application);
		
		// The stored id is the phone last written by saveUser, so it selects which saved user and
		// company records to restore.
		String phone = AppConfigProvider.getInstance().getStoredUserId();
		
		// With no stored id, nothing is restored and isLoggedIn reports false.
		if (!TextUtils.isEmpty(phone)) {

			user = userPreferences.getUser(phone);

			this.company = userPreferences.getCompany(phone);
		}
		return true;
	}

	@Override
	public void startPage(Context context, Bundle bundle, Class cls) {

	}

	@Override
	public void openUserInfo(Context context) {
		context.startActivity(new Intent(context, UserInfoActivity.class));
	}

	@Override
	public void startLogin(Context context, int requestCode) {

	}

	@Override
	public void openLogin(Context context) {
		context.startActivity(new Intent(context, UserLoginActivity.class));
	}

    @Override
    public void logout(Context context) {
        // The record is kept rather than deleted, so the next install restores it with islogin
        // false; with no user, nothing happens.
        if(user != null) {
           user.setIslogin(false);
           user.setToken("");
           // Persists the cleared token and flag under the same phone key.
           saveUser(user);
        }
    }
    
	@Override
	public void startPersonalAuth(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, IdentifyAuthenticationActivity.class), requestCode);
	}

	@Override
	public void startCompanyAuth(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, CompanyIdentifyActivity.class), requestCode);
	}

	@Override
	public void openServiceAgreement(Context context) {
		WebViewActivity.start(context, "服务协议", "http://api.vendor.example/service.html");
	}

	@Override
	public boolean isLoggedIn(Context context) {
		// Needs both a loaded user and its login flag.
		return user != null && user.isIslogin();
	}
	
	@Override
	public boolean isCompanyCertified(Context context) {
		// Reads the user through the singleton rather than this object and checks for a certified
		// status of exactly 2.
		return null != instance && null != instance.getUser(context) && instance.getUser(context).getCertified_status() == 2;
	}

	/**
	 *
	 * 从服务器拉取用户信息
	 *
	 * @param options
	 * @param callback
	 */
	@Override
	public void fetchUserInfo(RequestOptions options, final RequestCallback callback) {
		RequestParams params = new RequestParams();
		// Token of the current user, or null if no user is loaded.
		params.put("token", getInstance().getToken());
		HttpRxCallback rxCallback = new HttpRxCallback(options) {

			@Override
			public void onCancel() {
				callback.onCancelled();
			}

			@Override
			public void onError(int code, String error) {
				callback.onFailure(code, error);
			}

			@Override
			public void onSuccess(Object... response) {
				// The first response element is the JSON body, parsed into a profile that holds
				// both user and company.
				UserInfoModel model = JSON.parseObject((String) response[0], UserInfoModel.class);
				// The token and phone are carried over from the current user because the parsed
				// profile replaces it entirely.
				model.getUser().setToken(UserManager.this.getToken());
				
				model.getUser().setPhone(user.getPhone());
				
				// A successfully fetched profile is treated as logged in.
				model.getUser().setIslogin(true);
				
				// The user is saved before the company because saveCompany keys its record by the
				// current user's phone.
				saveUser(model.getUser());
				
				saveCompany(model.getCompany());
				
				callback.onSuccess(model);
			}
		};

		callback.setHttpRxCallback(rxCallback);
		// GET request to the user-info endpoint; the outcome arrives through rxCallback.
		new UcarHttpClient(options).get(USER_INFO_URL, params.getSignParams(), rxCallback);

	}

	public void saveCompany(CompanyBean company) {
		this.company = company;
		// Keyed by the current user's phone, so a user must already be set before this call.
		userPreferences.saveCompany(user.getPhone(), company);
	}

	public void saveUser(UserModel user) {
		this.user = user;
		// Records the phone as the stored user id, which install reads to restore this user on the
		// next start.
		AppConfigProvider.getInstance().setStoredUserId(this.user.getPhone());
		userPreferences.saveUser(this.user.getPhone(), this.user);
	}

	@Override
	public String getToken() {
		// Returns null when no user is loaded, whereas getPhone returns an empty string.
		return user == null ? null : user.getToken();
	}

	@Override
	public String getPhone(Context context) {
		return user == null ? "" : user.getPhone();
	}

	@Override
	public CompanyBean getCompany(Context context) {
		return this.company;
	}

	@Override
	public UserModel getUser(Context context) {
		return user;
	}
}
