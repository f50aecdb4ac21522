/*
 * Shows three kinds of notification rows in one list. Item type 0 uses the praise layout, type 1
 * the comment layout and type 2 the fan layout. convert fills each row according to the item's
 * state: praise and comment rows show a user, a time and a content thumbnail, comment rows also
 * show the comment text, and fan rows show only the user and the time.
 */
package com.valsavio.hszm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.FavoritiesBean;
import com.valsavio.hszm.utils.TimeUtil;

import java.util.List;

public class PraiseAdapter extends BaseMultiItemQuickAdapter<FavoritiesBean, BaseViewHolder> {
    public PraiseAdapter(@Nullable List<FavoritiesBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter inflates the layout registered for each item's type, so
        // FavoritiesBean's item type has to return one of these three keys.
        addItemType(0, R.layout.item_praise);
        addItemType(1, R.layout.item_comment);
        addItemType(2, R.layout.item_fan);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritiesBean item) {
        // Branches on getState(), not on the item type. The state must match the type that picked
        // the layout, or the views looked up here may be missing. A state outside 0 to 2 leaves
        // the row as inflated.
        if (item.getState() == 0) {
            helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
            helper.setText(R.id.tv_time, TimeUtil.testDiffDate(item.getUpdated_at()));
            ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).circle().into((ImageView) helper.getView(R.id.iv_url));
            // The thumbnail prefers the cover and falls back to the video URL when the cover is
            // null or empty.
            String url = "";
            if (TextUtils.isEmpty(item.getCover())) {
                url = item.getVideo_url();
            } else {
                url = item.getCover();
            }
            ImageLoader.with(helper.itemView.getContext()).load(url).circle(5).
                    into((ImageView) helper.getView(R.id.iv_url_tu));
        } else if (item.getState() == 1) {
            helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
            // Only comment rows show text content; praise rows have no content view to fill.
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, TimeUtil.testDiffDate(item.getUpdated_at()));
            ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).circle().into((ImageView) helper.getView(R.id.iv_url));
            String url = "";
            if (TextUtils.isEmpty(item.getCover())) {
                url = item.getVideo_url();
            } else {
                url = item.getCover();
            }
            ImageLoader.with(helper.itemView.getContext())
                    .load(url)
                    .circle(5)
                    .into((ImageView) helper.getView(R.id.iv_url_tu));
        } else if (item.getState() == 2) {
            // Fan rows get no thumbnail, only the nickname, the time and the round avatar.
            helper.setText(R.id.tv_name, item.getUser().getUser_nickname());
            helper.setText(R.id.tv_time, TimeUtil.testDiffDate(item.getUpdated_at()));
            ImageLoader.with(helper.itemView.getContext()).load(item.getUser().getAvatar()).circle().into((ImageView) helper.getView(R.id.iv_url));
        }
    }
}
