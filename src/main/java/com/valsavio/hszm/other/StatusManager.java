/*
 * Shows a non-cancelable loading dialog built in code, creating it on first use and reusing it
 * afterwards; showComplete hides it.
 */
package com.valsavio.hszm.other;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.dialog.base.BaseDialog;

/**
 * 加载中对话框
 */
public final class StatusManager {

    private BaseDialog mDialog;

    public void showLoading(Activity activity) {
        // The dialog is built once with the first activity passed; later calls reuse it whatever
        // activity they pass.
        if (mDialog == null) {
            // 120dp 见方的深色圆角框，中间是转圈和文字
            int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#B3000000"));
            // At density 3 the box is 360 px and this radius is 30 px.
            background.setCornerRadius(size / 12f);
            layout.setBackground(background);
            layout.addView(new ProgressBar(activity));
            TextView textView = new TextView(activity);
            textView.setText("加载中...");
            textView.setTextColor(Color.WHITE);
            layout.addView(textView);
            // Not cancelable, so back presses and outside touches leave it up until showComplete.
            mDialog = new BaseDialog.Builder(activity)
                    .setContentView(layout)
                    .setCancelable(false)
                    .create();
        }
        // Guards against showing the same dialog twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
