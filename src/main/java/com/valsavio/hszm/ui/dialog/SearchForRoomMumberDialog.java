/*
 * Builds a centered input dialog for entering a room number. The constructor puts a title, a hint
 * and a digits-only keyboard on the shared input layout and wires both buttons to onClick. The
 * listener set through setListener gets the typed text once confirm is pressed with a non-empty
 * field.
 */
package com.valsavio.hszm.ui.dialog;

import android.text.InputType;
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
 *    desc   :输入房间号加入多机位房间
 */
public final class SearchForRoomMumberDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final EditText etRoomNumber;
        private OnListener onListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);
            ((TextView) findViewById(R.id.tv_input_title)).setText("加入房间");
            etRoomNumber = findViewById(R.id.et_input_content);
            etRoomNumber.setHint("请输入房间号");
            // Limits the soft keyboard to digits, but the value still reaches the listener as a
            // String taken from the field's text.
            etRoomNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            findViewById(R.id.tv_input_cancel).setOnClickListener(this);
            findViewById(R.id.tv_input_sure).setOnClickListener(this);
        }

        public Builder setListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Any view other than the cancel button counts as confirm, because only these two
            // buttons register this listener.
            if (view.getId() == R.id.tv_input_cancel) {
                dismiss();
            } else if (TextUtils.isEmpty(etRoomNumber.getText())) {
                toast("请输入房间号");
            } else {
                // dismiss is requested before the listener runs, and the listener still receives
                // the dialog through getDialog().
                dismiss();
                onListener.onCompleted(getDialog(), etRoomNumber.getText().toString());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onCompleted(BaseDialog dialog, String room_number);
    }
}
