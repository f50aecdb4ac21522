/*
 * Small bottom dialog with one text field and a send icon, used to collect text such as a comment.
 * The constructor focuses the field and opens the soft keyboard 400 ms later from a timer task.
 * Tapping send with an empty field shows a toast and keeps the dialog open; otherwise the dialog
 * is dismissed and the text goes to the listener set through setListener, which must be set before
 * send is tapped because onClick calls it directly.
 */
package com.valsavio.hszm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 *    desc   :有内容输入
 */
public final class EnterEmptyDialog {


    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {


        @BindView(R.id.et_contet)
        EditText etContet;
        @BindView(R.id.iv_send)
        ImageView ivSend;
        @BindView(R.id.cl_jianpan)
        ConstraintLayout clJianpan;
        OnListener onListener;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_enter_empty);


            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Making the field focusable in touch mode and requesting focus lets the delayed
            // keyboard request target it.
            etContet.setFocusable(true);
            etContet.setFocusableInTouchMode(true);
            etContet.requestFocus();

            // 延迟弹出软键盘
            Timer timer = new Timer(  );
            TimerTask task = new TimerTask()
            {
                @Override
                public void run()
                {
                    InputMethodManager inputManager =  (InputMethodManager)etContet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flag 0 asks for the keyboard with no extra conditions.
                    inputManager.showSoftInput(etContet, 0);
                }
            };
            // The task runs once, on the Timer's own thread, 400 ms after the builder is
            // constructed.
            timer.schedule(task, 400);

        }


        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
        /**
         * Closes the dialog and returns the builder so the call can be chained.
         */
        public Builder setdismiss() {

            dismiss();

            return this;
        }
        @OnClick(R.id.iv_send)
        public void onClick() {

            // isEmpty is true only for null or zero length, so text of just spaces, such as " ",
            // is still sent.
            if (TextUtils.isEmpty(etContet.getText())) {
                toast("请输入内容");
            } else {

                dismiss();
                // The dialog is dismissed first, then the text goes to the listener together with
                // the dialog.
                onListener.onCompleted(getDialog(), etContet.getText().toString());
            }
        }

    }


    public interface OnListener {

        /**
         * 点击完成时回调
         */
        void onCompleted(BaseDialog dialog, String content);


    }


}
