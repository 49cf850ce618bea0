/*
 * Getters return fixed defaults for missing keys. Setters use apply, which updates memory at once
 * and writes to disk in the background.
 */
package com.talverix.casframe.preference;

import android.content.SharedPreferences;

/**
 * SharedPreferences存取基类；子类在install/init里给sharedPreferences赋值。
 */
public class PreferenceStore {
    /**
     * No method checks this for null, so it must be assigned before the first get or put.
     */
    protected SharedPreferences sharedPreferences;

    /**
     * 没有时为空串
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 没有时为-1
     */
    public int getInt(String key) {
        // A stored -1 reads the same as a missing key.
        return sharedPreferences.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
