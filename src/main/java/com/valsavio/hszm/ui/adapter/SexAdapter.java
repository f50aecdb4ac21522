/*
 * Shows each string of its list as the menu name of one row.
 */
package com.valsavio.hszm.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavio.hszm.R;

public class SexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Takes only a layout; the list of strings is supplied to the adapter afterwards.
     */
    public SexAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_menu_name, item);
    }
}
