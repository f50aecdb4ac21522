/*
 * Formats a duration in seconds as a clock string.
 */
package com.valsavio.hszm.utils;

import java.util.Locale;

/**
 * 音视频时长显示
 */
public class ScanMusicUtils {

    /**
     * 秒数显示成 "mm:ss"，一小时以上显示 "h:mm:ss"
     */
    public static String formatTime(int time) {
        // Example: 3725 gives hour 1, minute 2, second 5, so "1:02:05"; 125 gives "02:05".
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
