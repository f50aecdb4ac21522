/*
 * Reformats an EditText's content in afterTextChanged. It strips every separator, puts separators
 * back at the group boundaries given by RULES, and places the cursor after the same number of
 * non-separator characters as before. The formatting flag makes the nested afterTextChanged call,
 * which its own replace triggers, return at once.
 */
package com.valsavio.hszm.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框自动分隔：按规则分组插入分隔符，如手机号 3-4-4 显示成 "138 1234 5678"
 */
public class AutoSeparateTextWatcher implements TextWatcher {
    private EditText editText;
    private int[] RULES = {3, 4, 4};   //每组的字数
    private char separator = ' ';      //分隔符
    private boolean formatting;        //正在改写文字，不再处理自己引起的变化

    public AutoSeparateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setRULES(int[] RULES) {
        this.RULES = RULES;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // 光标前有几个有效字符，改写后光标仍放在这几个字符之后
        int cursor = editText.getSelectionEnd();
        int before = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != separator) {
                before++;
            }
        }
        // Example with RULES 3-4-4 and the text "1381234" with the cursor at the end. before is 7
        // and a separator goes in after the third character. When index reaches 7 the builder
        // length is 8, so the result is "138 1234" and the cursor goes to 8.
        String plain = text.replace(String.valueOf(separator), "");
        StringBuilder builder = new StringBuilder();
        int index = 0, group = 0, inGroup = 0, newCursor = 0;
        while (index < plain.length()) {
            builder.append(plain.charAt(index++));
            inGroup++;
            // If no characters were before the cursor, before stays 0, this never matches, and the
            // cursor goes back to 0.
            if (index == before) {
                newCursor = builder.length();
            }
            // 一组满了且后面还有字，补一个分隔符（最后一组之后不再分）
            if (group < RULES.length - 1 && inGroup == RULES[group] && index < plain.length()) {
                builder.append(separator);
                group++;
                inGroup = 0;
            }
        }
        String result = builder.toString();
        if (!result.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), result);
            formatting = false;
            editText.setSelection(Math.min(newCursor, s.length()));
        }
    }
}
