/*
 * Binds season entries into the fixed item_main layout. Each row shows the title, the watch count,
 * the owner's nickname and round avatar, and a thumbnail drawn through RecyclerViewUitls.setfalls.
 */
package com.valsavio.hszm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<SeasonsBean.DataBean, BaseViewHolder> {

    public MainAdapter(@Nullable List<SeasonsBean.DataBean> data) {
        super(R.layout.item_main, data);
    }

    /**
     * Creates the adapter with no list, so rows appear only after data is supplied.
     */
    public MainAdapter() {
        super(R.layout.item_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonsBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_main);
        helper.setText(R.id.item_tv_main_name, item.getTitle());
        helper.setText(R.id.tv_post_like, item.getWatch_num() + "");
        // The cover is preferred. A null or empty cover falls back to the video URL, so cover ""
        // with video "b.mp4" loads "b.mp4".
        String url = "";
        if (TextUtils.isEmpty(item.getCover())) {
            url = item.getVideo_url();
        } else {
            url = item.getCover();
        }
        // getUser() must be non-null; both the nickname and the avatar are read from it.
        helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
        new RecyclerViewUitls().setfalls(helper.itemView.getContext(), imageView, url, helper.getAdapterPosition());
        ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).
                circle().into((ImageView) helper.getView(R.id.iv_url));
    }
}
