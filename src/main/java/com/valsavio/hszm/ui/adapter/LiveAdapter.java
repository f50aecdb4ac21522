/*
 * Binds live-stream entries into rows showing the host's nickname and round avatar, the title, a
 * status label on a coloured background, and a thumbnail drawn by RecyclerViewUitls.setfalls.
 */
package com.valsavio.hszm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.LiveBean;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveBean.DataBean, BaseViewHolder> {
    public LiveAdapter(int layoutResId, @Nullable List<LiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
        ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).
                circle().into((ImageView) helper.getView(R.id.iv_url));
        ImageView imageView = helper.getView(R.id.item_iv_main);
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerViewUitls viewUitls = new RecyclerViewUitls();
        // A fixed image URL serves as the thumbnail whenever the item's cover is null or empty.
        String url = "https://media.example/video/20211201/710bfa463b38ef44d33bf324b206e8cd.jpg?watermark";
        if (!TextUtils.isEmpty(item.getCover())) {
            url = item.getCover();
        }
        // Status 2 labels the row as replay ("回看") on a blue background. Any other status,
        // including unknown values, labels it as live ("直播中") on a red background.
        if (item.getStatus() == 2) {
            helper.setText(R.id.item_tv_main_name, "回看");
            helper.setBackgroundRes(R.id.cl_background, R.drawable.bg_blue5);
        } else {
            helper.setText(R.id.item_tv_main_name, "直播中");
            helper.setBackgroundRes(R.id.cl_background, R.drawable.bg_red5);
        }
        // The thumbnail is drawn last, after the label and background are chosen, using the
        // resolved URL and the row's adapter position.
        viewUitls.setfalls(helper.itemView.getContext(), imageView, url, helper.getAdapterPosition());
    }
}
