/*
 * Shows a text in a TextView with its leading characters in the app's accent colour.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsavio.hszm.R;

/**
 * 文字着色
 */
public class SpannableUtils {

    /**
     * 显示 text，并把开头 length 个字（发言人昵称）标成主题色
     */
    public static void setTextcolor(Context context, String text, TextView textView, int length) {
        SpannableString spannableString = new SpannableString(text);
        // Math.min caps the span's end at the text's length, so a length longer than the text
        // colours the whole string instead of running past its end.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                0, Math.min(length, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
