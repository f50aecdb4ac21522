/*
 * Binds each short-video entry to a row holding a looping video player with its cover thumbnail,
 * the title, and the like, collect and comment counts. The follow button is hidden when the video
 * belongs to the signed-in user, who is read from stored preferences. Every bind also posts a
 * work-detail request for the item's id. When the response arrives while the row still shows that
 * item, it fills in the author's name, avatar and follow text, sets the like and collect icons,
 * and copies those states back into the item. Taps on the avatar, counters, follow and comment
 * views are forwarded as child clicks.
 */
package com.valsavio.hszm.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.bean.VideoDetailBean;
import com.valsavio.hszm.jiaozi.JzvdStdTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.utils.SPUtils;
import com.valsavio.hszm.utils.TextDrawableUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<SeasonsBean.DataBean, BaseViewHolder> {


    public TikTokRecyclerViewAdapter(int layoutResId, @Nullable List<SeasonsBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonsBean.DataBean item) {
        // The signed-in user is parsed again from the "UserBean" preference on every bind, so a
        // changed preference shows on the next bind.
        UserBean userBean = GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);

        if (userBean.getId() == item.getUser_id()) {
            // 当前用户把关注隐藏
            helper.setGone(R.id.tv_follow_status, false);

        } else {
            // 当前用户把关注显示
            helper.setGone(R.id.tv_follow_status, true);

        }
        // Registering these views sends their taps to the adapter's item-child click listener
        // rather than to the row's item click.
        helper.addOnClickListener(R.id.iv_head_portrait);
        helper.addOnClickListener(R.id.tv_Like);
        helper.addOnClickListener(R.id.tv_collect);
        helper.addOnClickListener(R.id.tv_follow_status);
        helper.addOnClickListener(R.id.tv_discuss);
        helper.addOnClickListener(R.id.tv_comment);

        helper.setText(R.id.tv_title, item.getTitle());//标题
        // The + "" turns each count into a String. Passing a bare int would pick the setText
        // overload that treats the number as a string resource id.
        helper.setText(R.id.tv_Like, item.getLiked_num() + "");//点赞
        helper.setText(R.id.tv_collect, item.getFavoritied_num() + "");//收藏
        helper.setText(R.id.tv_discuss, item.getCommentd_num() + "");//评论
        JzvdStdTikTok jzvdStdTikTok = helper.getView(R.id.videoplayer);
        // A fresh data source is made on every bind. Its reference is what the response check
        // below compares against the player's current source.
        JZDataSource jzDataSource = new JZDataSource(item.getVideo_url());
        // Looping makes the clip restart when it reaches the end instead of stopping.
        jzDataSource.looping = true;
        jzvdStdTikTok.setUp(jzDataSource, jzvdStdTikTok.SCREEN_NORMAL);
        Glide.with(helper.itemView).load(item.getCover()).into(jzvdStdTikTok.thumbImageView);
        // A new presenter per bind; its callbacks write into this holder, while it shows this item,
        // and into this item.
        PublicInterfaceePresenetr publicInterfaceePresenetr = new PublicInterfaceePresenetr(new PublicInterfaceView() {
            VideoDetailBean videoDetailBean;

            @Override
            public Map<String, Object> setPublicInterfaceData(int flag) {
                // The request body carries only the work id, whatever flag is passed in.
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("work_id", item.getId());
                return paramsMap;
            }

            @Override
            public void onPublicInterfaceSuccess(String result, int flag, int successCode) {
                videoDetailBean = GsonUtils.getPerson(result, VideoDetailBean.class);
                Log.d(TAG, "onPublicInterfaceSuccess: " + result);
                // When getUser() is null, nothing is updated: name, avatar, follow text and like
                // and collect icons keep what the view already showed. Nor is it once the holder
                // has been bound to another item, whose source its player then holds.
                if (videoDetailBean.getUser() != null && jzvdStdTikTok.jzDataSource == jzDataSource) {
                    helper.setText(R.id.tv_name, videoDetailBean.getUser().getUser_nickname());//用户名
                    ImageLoader.with(helper.itemView.getContext())
                            .load(videoDetailBean.getUser().getAvatar())
                            .circle()
                            .into((ImageView) helper.getView(R.id.iv_head_portrait));//用户头像

                    helper.setText(R.id.tv_follow_status, videoDetailBean.getUser().getFollow_text());
                    // Copying the server's states into the item keeps the list data matching the
                    // icons set below, which the bind itself never sets.
                    item.setIs_liked(videoDetailBean.getIs_liked());
                    item.setIs_favorityed(videoDetailBean.getIs_favorityed());
                    item.setFollow_status(videoDetailBean.getUser().getFollow_status());
                    // A value of 1 means liked and any other value means unliked, so is_liked 0
                    // picks ic_dian.
                    if (videoDetailBean.getIs_liked() == 1) {
                        TextDrawableUtils.setLeftDrawable(((TextView) helper.getView(R.id.tv_Like)), R.drawable.ic_dian1);

                    } else {
                        TextDrawableUtils.setLeftDrawable(((TextView) helper.getView(R.id.tv_Like)), R.drawable.ic_dian);
                    }

                    if (videoDetailBean.getIs_favorityed() == 1) {
                        TextDrawableUtils.setLeftDrawable(((TextView) helper.getView(R.id.tv_collect)), R.drawable.ic_wujiao1);

                    } else {
                        TextDrawableUtils.setLeftDrawable(((TextView) helper.getView(R.id.tv_collect)), R.drawable.ic_wujiao);
                    }

                }


            }

            // On error nothing changes, so the row keeps the name, avatar and icons it already
            // showed.
            @Override
            public void onPublicInterfaceError(String result, int flag, int errorCode) {

            }
        });
        // The row's context must be an Activity, or this cast throws ClassCastException.
        publicInterfaceePresenetr.getPostRequest((Activity) helper.itemView.getContext(), ServerUrl.work_detail, 17);


    }
}
