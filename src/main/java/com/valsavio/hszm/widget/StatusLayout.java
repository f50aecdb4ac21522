/*
 * A FrameLayout that inflates its status overlay the first time show is called, then only toggles
 * the overlay's visibility. The click listener is stored, so it can be set before or after the
 * overlay exists and still reaches the button. The icon and hint setters do nothing until show has
 * run once.
 */
package com.valsavio.hszm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.valsavio.hszm.R;

/**
 * 列表为空时的提示（图标、文字和一个按钮 btn_get_code），盖在列表上方
 */
public class StatusLayout extends FrameLayout {

    private View mStatusView;
    private ImageView mIconView;
    private TextView mHintView;
    private View mButton;
    private View.OnClickListener mListener;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示提示
     *
     * @param showButton 是否显示按钮
     */
    public void show(boolean showButton) {
        if (mStatusView == null) {
            // Inflated with attachToRoot false and added after the lookups, so it becomes the last
            // child and is drawn over the list.
            mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            mIconView = mStatusView.findViewById(R.id.iv_status_icon);
            mHintView = mStatusView.findViewById(R.id.tv_status_text);
            mButton = mStatusView.findViewById(R.id.btn_get_code);
            // Applies a listener that was set before this first show.
            mButton.setOnClickListener(mListener);
            addView(mStatusView);
        }
        // Runs on every call, so a later show(false) hides a button that an earlier call showed.
        mButton.setVisibility(showButton ? VISIBLE : GONE);
        mStatusView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mStatusView != null) {
            mStatusView.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return mStatusView != null && mStatusView.getVisibility() == VISIBLE;
    }

    public void setIcon(@DrawableRes int id) {
        // Before the first show there is no icon view and the call is dropped; call show before
        // setIcon or setHint.
        if (mIconView != null) {
            mIconView.setImageResource(id);
        }
    }

    public void setHint(CharSequence text) {
        if (mHintView != null) {
            mHintView.setText(text);
        }
    }

    /**
     * 点击事件交给按钮 btn_get_code
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Replaces the layout's own click handling: super is never called, so taps reach only the
        // button.
        mListener = l;
        if (mButton != null) {
            mButton.setOnClickListener(l);
        }
    }
}
