/*
 * Binds comment entries into rows showing the commenter's nickname, the comment text, its time
 * text and a round avatar, with the avatar made clickable.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        // Registering the avatar makes its taps reach the adapter's item-child click listener, so
        // the hosting screen can tell an avatar tap apart from a tap on the row.
        helper.addOnClickListener(R.id.iv_head_portrait);
        helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreated_at_text());
        ImageLoader
                .with(helper.itemView.getContext())
                .load(item.getUser().getAvatar())
                .circle()
                .into((ImageView) helper.getView(R.id.iv_head_portrait));
    }
}
