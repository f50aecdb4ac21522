/*
 * Reads and writes strings in one private preferences file through a static handle.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（登录令牌 "Authorization"、用户信息 "UserBean"），在 MyApplication 中初始化
 */
public class SPUtils {

    private static final String FILE_NAME = "hszm";
    private static SharedPreferences sp;

    /**
     * Must run before any putString or getString, since sp stays null until then.
     */
    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
