/*
 * Limits an editable text to maxLength and keeps a counter view up to date.
 */
package com.valsavio.hszm.utils;

import android.text.Editable;
import android.widget.TextView;

/**
 * 输入字数统计：在 tvSum 显示 "已输入/最多"，超出 maxLength 的部分删掉
 */
public class TextWatcher implements android.text.TextWatcher {
    private TextView tvSum;
    private int maxLength;

    public TextWatcher(TextView tvSum, int maxLength) {
        this.tvSum = tvSum;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged calls this watcher again; that second pass finds the
        // length within maxLength and only refreshes the count.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
        }
        // Example: with maxLength 100 and 12 characters typed, the counter shows "12/100".
        tvSum.setText(s.length() + "/" + maxLength);
    }
}
