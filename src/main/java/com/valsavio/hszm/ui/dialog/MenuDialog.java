/*
 * Bottom-sheet menu. The builder fills a list from setList, and tapping an item or the cancel text
 * dismisses the dialog before reporting to the OnListener. onSelected receives the tapped position
 * and its string, while onCancel receives only the dialog.
 */
package com.valsavio.hszm.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyDialogFragment;
import com.valsavio.hszm.ui.adapter.SexAdapter;

import java.util.List;

/**
 *    desc   :底部菜单，点一项后关闭并回调
 */
public final class MenuDialog {

    public static class Builder
            extends MyDialogFragment.Builder<Builder> implements BaseQuickAdapter.OnItemClickListener {

        /**
         * A SexAdapter created with the item_menu layout renders the menu strings.
         */
        private final SexAdapter mAdapter;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mAdapter = new SexAdapter(R.layout.item_menu);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            findViewById(R.id.tv_menu_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the listener works with
                    // a dialog that is already closing.
                    dismiss();
                    mListener.onCancel(getDialog());
                }
            });
        }

        /**
         * Replaces any earlier items; the positions passed to onSelected index into this list.
         */
        public Builder setList(List<String> data) {
            mAdapter.setNewData(data);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            dismiss();
            // Example: with items A, B and C, tapping the second passes position 1 and "B".
            mListener.onSelected(getDialog(), position, mAdapter.getData().get(position));
        }
    }

    /**
     * Callbacks from the menu; each one is called after the dialog has been dismissed.
     */
    public interface OnListener {

        /**
         * 选择了某一项
         */
        void onSelected(BaseDialog dialog, int position, Object object);

        /**
         * 点了取消
         */
        void onCancel(BaseDialog dialog);
    }
}
