/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp string into a relative Chinese label for display.
 */
package com.valsavio.hszm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 显示成距现在多久：刚刚、x分钟前、x小时前、x天前，30 天以上显示日期
     */
    public static String testDiffDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            // Text that does not parse is shown unchanged.
            return dateTime;
        }
        long second = (System.currentTimeMillis() - date.getTime()) / 1000;
        // A time in the future gives a negative difference and is also shown as 刚刚.
        if (second < 60) {
            return "刚刚";
        } else if (second < 3600) {
            return second / 60 + "分钟前";
        } else if (second < 86400) {
            return second / 3600 + "小时前";
        } else if (second < 30 * 86400L) {
            return second / 86400 + "天前";
        }
        return dateTime.substring(0, 10);
    }
}
