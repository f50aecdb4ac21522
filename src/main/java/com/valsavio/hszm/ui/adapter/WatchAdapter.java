/*
 * Lists user entries with a follow label. The avatar and nickname come from the nested user object
 * and the label from the item itself, and taps on the label or avatar go to the adapter's child
 * click listener.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.WatchBean;

import java.util.List;

public class WatchAdapter extends BaseQuickAdapter<WatchBean, BaseViewHolder> {
    public WatchAdapter(int layoutResId, @Nullable List<WatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchBean item) {
        helper.addOnClickListener(R.id.tv_follow_status);
        helper.addOnClickListener(R.id.iv_head_portrait);


        // With no user, the avatar and name are not set, so those views keep whatever they last
        // held. The follow label is set either way.
        if (item.getUser() != null) {
            ImageLoader.with(helper.itemView.getContext())
                    .load(item.getUser().getAvatar())
                    .circle()
                    .into((ImageView) helper.getView(R.id.iv_head_portrait));//头像
            helper.setText(R.id.tv_name, item.getUser().getUser_nickname());//名称
        }
        helper.setText(R.id.tv_follow_status, item.getFollow_text());//关注类型

    }
}
