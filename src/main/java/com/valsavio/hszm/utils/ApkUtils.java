/*
 * Reads the installed versionCode of the app's own package from PackageManager. A failed lookup is
 * logged and returned as 0.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class ApkUtils {

    /**
     * 当前安装包的版本号（versionCode），取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
