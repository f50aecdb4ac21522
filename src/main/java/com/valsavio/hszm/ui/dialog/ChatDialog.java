/*
 * Builds a bottom-anchored chat input dialog that takes focus and, after a short delay, opens the
 * soft keyboard. It closes through setdismiss on one of three paths: the keyboard closing, the
 * dialog being cancelled, or a send tap with non-empty text. Each path dismisses the dialog and
 * reports the current text to OnListener, with status 0 for a close and 1 for a send. Only the
 * send path clears the text, so an unsent draft stays in the field. setListener must be called
 * before the dialog can close.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;
import com.valsavio.hszm.other.KeyboardWatcher;

import java.util.Timer;
import java.util.TimerTask;

public final class ChatDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements KeyboardWatcher.SoftKeyboardStateListener, BaseDialog.OnCancelListener {
        @BindView(R.id.tv_comment)
        EditText etContet;
        @BindView(R.id.iv_jia)
        TextView ivJia;
        @BindView(R.id.iv_biaoqing)
        ImageView ivBiaoqing;
        @BindView(R.id.cl_comment)
        ConstraintLayout clComment;
        OnListener onListener;

        private String content;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_chat);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            etContet.setFocusable(true);
            etContet.setFocusableInTouchMode(true);
            etContet.requestFocus();
            setBackgroundDimAmount(0f);
            // This runs once, 300 ms after construction, on the timer's own thread rather than the
            // main thread, to show the keyboard for the focused field.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) etContet.getContext().getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etContet, 0);
                    // The timer is needed only once; cancelling it ends its thread.
                    timer.cancel();
                }
            }, 300);
            // Closing the soft keyboard counts as closing the dialog (see onSoftKeyboardClosed).
            KeyboardWatcher.with(getActivity())
                    .setListener(this);
            // Registering itself turns a cancel into the same status-0 report.
            addOnCancelListener(this);
        }

        public Builder setcontent(String content) {
            // Null or empty content shows the hint instead. Otherwise the text is placed with the
            // cursor at its end, so "hi" puts the selection at 2.
            if (TextUtils.isEmpty(content)) {
                etContet.setHint("说点什么吧");
            } else {
                etContet.setText(content);
                etContet.setSelection(content.length());
            }
            return this;
        }

        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }

        @Override
        public void onSoftKeyboardOpened(int keyboardHeight) {

        }

        @Override
        public void onSoftKeyboardClosed() {
            setdismiss(0);


        }

        private void setdismiss(int status) {
            // Once the dialog has closed, a later trigger, such as a cancel after a keyboard
            // close, returns here without a second report.
            if (!isShowing()) {
                return;
            }
            dismiss();
            // The text is read before the clear below, so the listener gets what was sent.
            // onListener must be set, or this throws.
            onListener.onCompleted(getDialog(), etContet.getText().toString(), status);
            if (status == 1) {
                // Only a send clears the field, while status 0 keeps the draft.
                etContet.setText("");
            }

        }

        @Override
        public void onCancel(BaseDialog dialog) {
            setdismiss(0);
        }

        @OnClick({R.id.iv_jia, R.id.iv_biaoqing})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_biaoqing:
                    // Tapping the emoji view does nothing.
                    break;
                case R.id.iv_jia:
                    // isEmpty tests length only, so a lone space counts as content and is sent.
                    if (TextUtils.isEmpty(etContet.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }
                    setdismiss(1);
                    break;
            }
        }
    }

    public interface OnListener {

        // 0取消   1确认
        void onCompleted(BaseDialog dialog, String content, int status);

    }

}
