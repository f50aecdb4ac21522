/*
 * Shows a list of categories anchored to the bottom of the screen and reports the one that was
 * tapped. The constructor keeps the caller's list, builds a vertical RecyclerView over it with
 * TypeAdapter, and registers itself as the item click listener. onItemClick closes the dialog and
 * hands the matching CategoriesBean and its position to the listener set by setListener.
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
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.common.MyDialogFragment;
import com.valsavio.hszm.ui.adapter.TypeAdapter;

import java.util.List;

/**
 *    desc   :选择作品分类，选中的一项为红色
 */
public final class TypeDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> implements BaseQuickAdapter.OnItemClickListener {

        /**
         * The same list instance is given to TypeAdapter, so a click position from the adapter
         * indexes straight into this list.
         */
        private final List<CategoriesBean> categoriesBeans;
        private OnListener mListener;

        public Builder(FragmentActivity activity, List<CategoriesBean> categoriesBeans) {
            super(activity);
            this.categoriesBeans = categoriesBeans;
            setContentView(R.layout.dialog_type);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_type_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            TypeAdapter typeAdapter = new TypeAdapter(R.layout.item_type, categoriesBeans);
            typeAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(typeAdapter);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Dismiss comes first, then the callback with the clicked item. For example, tapping
            // the third row gives categoriesBeans.get(2) and position 2.
            dismiss();
            mListener.onSelected(getDialog(), categoriesBeans.get(position), position);
        }

        public interface OnListener {

            /**
             * 选择了某个分类
             */
            void onSelected(BaseDialog dialog, CategoriesBean categoriesBean, int position);
        }
    }
}
