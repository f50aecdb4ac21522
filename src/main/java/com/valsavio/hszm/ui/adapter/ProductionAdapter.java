/*
 * Binds production entries into the fixed item_production layout, showing the watch count and a
 * thumbnail chosen from the cover or the video URL.
 */
package com.valsavio.hszm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ProductionBean;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import java.util.List;

public class ProductionAdapter extends BaseQuickAdapter<ProductionBean.DataBean, BaseViewHolder> {
    public ProductionAdapter(@Nullable List<ProductionBean.DataBean> data) {
        super(R.layout.item_production, data);
    }

    /**
     * Creates the adapter with no list, so rows appear only once data is given to it.
     */
    public ProductionAdapter() {
        super(R.layout.item_production);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_main);
        helper.setText(R.id.tv_watch_num, item.getWatch_num() + "");
        String url = "";
        // A null or empty cover falls back to the video URL; for example, cover "" with video
        // "c.mp4" loads "c.mp4".
        if (TextUtils.isEmpty(item.getCover())) {
            url = item.getVideo_url();
        } else {
            url = item.getCover();
        }

        // Drawn by RecyclerViewUitls.setfalls, which also receives the row's adapter position.
        new RecyclerViewUitls().setfalls(helper.itemView.getContext(), imageView, url, helper.getAdapterPosition());
    }
}
