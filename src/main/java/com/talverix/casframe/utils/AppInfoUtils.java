/*
 * Looks up package details through PackageManager. getVersionName never returns null: it gives an
 * empty string both for a package that is not installed and for one without a versionName.
 */
package com.talverix.casframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public class AppInfoUtils {

    /**
     * 指定包的versionName；查不到时为空串
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
