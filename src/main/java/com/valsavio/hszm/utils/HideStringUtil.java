/*
 * Masks personal text by keeping a prefix, plus a suffix for ID numbers, and replacing every other
 * character with one asterisk each.
 */
package com.valsavio.hszm.utils;

import android.text.TextUtils;

/**
 * 隐藏部分文字：实名信息只露出一部分
 */
public class HideStringUtil {

    /**
     * 姓名只显示姓，如 "张三丰" 显示 "张**"
     */
    public static String hideName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 身份证号只显示前 3 位和后 4 位，中间用 * 代替
     */
    public static String setidentitycard(String id) {
        // IDs of 7 or fewer characters come back unchanged, and null gives "". An 18-character ID
        // keeps its first 3 and last 4 characters around 11 asterisks.
        if (TextUtils.isEmpty(id) || id.length() <= 7) {
            return id == null ? "" : id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 3));
        for (int i = 3; i < id.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }
}
