/*
 * Binds conversation entries into rows. Each row shows the other user's round avatar and nickname,
 * and, when a last message exists, its text and time formatted by TimeUtil.testDiffDate.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.SourceBean;
import com.valsavio.hszm.utils.TimeUtil;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<SourceBean.DataBean, BaseViewHolder> {
    public InformationAdapter(int layoutResId, @Nullable List<SourceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceBean.DataBean item) {

        // getTouser() must return a non-null user; both the avatar and the nickname come from it.
        ImageLoader.with(helper.itemView.getContext()).load(item.getTouser().getAvatar()).
                circle().into((ImageView) helper.getView(R.id.iv_url));
        helper.setText(R.id.tv_name, item.getTouser().getUser_nickname());
        // Message text and relative time show the last message; without one both are empty.
        if (item.getMsg() != null) {
            helper.setText(R.id.tv_msg, item.getMsg().getMsg());
            helper.setText(R.id.tv_time, TimeUtil.testDiffDate(item.getMsg().getCreated_at()));
        } else {
            // Both views are set to empty text. Otherwise a recycled row would keep the previous
            // conversation's message and time.
            helper.setText(R.id.tv_msg, "");
            helper.setText(R.id.tv_time, "");
        }
    }
}
