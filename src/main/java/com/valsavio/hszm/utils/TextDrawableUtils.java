/*
 * Puts one drawable resource at its own size on the left or right of a TextView; each call clears
 * the other three sides, because 0 means no drawable there.
 */
package com.valsavio.hszm.utils;

import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * 给 TextView 设置左右图标
 */
public class TextDrawableUtils {

    public static void setLeftDrawable(TextView textView, @DrawableRes int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public static void setRightDrawable(TextView textView, @DrawableRes int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
}
