/*
 * Subclasses JzvdStd with only the two constructors, keeping the parent's layout and behavior; the
 * attribute constructor allows XML inflation.
 */
package com.valsavio.hszm.jiaozi;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 抖音式列表里的播放器：沿用 JzvdStd 的布局与封面 thumbImageView
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
