/*
 * Shows a resend countdown on a TextView. Each tick blocks clicks, writes the remaining seconds
 * after a fixed prefix and colours the seconds. On finish it restores the prefix alone and allows
 * clicks again. Build it with the view, the total time and the tick interval, then call the
 * inherited start().
 */
package com.valsavio.hszm.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 倒计时工具类
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;//指定TextView来进行计时展示

    /**
     *
     * @param mTextView         用于展示倒计时的TextView
     * @param millisInFuture    倒计时的时长
     * @param countDownInterval 间隔时长
     */
    public CountDownTimerUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);  //设置不可点击
        // Integer division drops the fraction, so 2500 ms left shows 2s.
        mTextView.setText("重新获取验证码 " + millisUntilFinished/1000+"s");  //设置倒计时时间


        /**
         * 将倒计时秒数标成红色
         */
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());//获取按钮上的文字

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F65353"));

        /**
         * 从第8个字符（秒数开始处）到文字末尾标色
         * flags – 属性值SPAN_INCLUSIVE_EXCLUSIVE
         */
        spannableString.setSpan(span, 8, mTextView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The span start of 8 holds only while the prefix plus its space stays eight characters;
        // for "重新获取验证码 59s" (length 11) it colours "59s".
        mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {

        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);//重新获得点击
    }

}
