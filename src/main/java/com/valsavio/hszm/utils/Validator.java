/*
 * Checks that a password has only letters and digits, with at least one of each.
 */
package com.valsavio.hszm.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class Validator {

    /** 密码：只含字母和数字，且两者都有 */
    private static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";

    /**
     * Null fails instead of throwing; "abc123" passes, "123456" and "abcdef" fail, and "abc_12"
     * fails on the underscore.
     */
    public static boolean isPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }
}
