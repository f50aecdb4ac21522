/*
 * A string-list adapter whose bind step is empty.
 */
package com.valsavio.hszm.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContactsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Binds nothing, so every row shows its layout exactly as inflated, whatever the string item
     * is.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
