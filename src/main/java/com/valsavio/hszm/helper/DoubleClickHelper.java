/*
 * Reports whether a press comes within 1.5 seconds of the previous unmatched press, using one
 * shared timestamp.
 */
package com.valsavio.hszm.helper;

import android.os.SystemClock;

/**
 * 防双击判断（如按两次返回键退出）
 */
public final class DoubleClickHelper {

    /** 两次点击的间隔 */
    private static final long TIME = 1500;

    private static long sLastTime;

    /**
     * 距上次点击不到 1.5 秒时返回 true
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = sLastTime != 0 && now - sLastTime < TIME;
        // Presses at 1000 and 2200 ms return true and clear the time, so a third press starts a
        // new pair.
        sLastTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
