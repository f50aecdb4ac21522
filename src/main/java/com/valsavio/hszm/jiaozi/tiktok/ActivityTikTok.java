/*
 * Shows videos one per screen in a vertical pager, taking its list from the "tikTokBean" extra or
 * from a paged request, and lets the user like, favourite, follow and comment on each row.
 * ViewPagerLayoutManager reports the first layout, page selection and page release to this
 * activity, which starts the player in the first attached row and releases players as pages leave.
 * Each request goes through the presenter with an int code: the presenter asks
 * setPublicInterfaceData for that code's parameters and hands the reply to
 * onPublicInterfaceSuccess or onPublicInterfaceError under the same code. The state they share is
 * page, position, type, videoBean and the tv_ views, which a row tap sets before its request is
 * sent.
 */
package com.valsavio.hszm.jiaozi.tiktok;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.FavoritiesBean;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.bean.VideoDetailBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.JzvdStdTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.TheUserWorksActivity;
import com.valsavio.hszm.ui.adapter.TikTokRecyclerViewAdapter;
import com.valsavio.hszm.ui.dialog.CommentDialog;
import com.valsavio.hszm.utils.RecyclerViewUitls;
import com.valsavio.hszm.utils.TextDrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTikTok extends MyActivity implements PublicInterfaceView, OnViewPagerListener, RecyclerView.OnChildAttachStateChangeListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Starts at -1 so that the first onPageSelected, for index 0, is not dropped by the equality
     * check there.
     */
    private int mCurrentPosition = -1;
    private TikTokRecyclerViewAdapter mAdapter;
    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;

    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * page starts at 1 and goes up each time the last item is selected; limit is sent for request
     * code 23, and times the caller's page for code 12, so a page holds every item the caller had.
     */
    private int page = 1, limit = 20;
    /**
     * The one list behind the adapter: each reply appends to it, and setNewData is always given
     * this same list.
     */
    List<SeasonsBean.DataBean> videoBeans = new ArrayList<>();
    SeasonsBean seasonsBeans;
    private PublicInterfaceePresenetr presenetr;
    VideoDetailBean videoDetailBean;
    SeasonsBean.DataBean videoBean;
    TikTokBean tikTokBean;
    /**
     * Replaced by each favourites reply, while videoBeans keeps every page that was converted from
     * it.
     */
    List<FavoritiesBean> favoritiesBeans = new ArrayList<>();
    /**
     * Index to scroll to after the first page loads. It begins as the "position" extra (default 0)
     * and is replaced by the index of the item whose id matches tikTokBean.
     */
    private int position;
    /**
     * 1 for a like and 2 for a favourite; a tap sets it before request 18, and both the parameters
     * and the reply handler read it.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void initView() {
        position = getIntent().getIntExtra("position", 0);
        presenetr = new PublicInterfaceePresenetr(this);
        // Required: initData reads it without a null check.
        tikTokBean = getIntent().getParcelableExtra("tikTokBean");
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The adapter is built on videoBeans, so appending to that list and calling setNewData is
        // how rows appear.
        mAdapter = new TikTokRecyclerViewAdapter(R.layout.item_tiktok, videoBeans);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // Selection and release callbacks control playback; a detached row can also release the
        // player, through onChildViewDetachedFromWindow.
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        rvTiktok.addOnChildAttachStateChangeListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Every reply, success or error, calls showComplete to end this loading state.
        showLoading();
        // The category id picks the request code, and that code also picks the parameters and the
        // reply handler; an id of 521, for example, sends request 12.
        if (tikTokBean.getCategory_id() != null) {
            if (tikTokBean.getCategory_id() == 521) {
                presenetr.getPostRequest(getActivity(), ServerUrl.works, 12);   //我的作品
            } else if (tikTokBean.getCategory_id() == 20000) {
                presenetr.getPostRequest(getActivity(), ServerUrl.favorities, 23);   //我的收藏
            } else if (tikTokBean.getCategory_id() == 20001) {
                presenetr.getPostRequest(getActivity(), ServerUrl.likeds, 23);  //我赞过的
            } else if (tikTokBean.getCategory_id() == 20002) {
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 20002);  //获取视频详情
            } else {
                presenetr.getPostRequest(getActivity(), ServerUrl.sishi_lists, 8);  //外面传递过来的数据（可能是四喜视频）
            }
        } else {
            // With no category id, the first call shows the item embedded in the extra with no
            // request, and later calls, made when the last item is selected, request more videos
            // under code 9.
            if (videoBeans.size() == 0) {
                showComplete();
                // The extra's data is a JSON string for a single item, parsed into the same row
                // type the adapter shows.
                SeasonsBean.DataBean dataBean = GsonUtils.getPerson(tikTokBean.getData(), SeasonsBean.DataBean.class);//获取视频详情
                videoBeans.add(dataBean);     //自动播放的第一个视频
                mAdapter.setNewData(videoBeans);
            } else {                          // 给你推荐的视频
                log("tuijian========");
                presenetr.getPostRequest(getActivity(), ServerUrl.recommends, 9);  //给你推荐的视频
            }
        }
        log("position====initData=====" + position + "=========" + page);

    }

    /**
     * Starts the player in the RecyclerView's first attached child, if that child has one.
     */
    private void autoPlayVideo(int position) {
        JzvdStdTikTok jzvdStdTikTok = null;
        log("jiaozi=====autoPlayVideo==========11111111111111");
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                log("jiaozi=====autoPlayVideo==========222222222222222" + (jzvdStdTikTok.getCurrentPositionWhenPlaying()));
                jzvdStdTikTok.startVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player library handles back itself and returns true, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player while the activity is paused, so playback does not go on in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rvTiktok through the generated ActivityTikTok_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int whichRequest) {
        Map<String, Object> map = new HashMap<>();
        switch (whichRequest) {
            case 8:   //外面传递过来的数据（可能是四喜视频）
                log("position===page===" + page);
                map.put("category_id", tikTokBean.getCategory_id());
                map.put("page", page);
                // For codes 8 and 9 the caller's page value is sent unchanged as the limit.
                map.put("limit", tikTokBean.getPage());
                return map;
            case 9:   //给你推荐的视频
                log("position===page===" + page);
                map.put("page", page);
                map.put("limit", tikTokBean.getPage());
                return map;
            case 12:   //自己的作品列表
                map.put("page", page);
                map.put("limit", tikTokBean.getPage() * limit);
                map.put("status", 2);
                map.put("user_id", tikTokBean.getUser_id());
                return map;

            case 15:   //关注用户
            case 43:   //取消关注用户
                // Follow and unfollow take the author of videoBean, so a tap must have set
                // videoBean first.
                map.put("follow_user_id", videoBean.getUser().getId());
                return map;
            case 23:   //我的收藏  我赞过的
                map.put("page", page);
                map.put("limit", limit);
                return map;
            case 10:   //点赞
            case 16:   //收藏
            case 17:   //获取视频详情
                // Codes 10, 16 and 17 all act on the work held in videoBean.
                map.put("work_id", videoBean.getId());
                return map;
            case 18:   //取消点赞/收藏
                map.put("type", type);
                map.put("work_id", videoBean.getId());
                return map;
            case 20002:  //获取视频详情
                // Unlike code 17, this takes the work id from the extra, since no row exists yet.
                map.put("work_id", tikTokBean.getWork_id());
                return map;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int whichRequest, int code) {
        showComplete();
        switch (whichRequest) {
            case 8:     //外面传递过来的数据（可能是四喜视频）
            case 9:     //给你推荐的视频
                seasonsBeans = GsonUtils.getPerson(response, SeasonsBean.class);
                // When the reply does not parse, the list stays as it was, but it is still rebound
                // and searched.
                if (seasonsBeans != null) {
                    videoBeans.addAll(seasonsBeans.getData());
                }
                mAdapter.setNewData(videoBeans);
                // The last item whose id matches wins; when none matches, position keeps its
                // earlier value, which begins as the intent's index.
                for (int i = 0; i < videoBeans.size(); i++) {
                    log("position====id=====" + position + "=======" + tikTokBean.getId());
                    if (tikTokBean.getId() == videoBeans.get(i).getId()) {
                        position = i;
                    }
                }
                log("position====works=====" + position + "=======");
                // Only the first page places the item passed in; a later page leaves the pager
                // on the item shown.
                if (page == 1) {
                    RecyclerViewUitls.MoveToPosition(mViewPagerLayoutManager, rvTiktok, position);
                }
                break;
            case 12: //自己的作品列表
                seasonsBeans = GsonUtils.getPerson(response, SeasonsBean.class);
                if (seasonsBeans != null) {
                    videoBeans.addAll(seasonsBeans.getData());
                }
                mAdapter.setNewData(videoBeans);
                for (int i = 0; i < videoBeans.size(); i++) {
                    log("position====id=====" + position + "=======" + tikTokBean.getId());
                    if (tikTokBean.getId() == videoBeans.get(i).getId()) {
                        position = i;
                    }
                }
                log("position====works=====" + position + "=======");
                if (page == 1) {
                    RecyclerViewUitls.MoveToPosition(mViewPagerLayoutManager, rvTiktok, position);
                }
                break;
            case 23:   //我的收藏
                // Each favourite is copied field by field into the list's row type, so the same
                // adapter and layout can show it.
                favoritiesBeans = GsonUtils.getPersons(response, FavoritiesBean.class);
                for (int i = 0; i < favoritiesBeans.size(); i++) {
                    SeasonsBean.DataBean dataBean = new SeasonsBean.DataBean();
                    SeasonsBean.DataBean.UserBean userBean = new SeasonsBean.DataBean.UserBean();
                    dataBean.setTitle(favoritiesBeans.get(i).getTitle());
                    dataBean.setCover(favoritiesBeans.get(i).getCover());
                    dataBean.setLiked_num(favoritiesBeans.get(i).getLiked_num());
                    dataBean.setFavoritied_num(favoritiesBeans.get(i).getFavoritied_num());
                    dataBean.setCommentd_num(favoritiesBeans.get(i).getCommentd_num());
                    dataBean.setVideo_url(favoritiesBeans.get(i).getVideo_url());
                    userBean.setUser_nickname(favoritiesBeans.get(i).getUser().getUser_nickname());
                    userBean.setAvatar(favoritiesBeans.get(i).getUser().getAvatar());
                    userBean.setId(favoritiesBeans.get(i).getUser().getId());
                    // The author id goes both on the row and on its user, because the follow and
                    // profile taps read it from the user.
                    dataBean.setUser_id(favoritiesBeans.get(i).getUser().getId());
                    dataBean.setUser(userBean);
                    dataBean.setId(favoritiesBeans.get(i).getId());
                    videoBeans.add(dataBean);
                }
                mAdapter.setNewData(videoBeans);
                for (int i = 0; i < videoBeans.size(); i++) {
                    log("position====id=====" + position + "=======" + tikTokBean.getId());
                    if (tikTokBean.getId() == videoBeans.get(i).getId()) {
                        position = i;
                    }
                }
                log("position====works=====" + position + "=======");
                if (page == 1) {
                    RecyclerViewUitls.MoveToPosition(mViewPagerLayoutManager, rvTiktok, position);
                }
                break;
            case 10:   //点赞
                // Sets the flag locally, which makes the next tap cancel; request 17 then
                // refreshes the counts shown.
                videoBean.setIs_liked(1);
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 17);   //获取视频详情
                break;
            case 15:   //关注用户
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 17);   //获取视频详情
                break;
            case 16:   //收藏
                videoBean.setIs_favorityed(1);
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 17);   //获取视频详情
                break;
            case 17:   //获取视频详情
                // Only the text views of the row tapped last are updated. They stay null until
                // a first tap.
                videoDetailBean = GsonUtils.getPerson(response, VideoDetailBean.class);
                if (tv_Like != null) {
                    tv_Like.setText(videoDetailBean.getLiked_num() + "");
                    if (videoDetailBean.getIs_liked() == 1) {
                        TextDrawableUtils.setLeftDrawable(tv_Like, R.drawable.ic_dian1);
                    } else {
                        TextDrawableUtils.setLeftDrawable(tv_Like, R.drawable.ic_dian);
                    }
                }
                if (tv_collect != null) {
                    tv_collect.setText(videoDetailBean.getFavoritied_num() + "");
                    if (videoDetailBean.getIs_favorityed() == 1) {
                        TextDrawableUtils.setLeftDrawable(tv_collect, R.drawable.ic_wujiao1);
                    } else {
                        TextDrawableUtils.setLeftDrawable(tv_collect, R.drawable.ic_wujiao);
                    }
                }
                // Stores the follow status on the row, because the next follow tap chooses between
                // follow and unfollow from it.
                videoBean.setFollow_status(videoDetailBean.getUser().getFollow_status());
                if (tv_follow_status != null) {
                    tv_follow_status.setText(videoDetailBean.getUser().getFollow_text());
                }
                break;
            case 18:   //取消点赞/收藏
                // type tells which flag the cancel request cleared, 1 for liked and 2 for
                // favourited.
                if (type == 1) {
                    videoBean.setIs_liked(0);
                }
                if (type == 2) {
                    videoBean.setIs_favorityed(0);
                }
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 17);   //获取视频详情
                break;
            case 43://取消关注用户
                presenetr.getPostRequest(getActivity(), ServerUrl.work_detail, 17);   //获取视频详情
                break;
            case 20002:  //获取视频详情
                videoDetailBean = GsonUtils.getPerson(response, VideoDetailBean.class);
                // Builds the only row from the detail reply, makes it videoBean and opens its
                // comment dialog right away.
                SeasonsBean.DataBean dataBean = new SeasonsBean.DataBean();
                SeasonsBean.DataBean.UserBean userBean = new SeasonsBean.DataBean.UserBean();
                dataBean.setTitle(videoDetailBean.getTitle());
                dataBean.setCover(videoDetailBean.getCover());
                dataBean.setLiked_num(videoDetailBean.getLiked_num());
                dataBean.setFavoritied_num(videoDetailBean.getFavoritied_num());
                dataBean.setCommentd_num(videoDetailBean.getCommentd_num());
                dataBean.setVideo_url(videoDetailBean.getVideo_url());
                userBean.setUser_nickname(videoDetailBean.getUser().getUser_nickname());
                userBean.setAvatar(videoDetailBean.getUser().getAvatar());
                userBean.setId(videoDetailBean.getUser_id());
                dataBean.setUser_id(videoDetailBean.getUser_id());
                dataBean.setUser(userBean);
                dataBean.setId(videoDetailBean.getId());
                videoBeans.add(dataBean);     //自动播放的第一个视频
                mAdapter.setNewData(videoBeans);
                videoBean = videoBeans.get(0);
                new CommentDialog.Builder(getActivity())
                        .setWork_id(videoBean, userBean())
                        .show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int whichRequest, int code) {
        showComplete();
        // Only a failed follow request shows its error text; other failures just end the loading
        // state.
        switch (whichRequest) {
            case 15:   //关注用户
                toast(error);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases players when the activity goes, as onPause does.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onInitComplete() {
        log("jiaozi=====onInitComplete");
        // Runs once the pager has laid out its first page, so that page plays without being
        // selected.
        autoPlayVideo(0);
    }


    @Override
    public void onPageRelease(boolean isNext, int position) {
        log("jiaozi=====onPageRelease=========11111111111");
        // Releases players only when the page leaving is the one marked current.
        if (mCurrentPosition == position) {
            log("jiaozi=====onPageRelease22222222222222222");
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        log("jiaozi=====onPageSelected==========111111111111");
        // A repeated selection of the same page neither restarts playback nor loads more.
        if (mCurrentPosition == position) {
            return;
        }
        log("jiaozi=====onPageSelected==========22222222222222");
        autoPlayVideo(position);
        mCurrentPosition = position;
        // Reaching the last item loads more, and page is incremented before initData so the
        // request carries the new page. For example, a single passed-in item at index 0 equals
        // size-1, so selecting it requests recommendations for page 2. One work's detail (20002)
        // is the whole list, so it loads nothing more.
        if (mCurrentPosition == videoBeans.size() - 1 && !Integer.valueOf(20002).equals(tikTokBean.getCategory_id())) {
            page++;
            initData();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // Releases players when the row leaving the screen holds the URL now playing, unless that
        // player is fullscreen.
        Jzvd jzvd = view.findViewById(R.id.videoplayer);
        log("jiaozi=====onChildViewDetachedFromWindow==========1111111111111");
        if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.releaseAllVideos();
                log("jiaozi=====onChildViewDetachedFromWindow==========2222222222222");
            }
        }
    }

    /**
     * Views of the row tapped last, the row of videoBean; later responses write into them.
     */
    TextView tv_Like, tv_collect, tv_discuss, tv_follow_status;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every tap sets videoBean, so the views a response fills are all taken from its row.
        View row = rvTiktok.findContainingItemView(view);
        tv_Like = row.findViewById(R.id.tv_Like);
        tv_collect = row.findViewById(R.id.tv_collect);
        tv_follow_status = row.findViewById(R.id.tv_follow_status);
        switch (view.getId()) {
            case R.id.tv_Like: //点赞
                videoBean = videoBeans.get(position);
                // A flag of 1 means already liked and sends the cancel request; any other value
                // sends a like.
                if (videoBean.getIs_liked() != 1) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.dolike, 10);   //点赞
                } else {
                    type = 1;
                    presenetr.getPostRequest(getActivity(), ServerUrl.cancelAction, 18);   //取消点赞
                }
                break;
            case R.id.tv_collect: //收藏
                videoBean = videoBeans.get(position);
                if (videoBean.getIs_favorityed() != 1) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.dofavority, 16);   //收藏
                } else {
                    type = 2;
                    presenetr.getPostRequest(getActivity(), ServerUrl.cancelAction, 18);   //取消收藏
                }
                break;
            case R.id.tv_comment: //评论
            case R.id.tv_discuss: //评论
                // findViewById on a view that has the given id returns that view, so tv_discuss is
                // the tapped view itself.
                tv_discuss = view.findViewById(view.getId());
                videoBean = videoBeans.get(position);
                new CommentDialog.Builder(getActivity())
                        .setWork_id(videoBean, userBean())
                        .setListener(new CommentDialog.OnListener() {
                            @Override
                            public void onCompleted(String content) {
                                log("tv_discuss=======" + content);
                                // Runs once the dialog reports a posted comment, and shows the
                                // row's comment count again.
                                settv_discuss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_follow_status: //关注
                videoBean = videoBeans.get(position);
                if (videoBean == null) {
                    return;
                }
                if (videoBean.getUser() == null) {
                    Log.e("uuuuuuuu==========", "onItemChildClick: ");
                    return;
                }
                // A follow status of 0 or 1 sends follow (15); any other value sends unfollow
                // (43).
                if (videoBean.getFollow_status() == 0 || videoBean.getFollow_status() == 1) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.follow, 15);   //关注用户
                } else {
                    presenetr.getPostRequest(getActivity(), ServerUrl.cancel_follow, 43);   //取消关注用户
                }
                break;
            case R.id.iv_head_portrait:  //跳转用户作品
                videoBean = videoBeans.get(position);
                // Opens the author's works screen and passes the author's user id as "user_id".
                startActivity(new Intent(getActivity(), TheUserWorksActivity.class)
                        .putExtra("user_id", videoBean.getUser().getId()));
                break;
            default:
                break;
        }
    }

    private void settv_discuss() {
        // Shows the stored count, which the comment dialog raises by one for each posted comment.
        tv_discuss.setText(videoBean.getCommentd_num() + "");
    }
}
