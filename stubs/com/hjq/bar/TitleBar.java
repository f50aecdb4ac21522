// Stand-in for TitleBar (com.hjq.bar), which no registry serves: only the members this app calls.
// A bar with a left view (a back arrow unless app:backButton="false"), a centred title and a right
// view; layouts set them with app:title, app:leftTitle, app:rightTitle, app:leftIcon, app:backButton.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.valsavio.hszm.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addText(context, Gravity.START | Gravity.CENTER_VERTICAL, 15, Color.parseColor("#666666"));
        mTitleView = addText(context, Gravity.CENTER, 17, Color.parseColor("#222222"));
        mRightView = addText(context, Gravity.END | Gravity.CENTER_VERTICAL, 15, Color.parseColor("#666666"));
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(array.getText(R.styleable.TitleBar_title));
        mLeftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        mRightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        int leftIcon = array.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        if (leftIcon == 0 && array.getBoolean(R.styleable.TitleBar_backButton, true)) {
            // 默认左边是返回箭头
            leftIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
        }
        array.recycle();
        if (leftIcon != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, leftIcon);
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(48));
    }

    private TextView addText(Context context, int gravity, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        boolean side = gravity != Gravity.CENTER;
        view.setPadding(side ? dp(15) : 0, 0, side ? dp(15) : 0, 0);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        if (!side) {
            params.leftMargin = params.rightMargin = dp(60);
        }
        view.setOnClickListener(this);
        addView(view, params);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
