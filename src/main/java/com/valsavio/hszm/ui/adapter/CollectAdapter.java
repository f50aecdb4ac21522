/*
 * Binds favourited items into list rows. Each row shows the title, the watch count, the owner's
 * nickname and a round avatar, plus a thumbnail that RecyclerViewUitls.setfalls draws with the
 * row's adapter position.
 */
package com.valsavio.hszm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.FavoritiesBean;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<FavoritiesBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<FavoritiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritiesBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_main);
        helper.setText(R.id.item_tv_main_name, item.getTitle());
        helper.setText(R.id.tv_post_like, item.getWatch_num() + "");
        // The thumbnail uses the cover when it is non-empty. With a null or empty cover it falls
        // back to the video URL; for example, cover "" and video "a.mp4" give "a.mp4".
        String url = "";
        if (TextUtils.isEmpty(item.getCover())) {
            url = item.getVideo_url();
        } else {
            url = item.getCover();
        }
        // getUser() must return a non-null user, because the nickname and avatar are both read
        // from it.
        helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
        new RecyclerViewUitls().setfalls(helper.itemView.getContext(), imageView, url, helper.getAdapterPosition());
        ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).
                circle().into((ImageView) helper.getView(R.id.iv_url));
    }
}
