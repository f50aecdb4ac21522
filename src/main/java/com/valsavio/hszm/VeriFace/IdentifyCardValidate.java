/*
 * Checks an 18-character resident ID number in order: length, a 17-digit body, a real birth date
 * from 1900 up to today, then the weighted check character. Returns the first error message found,
 * or the number itself.
 */
package com.valsavio.hszm.VeriFace;

import java.util.Calendar;

/**
 * 身份证号码校验（18 位居民身份证）：位数、出生日期、校验码
 */
public class IdentifyCardValidate {

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final String CHECK_CODES = "10X98765432";

    public IdentifyCardValidate() {
    }

    /**
     * 校验身份证号码
     *
     * @param id 身份证号码（最后一位 X 为大写）
     * @return 有效时返回号码本身，否则返回错误信息
     */
    public static String validate_effective(String id) {
        if (id == null || id.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = id.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应全部为数字";
        }
        // 出生日期：第 7~14 位 yyyyMMdd
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar today = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        // Non-lenient mode makes getTime throw for dates such as month 13 or 30 February instead
        // of rolling them over.
        birth.setLenient(false);
        birth.clear();
        birth.set(year, month - 1, day);
        try {
            birth.getTime();
        } catch (IllegalArgumentException e) {
            return "身份证出生日期无效";
        }
        // today carries the current time while birth is at midnight, so a birth date of today
        // passes.
        if (year < 1900 || birth.after(today)) {
            return "身份证出生日期不在有效范围内";
        }
        // 校验码
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 255 gives 255 % 11 = 2, so the last character must be X;
        // a lowercase x fails.
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return "身份证号码校验码错误";
        }
        return id;
    }
}
