/*
 * Binds draft entries into the fixed item_draft layout, showing a formatted duration, the update
 * time and a thumbnail taken from the video URL.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ProductionBean;
import com.valsavio.hszm.utils.RecyclerViewUitls;
import com.valsavio.hszm.utils.ScanMusicUtils;
import com.valsavio.hszm.utils.TimeUtil;

import java.util.List;

public class DraftAdapter extends BaseQuickAdapter<ProductionBean.DataBean, BaseViewHolder> {
    public DraftAdapter(@Nullable List<ProductionBean.DataBean> data) {
        super(R.layout.item_draft, data);
    }

    /**
     * Starts without a list, so rows appear only once data is given to the adapter.
     */
    public DraftAdapter() {
        super(R.layout.item_draft);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_main);
        // The duration is turned into a string and parsed back with Integer.valueOf, so it must
        // print as a plain integer such as 90. A value like "90.5" or null throws
        // NumberFormatException.
        helper.setText(R.id.tv_time, ScanMusicUtils.formatTime(Integer.valueOf(item.getDuration() + "")));
        helper.setText(R.id.tv_time_cancel, TimeUtil.testDiffDate(item.getUpdated_at()));
        // Drafts have no cover fallback: the thumbnail always comes from the video URL.
        new RecyclerViewUitls().setfalls(helper.itemView.getContext(), imageView, item.getVideo_url(), helper.getAdapterPosition());
    }
}
