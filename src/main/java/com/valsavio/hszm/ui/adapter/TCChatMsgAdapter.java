/*
 * Binds group-chat entries to one of two row layouts chosen by each item's type. Type 0 shows a
 * fixed notice text, and type 1 shows the sender's round avatar and a "nickname:message" line
 * whose colouring is split at the nickname's length. Items of any other type pass through convert
 * with nothing bound.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.GroupChatBean;
import com.valsavio.hszm.utils.SpannableUtils;

import java.util.List;

public class TCChatMsgAdapter extends BaseMultiItemQuickAdapter<GroupChatBean, BaseViewHolder> {

    public TCChatMsgAdapter(@Nullable List<GroupChatBean> data) {
        super(data);
        addItemType(0, R.layout.item_live_system);
        addItemType(1, R.layout.item_live_trtcliveroom_item_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatBean item) {
        if (item.getType() == 0) {
            helper.setText(R.id.tv_title, "红色筑梦官方：欢迎进入 直播间！平台倡导文明健 康的直播环境，严禁违法 违规、色情低俗不良内容 请文明观看和互动，如有 发现违规行为，请及时举 报！");
        } else if (item.getType() == 1) {
            String nameAndMsg = item.getNickname() + ":" + item.getMsg();
            // For example, nickname "Ann" and message "hi" give "Ann:hi" with length 3, the index
            // where ':' starts. getNickname() must not be null here, or length() throws.
            SpannableUtils.setTextcolor(helper.itemView.getContext(), nameAndMsg, (TextView) helper.getView(R.id.tv_name), item.getNickname().length());
            ImageLoader.with(helper.itemView.getContext()).load(item.getAvatar()).circle().into((ImageView) helper.getView(R.id.iv_url));
        }
    }
}
