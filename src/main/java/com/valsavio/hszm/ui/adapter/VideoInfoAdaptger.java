/*
 * Lists local videos for picking. Each row shows the video's thumbnail and a checkbox image that
 * reflects the item's selected flag. Taps on the thumbnail or the checkbox go to the adapter's
 * child click listener.
 */
package com.valsavio.hszm.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.utils.LocalVideoBean;

import java.util.List;

public class VideoInfoAdaptger extends BaseQuickAdapter<LocalVideoBean, BaseViewHolder> {


    public VideoInfoAdaptger(int layoutResId, List<LocalVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVideoBean item) {
        helper.addOnClickListener(R.id.iv_video_select_check);
        helper.addOnClickListener(R.id.iv_video_select_image);

        ImageLoader.with(helper.itemView.getContext())
                .load(item.getThumbPath())
                .circle(10)
                .into((ImageView) helper.getView(R.id.iv_video_select_image));
        // The checkbox image is set as the view's background. Both states are set explicitly, so a
        // recycled row shows the right one.
        if (item.isaBoolean()) {
            helper.setBackgroundRes(R.id.iv_video_select_check, R.drawable.ic_checkbox_checked);
        } else {
            helper.setBackgroundRes(R.id.iv_video_select_check, R.drawable.ic_checkbox_normal);

        }


    }

}
