/*
 * Persists the user and company records as JSON strings in the private "UserConfig" preference
 * file. Each record's key is its prefix plus the phone number, so several phones' records can
 * coexist. install must run before any get or save because it assigns the inherited
 * sharedPreferences.
 */
package com.quavivia.ucarmall.user;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talverix.casframe.lifecycle.AppModule;
import com.talverix.casframe.preference.PreferenceStore;
import com.quavivia.ucarmall.user.model.CompanyBean;
import com.quavivia.ucarmall.user.model.UserModel;

public class UserPreferences extends PreferenceStore implements AppModule {

	/**
	 * Combined with the phone to form a key, e.g. phone "123" gives "userinfo123".
	 */
	private static final String USERINFO_KEY = "userinfo";
	private static final String COMPANY_KEY = "company";

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public boolean install(Application application) {
		// MODE_PRIVATE keeps the file readable only by this app.
		sharedPreferences = application.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
		return true;
	}

	public UserModel getUser(String phone) {
		String userStr = getString(USERINFO_KEY + phone);
		// A missing or empty string returns null without parsing.
		return TextUtils.isEmpty(userStr) ? null : JSON.parseObject(userStr, UserModel.class);
	}

	public CompanyBean getCompany(String phone) {
		String companyStr = getString(COMPANY_KEY + phone);
		return TextUtils.isEmpty(companyStr) ? null : JSON.parseObject(companyStr, CompanyBean.class);
	}

	public void saveCompany(String phone, CompanyBean company) {
		super.putString(COMPANY_KEY + phone, JSON.toJSONString(company));
	}

	public void saveUser(String phone, UserModel user) {
		super.putString(USERINFO_KEY + phone, JSON.toJSONString(user));
	}

}
