/*
 * Edits either the nickname or the signature in one input dialog. The flag given to the
 * constructor picks the title and the hint. On a non-empty confirm the dialog closes and passes
 * the same flag and the text to the ONuser set through setBuilder, so one callback can serve both
 * fields.
 */
package com.valsavio.hszm.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;

/**
 *    desc   :修改昵称（flag 0）或个性签名（flag 1）
 */
public final class UserDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final int flag;
        private final EditText etContent;
        private ONuser mONuser;

        public Builder(FragmentActivity activity, int flag) {
            super(activity);
            this.flag = flag;
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            etContent = findViewById(R.id.et_input_content);
            TextView tvTitle = findViewById(R.id.tv_input_title);
            // Only 0 selects the nickname texts, and every other flag value falls to the signature
            // branch.
            if (flag == 0) {
                tvTitle.setText("修改昵称");
                etContent.setHint("请输入昵称");
            } else {
                tvTitle.setText("修改个性签名");
                etContent.setHint("请输入个性签名");
            }
            findViewById(R.id.tv_input_cancel).setOnClickListener(this);
            findViewById(R.id.tv_input_sure).setOnClickListener(this);
        }

        public Builder setBuilder(ONuser oNuser) {
            mONuser = oNuser;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_input_cancel) {
                dismiss();
            } else if (TextUtils.isEmpty(etContent.getText())) {
                toast("请输入内容");
            } else {
                dismiss();
                // The flag is passed back unchanged so the receiver knows which field the text
                // belongs to.
                mONuser.ONUser(flag, etContent.getText().toString());
            }
        }

        public interface ONuser {

            /**
             * 点击确定时回调，flag 为打开时传入的类型
             */
            void ONUser(int flag, String content);
        }
    }
}
