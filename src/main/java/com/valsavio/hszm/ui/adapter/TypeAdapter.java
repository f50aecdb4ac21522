/*
 * Shows category names, painting the name red for items whose flag is set and white for all
 * others, so the selected category stands out.
 */
package com.valsavio.hszm.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {

    public TypeAdapter(int layoutResId, @Nullable List<CategoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        // Both branches set a colour, so a recycled row never keeps the previous item's highlight.
        if (item.isaBoolean()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#F55353"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
