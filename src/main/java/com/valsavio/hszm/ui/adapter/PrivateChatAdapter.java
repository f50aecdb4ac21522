/*
 * Binds chat messages into left-side or right-side bubbles. Type 1 messages use the left layout
 * and type 2 the right layout. convert fills the text and avatar of whichever side the message's
 * state names.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.PrivateChatBean;

import java.util.List;

public class PrivateChatAdapter extends BaseMultiItemQuickAdapter<PrivateChatBean, BaseViewHolder> {
    public PrivateChatAdapter(@Nullable List<PrivateChatBean> data) {
        super(data);
        // The item type chooses between the two layouts, so each PrivateChatBean's type must be 1
        // or 2.
        addItemType(1, R.layout.item_private_chat_left);
        addItemType(2, R.layout.item_private_chat_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateChatBean item) {
        // The time label gets fixed text and is then hidden, so no time shows on any row.
        helper.setText(R.id.tv_time, "---六分钟前-----");
        helper.setGone(R.id.tv_time,false);
        // The state must agree with the item type, because each branch looks up views that exist
        // only in its own side's layout.
        if (item.getState() == 1) {
            helper.setText(R.id.tv_content_left, item.getMsg());
            ImageLoader
                    .with(helper.itemView.getContext())
                    .load(item.getAvatar())
                    .circle()
                    .into((ImageView) helper.getView(R.id.iv_head_portrait_left));
        } else if (item.getState() == 2) {
            helper.setText(R.id.tv_content_right, item.getMsg());
            ImageLoader
                    .with(helper.itemView.getContext())
                    .load(item.getAvatar())
                    .circle()
                    .into((ImageView) helper.getView(R.id.iv_head_portrait_right));
        }

    }
}
