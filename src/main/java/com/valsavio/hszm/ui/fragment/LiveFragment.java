/*
 * Shows a paged two-column staggered grid of live rooms and lets the user pull to refresh, load
 * more and open an item. Page loads go out as request type 24 with page and limit. A tapped item
 * either opens a room directly, fetches the host's profile as request type 14 before joining, or
 * opens a playback screen. Results for both request types arrive in onPublicInterfaceSuccess,
 * which shares page, isRefresh, dataBeans and the tapped dataBean with the click and refresh
 * handlers.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.LiveBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PlaybackActivity;
import com.valsavio.hszm.ui.activity.camera.AudienceActivity;
import com.valsavio.hszm.ui.activity.live.TCAudienceActivity;
import com.valsavio.hszm.ui.adapter.LiveAdapter;
import com.valsavio.hszm.utils.StaggeredDividerItemDecoration;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    LiveAdapter liveAdapter;
    @BindView(R.id.wv_browser_view)
    RecyclerView wvBrowserView;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;
    private TRTCLiveRoom mTRTCLiveRoom;
    private PublicInterfaceePresenetr presenetr;
    /**
     * One-based page number sent with request 24. onLoadMore raises it, onRefresh resets it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * True from onRefresh until that refresh's response or error arrives; it decides whether a
     * response replaces or is appended to dataBeans.
     */
    private boolean isRefresh;
    /**
     * Last tapped item. Request 14's parameters and its success handler read its user id and room
     * number, so onItemClick must set it first.
     */
    LiveBean.DataBean dataBean;
    ConsumerBean consumerBean;
    List<LiveBean.DataBean> dataBeans = new ArrayList<>();
    LiveBean liveBean;
    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    protected void initView() {
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(getContext());
        ImmersionBar.setTitleBar(getActivity(), hlBrowserHint);
        wvBrowserView.setHasFixedSize(true);
        wvBrowserView.setItemAnimator(null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not move items to fill gaps by itself; the scroll
        // listener below resets the spans instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        wvBrowserView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 10.0F, 2));
        wvBrowserView.setLayoutManager(layoutManager);
        wvBrowserView.setItemAnimator(null);
        presenetr = new PublicInterfaceePresenetr(LiveFragment.this);
        liveAdapter = new LiveAdapter(R.layout.item_live, dataBeans);
        wvBrowserView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(this::onItemClick);
        rlStatusRefresh.setOnRefreshLoadMoreListener(this);
        wvBrowserView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int[] firstItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstItems);
                // When scrolling stops with item 1 fully visible at the top of either column, span
                // assignments are reset so both columns are laid out afresh, which closes gaps
                // near the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstItems[0] == 1 || firstItems[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the current page as type 24; setPublicInterfaceData supplies page and limit.
        presenetr.getPostRequest(getActivity(), ServerUrl.lists,24);

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        Map<String, Object> map = new HashMap<>();
        // Builds the body for each request type; any other type returns null.
        switch (type) {
            case 24:
                map.put("page", page);
                map.put("limit", limit);
                return map;
            case 14:
                map.put("user_id", dataBean.getUser_id());
                return map;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int requset, int code) {
        showComplete();
        switch (requset) {
            case 24:
                liveBean= GsonUtils.getPerson(result,LiveBean.class);
                // On a refresh, the old items are dropped before the fresh first page is appended;
                // otherwise this is a load-more.
                if (isRefresh) {
                    dataBeans.clear();
                    isRefresh = false;
                    rlStatusRefresh.finishRefresh();
                }else {
                    rlStatusRefresh.finishLoadMore();
                }
                // Only an empty page ends loading. For example, 45 items with limit 20 come back
                // as pages of 20, 20 and 5, and only the fourth request, which returns 0, marks no
                // more data.
                if(liveBean.getData().size()==0){
                    rlStatusRefresh.finishLoadMoreWithNoMoreData();
                }
                dataBeans.addAll(liveBean.getData());
                // The empty state appears only when the whole list is still empty after appending.
                if(dataBeans.size()!=0){
                    if(hlBrowserHint.isShow()){
                        hlBrowserHint.hide();
                    }
                    liveAdapter.setNewData(dataBeans);
                }else {
                    hlBrowserHint.show(false);
                    hlBrowserHint.setIcon(R.mipmap.no_content);
                    hlBrowserHint.setHint("暂无直播内容");
                }
                break;
            case 14:
                consumerBean = GsonUtils.getPerson(result, ConsumerBean.class);
                // parseInt throws NumberFormatException if room_numbers is not a plain integer.
                gotoAudience(Integer.parseInt(dataBean.getRoom_numbers()),consumerBean);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPublicInterfaceError(String result, int requset, int code) {
        showComplete();
        // Only page loads need cleanup here; a failed request 14 just closes the loading view
        // through showComplete.
        if (requset == 24) {
            if (isRefresh) {
                isRefresh = false;
                rlStatusRefresh.finishRefresh(false);
            } else {
                rlStatusRefresh.finishLoadMore(false);
                // Rolls page back so the next load-more asks for the same page. For example, a
                // failure on page 3 leaves page at 2, and the next onLoadMore requests 3 again.
                if (page > 1) {
                    page--;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dataBean = dataBeans.get(position);
        // A non-zero room_id opens AudienceActivity directly. Otherwise status 1 fetches the host
        // profile first and status 2 opens playback, while any other status does nothing.
        if(dataBean.getRoom_id()!=0){
            startActivity(new Intent(getContext(), AudienceActivity.class).putExtra("roomid",dataBean.getRoom_id()).putExtra("user_id",dataBean.getUser_id()));
        }else if(dataBean.getStatus()==1){
            showLoading();
            presenetr.getPostRequest(getActivity(), ServerUrl.otheruserInfo,14);
        }else if(dataBean.getStatus()==2){
            startActivity(new Intent(getContext(), PlaybackActivity.class).putExtra("dataBean",dataBean));
        }
    }

    private void gotoAudience(int roomId, ConsumerBean consumerBean) {
        Intent intent = new Intent(getContext(), TCAudienceActivity.class);
        intent.putExtra("group_id", roomId);
        // The id is concatenated so that pusher_id is put as a String.
        intent.putExtra("pusher_id", ""+consumerBean.getId());
        intent.putExtra("pusher_name", consumerBean.getUser_nickname());
        intent.putExtra("pusher_avatar",consumerBean.getAvatar());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises page before requesting; onPublicInterfaceError lowers it again if the load fails.
        page++;
        initData();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the grid at once; the response clears dataBeans again before appending page 1.
        dataBeans.clear();
        liveAdapter.notifyDataSetChanged();
        isRefresh = true;
        page = 1;
        initData();
    }
}
