// Stand-in for the dialog base of the AndroidProject template (com.hjq.dialog.base), which no
// registry serves: only the members this app calls.
package com.hjq.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类，由 Builder 创建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 对话框动画样式
     */
    public interface AnimStyle {
        /** 默认动画 */
        int DEFAULT = android.R.style.Animation_Dialog;
        /** 吐司动画 */
        int TOAST = android.R.style.Animation_Toast;
        /** 底部弹出动画 */
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    /**
     * 对话框取消监听
     */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        private int mGravity = Gravity.CENTER;
        private int mAnimStyle = AnimStyle.DEFAULT;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mDimAmount = 0.5f;
        private boolean mCancelable = true;
        private final List<OnCancelListener> mOnCancelListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置布局，宽高取布局根节点的 layout_width / layout_height
         */
        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                mWidth = params.width;
                mHeight = params.height;
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        /**
         * 背景遮盖层的透明度（0 不遮盖）
         */
        public B setBackgroundDimAmount(float dimAmount) {
            mDimAmount = dimAmount;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mOnCancelListeners.add(listener);
            return (B) this;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * 创建对话框
         */
        public BaseDialog create() {
            mDialog = new BaseDialog(mContext);
            mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    for (OnCancelListener listener : mOnCancelListeners) {
                        listener.onCancel(mDialog);
                    }
                }
            });
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            params.windowAnimations = mAnimStyle;
            params.dimAmount = mDimAmount;
            window.setAttributes(params);
            return mDialog;
        }

        /**
         * 显示对话框，没创建就先创建
         */
        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }
    }
}
