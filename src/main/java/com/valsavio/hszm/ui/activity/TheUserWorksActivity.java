/*
 * Shows another user's profile and their published works. initView reads the target user_id from
 * the intent and sets up a two-column staggered grid. initData sends the profile request (code 14)
 * and the works request (code 12), and onPublicInterfaceSuccess routes each reply by that code.
 * setPublicInterfaceData gives each request code its parameters, all keyed on user_id. Follow and
 * unfollow taps send code 15 or 43, and a successful reply to either re-requests the profile so
 * the counters and follow text refresh. Tapping a grid item opens the video player screen for that
 * item.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.MainAdapter;
import com.valsavio.hszm.utils.MMStaggeredGridLayoutManager;
import com.valsavio.hszm.utils.TextDrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TheUserWorksActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.li_attention)
    LinearLayout liAttention;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.cl_message)
    ConstraintLayout clMessage;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView)
    RecyclerView rvMain;
    @BindView(R.id.btn_private)
    Button btnPrivate;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_Like)
    TextView tvLike;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    /**
     * Profile of the viewed user from the latest code 14 reply. It stays null until that reply
     * arrives, and onViewClicked checks for that before acting.
     */
    ConsumerBean consumerBean;
    /**
     * Read from the "user_id" extra, or 0 when the extra is absent. It goes into every request map
     * and is compared against the logged-in user's id.
     */
    private int user_id;
    // 页码
    private int page = 1;
    private PublicInterfaceePresenetr presenetr;
    SeasonsBean seasonsBeans;
    /**
     * Collects the items from every works reply. The adapter is handed this same list, so a grid
     * position indexes straight into it.
     */
    List<SeasonsBean.DataBean> videoBeans = new ArrayList<>();
    MainAdapter mMainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_the_user_works;
    }

    @Override
    protected void initView() {
        user_id = getIntent().getIntExtra("user_id", 0);
        // Two spans, laid out vertically. With GAP_HANDLING_NONE the layout manager does not move
        // items between columns to close gaps.
        MMStaggeredGridLayoutManager manager = new MMStaggeredGridLayoutManager(2, MMStaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(MMStaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvMain.setLayoutManager(manager);
        mMainAdapter = new MainAdapter();
        rvMain.setAdapter(mMainAdapter);
        mMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Packs this user's id, the current page, the tapped item's id and the fixed
                // category 521 for the player screen. The grid position is sent as a separate
                // extra.
                TikTokBean tikTokBean = new TikTokBean();
                tikTokBean.setUser_id(user_id);
                tikTokBean.setPage(page);
                tikTokBean.setId(videoBeans.get(position).getId());
                tikTokBean.setCategory_id(521);
                startActivity(new Intent(getActivity(), ActivityTikTok.class).putExtra("position", position).putExtra("tikTokBean", tikTokBean));

            }
        });
        presenetr = new PublicInterfaceePresenetr(this);

        // On your own profile the private-message button is hidden. Any other user_id shows it,
        // including the default 0 unless the logged-in id is also 0.
        if (user_id == userBean().getId()) {
            btnPrivate.setVisibility(View.GONE);
        } else {
            btnPrivate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Both requests go out together. Every success and every error calls showComplete, so the
        // loading indicator hides on whichever reply comes back first.
        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.otheruserInfo, 14);
        presenetr.getPostRequest(getActivity(), ServerUrl.works, 12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        // Any code not listed returns null. Example: code 12 with user_id 7 on page 1 gives
        // {user_id=7, page=1, status=2}. Codes 15 and 43 send the same single key, follow_user_id.
        switch (requestCode) {
            case 12:
                map.put("user_id", user_id);
                map.put("page", page);
                map.put("status", 2);
                return map;
            case 14:
                map.put("user_id", user_id);
                return map;
            case 15:
            case 43:
                map.put("follow_user_id", user_id);
                return map;

            default:
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode, int what) {
        showComplete();
        switch (requestCode) {
            //作品
            case 12:
                // Appends this page's items to videoBeans instead of replacing them, then gives
                // the whole accumulated list to the adapter.
                seasonsBeans = GsonUtils.getPerson(data, SeasonsBean.class);
                videoBeans.addAll(seasonsBeans.getData());
                mMainAdapter.setNewData(videoBeans);
                break;
            //用户信息
            case 14:
                consumerBean = GsonUtils.getPerson(data, ConsumerBean.class);

                ImageLoader.with(getActivity()).load(consumerBean.getAvatar()).circle().into(ivHeadPortrait);
                tvName.setText(consumerBean.getUser_nickname());
                tvLabel.setText(consumerBean.getSign());
                // Sex 1 puts the male icon to the right of the name and 2 puts the she icon there.
                // Any other value leaves the name without an icon.
                if (consumerBean.getSex() == 1) {
                    TextDrawableUtils.setRightDrawable(tvName, R.mipmap.male);
                } else if (consumerBean.getSex() == 2) {
                    TextDrawableUtils.setRightDrawable(tvName, R.mipmap.she);
                }
                // Hides the follow control when the profile is the logged-in user's own. Nothing
                // here makes it visible again.
                if (userBean().getId() == consumerBean.getId()) {
                    tvFollowStatus.setVisibility(View.GONE);
                }
                // The counts are ints, turned into text by concatenating them with an empty
                // string.
                tvAttention.setText(consumerBean.getFollow_num() + "");
                tvLike.setText(consumerBean.getLiked_num() + "");
                tvFan.setText(consumerBean.getFans_num() + "");
                tvCollect.setText(consumerBean.getFavority_num() + "");

                tvFollowStatus.setText(consumerBean.getFollow_text());

                break;

            // Code 43 falls through to 15, so a successful follow or unfollow both re-request the
            // profile. The new reply replaces consumerBean, and the next tap reads the refreshed
            // follow status.
            case 43:
                //取消关注
            case 15:
                //关注
                presenetr.getPostRequest(getActivity(), ServerUrl.otheruserInfo, 14);
                break;
            default:

        }
    }

    @Override
    public void onPublicInterfaceError(String errorMessage, int requestCode, int what) {
        // A failed request of any code only hides the loading indicator. videoBeans and
        // consumerBean keep whatever they held before.
        showComplete();
    }

    @OnClick({R.id.btn_private, R.id.tv_follow_status})
    public void onViewClicked(View view) {
        // Both taps need the user info; until it is in they do nothing.
        if (consumerBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_private:
                // Passes the whole profile object to the chat screen.
                startActivity(new Intent(getActivity(), PrivateChatActivity.class).putExtra("consumerBean", consumerBean));
                break;
            case R.id.tv_follow_status:
                showLoading();
                //关注状态（0：没关注对方 1：粉丝：2：已经关注 3：相互关注）
                if (consumerBean.getFollow_status() == 0 || consumerBean.getFollow_status() == 1) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.follow, 15);
                } else if (consumerBean.getFollow_status() == 2 || consumerBean.getFollow_status() == 3) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.cancel_follow, 43);
                }
                break;
        }
    }
}
