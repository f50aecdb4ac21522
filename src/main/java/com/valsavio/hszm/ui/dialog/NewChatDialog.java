/*
 * Bottom input dialog for sending a chat message. It focuses the text field and raises the
 * keyboard shortly after. On send, it rejects empty text with a toast, or else dismisses and
 * passes the text, with type 0, to the OnListener.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;

/**
 *    desc   :直播间发消息的输入框
 */
public final class NewChatDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        private final EditText etContet;
        private OnListener onListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_enter_empty);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            etContet = findViewById(R.id.et_contet);
            // Focus is taken first so the delayed showSoftInput has a focused target.
            etContet.requestFocus();
            // 显示后弹出软键盘
            etContet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) etContet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etContet, 0);
                }
            }, 300);
            findViewById(R.id.iv_send).setOnClickListener(v -> {
                // Only empty text is refused; whitespace-only text such as two spaces passes this
                // check.
                if (TextUtils.isEmpty(etContet.getText())) {
                    toast("请输入内容");
                } else {
                    dismiss();
                    // 0 文字消息
                    onListener.onCompleted(getDialog(), etContet.getText().toString(), 0);
                }
            });
        }

        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
    }

    /**
     * Receives the entered text; setListener must be given a listener before the send button is
     * used.
     */
    public interface OnListener {

        /**
         * 点击发送时回调
         */
        void onCompleted(BaseDialog dialog, String content, int type);
    }
}
