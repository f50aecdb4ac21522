/*
 * Thin wrappers over Log.e that use a fixed app tag unless the caller passes its own.
 */
package com.valsavio.hszm.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "hszm";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
