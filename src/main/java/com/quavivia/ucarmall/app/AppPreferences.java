/*
 * Backs app-wide settings with the private "AppConfig" SharedPreferences file. init points the
 * inherited sharedPreferences field at that file, and each getter or setter then reads or writes
 * one key. The crash time and first-launch flag use the SharedPreferences API directly, while the
 * user id goes through the inherited getString and putString helpers.
 */
package com.quavivia.ucarmall.app;

import android.app.Application;
import android.content.Context;

import com.talverix.casframe.preference.PreferenceStore;

/**
 * 应用级配置（"AppConfig"）：上次崩溃时间、用户id、是否首次启动。init之前不能读写。
 */
public class AppPreferences extends PreferenceStore {
    private static final String LAST_CRASH_TIME_KEY = "last_crash_time";
    private static final String USER_ID_KEY = "user_id";
    private static final String FIRST_LAUNCH_KEY = "first_launch";

    public void init(Application application) {
        sharedPreferences = application.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    public long getLastCrashTime() {
        // Returns 0 until a crash time has been saved.
        return sharedPreferences.getLong(LAST_CRASH_TIME_KEY, 0L);
    }

    public void setLastCrashTime(long lastCrashTime) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new time.
        sharedPreferences.edit().putLong(LAST_CRASH_TIME_KEY, lastCrashTime).apply();
    }

    public String getUserId() {
        return getString(USER_ID_KEY);
    }

    public void setUserId(String userId) {
        putString(USER_ID_KEY, userId);
    }

    /**
     * 没有记录时为true
     */
    public boolean isFirstLaunch() {
        return sharedPreferences.getBoolean(FIRST_LAUNCH_KEY, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        sharedPreferences.edit().putBoolean(FIRST_LAUNCH_KEY, firstLaunch).apply();
    }
}
