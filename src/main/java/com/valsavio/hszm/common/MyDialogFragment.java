/*
 * Wraps the dialog library's builder so each project dialog binds its ButterKnife views as soon as
 * a layout is set, and can reach its activity and show short toasts.
 */
package com.valsavio.hszm.common;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.dialog.base.BaseDialog;

/**
 * 项目中的对话框基类
 */
public final class MyDialogFragment {

    /**
     * 设置布局后马上绑定 ButterKnife，子类在构造方法里就能用绑定的控件
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        public B setContentView(View view) {
            super.setContentView(view);
            ButterKnife.bind(this, view);
            // The unchecked cast keeps chained calls typed as the concrete subclass builder.
            return (B) this;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public void toast(CharSequence text) {
            // Toasts use the activity passed to the constructor.
            Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
