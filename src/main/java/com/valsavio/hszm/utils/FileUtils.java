/*
 * Builds random strings by drawing each character with equal chance from a 62-character set of
 * letters and digits. A length of 0 gives an empty string.
 */
package com.valsavio.hszm.utils;

import java.util.Random;

/**
 * 文件相关工具类
 */
public class FileUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 指定长度的随机字符串（字母和数字），用作文件名、默认昵称
     */
    public static String getRandomString2(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
