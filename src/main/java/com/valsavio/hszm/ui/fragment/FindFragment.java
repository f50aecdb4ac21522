/*
 * Shows a paged two-column staggered grid of videos and opens ActivityTikTok at the tapped item.
 * The videos belong either to the category passed to newInstance or, when there is none, to a
 * recommended feed. initData picks the endpoint and request id from bean, and
 * setPublicInterfaceData supplies page, limit and category for that id. The callbacks append
 * results to videoBeans and finish whichever refresh indicator is active. The shared page and
 * isRefresh fields link onRefresh and onLoadMore to the callbacks that settle them.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.adapter.MainAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView, OnRefreshLoadMoreListener {

    /**
     * Set only through newInstance. Null selects the recommended feed (request 9); otherwise the
     * category list (request 8) is requested.
     */
    CategoriesBean bean;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only adds a log line; super still receives the visibility hint.
        log("11111111111111111");
    }

    public static FindFragment newInstance(CategoriesBean bean) {
        FindFragment findFragment = new FindFragment();
        findFragment.bean = bean;
        return findFragment;
    }

    @BindView(R.id.wv_browser_view)
    RecyclerView wvBrowserView;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;    //下拉刷新控件
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;//无数据提示

    MainAdapter mMainAdapter;//浏览信息数据展示适配器

    private PublicInterfaceePresenetr presenetr;
    StaggeredGridLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //视频显示的整个列表
        wvBrowserView.setLayoutManager(layoutManager);
        //瀑布流数据展示适配器
        mMainAdapter = new MainAdapter();
        wvBrowserView.setAdapter(mMainAdapter);
        //绑定浏览信息item的点击事件
        mMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TikTokBean tikTokBean = new TikTokBean();
                tikTokBean.setId(videoBeans.get(position).getId());
                // page receives the count of loaded items, not the page number: after two full
                // pages of 20 it is 40.
                tikTokBean.setPage(videoBeans.size());
                // The tapped item is serialized whole with Gson into the bean's data string.
                tikTokBean.setData(new Gson().toJson(videoBeans.get(position)));
                if(bean!=null){
                    tikTokBean.setCategory_id(bean.getId());
                }
                log("position====onItemClick=====" + position + "=========" + page + "=========="  + videoBeans.get(position).getId());
                startActivity(new Intent(getContext(), ActivityTikTok.class).putExtra("position", position).putExtra("tikTokBean", tikTokBean));
            }
        });
        rlStatusRefresh.setOnRefreshLoadMoreListener(this);
        wvBrowserView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // One slot per column, matching the two spans given to the layout manager.
                int[] first = new int[2];
                // 滚动停止且回到顶部时重新分配列，避免瀑布流留出空隙
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                // first[0] or first[1] equal to 1 means item 1 is the first fully visible item in
                // one column, as happens after scrolling back near the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((first[0] == 1) || (first[1] == 1))) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    /**
     * A page shorter than limit is taken as the last one.
     */
    private int page = 1, limit = 20;

    List<SeasonsBean.DataBean> videoBeans = new ArrayList<>();

    @Override
    protected void initData() {
        showLoading();
        if(bean!=null){
            // Request 8 needs bean for category_id, so it is sent only when bean is set.
            presenetr.getPostRequest(getActivity(), ServerUrl.sishi_lists, 8);
        }else {
            presenetr.getPostRequest(getActivity(), ServerUrl.recommends, 9);
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestId) {
        // Both requests send the same page and limit, and 8 adds the category id; other ids get
        // null.
        Map<String, Object> map = new HashMap<>();
        switch (requestId) {
            case 9:
                map.put("page", page);
                map.put("limit", limit);
                break;
            case 8:
                map.put("category_id", bean.getId());
                map.put("page", page);
                map.put("limit", limit);
                break;
            default:
                return null;
        }
        return map;
    }


    private SeasonsBean seasonsBeans;
    private boolean isRefresh;

    @Override
    public void onPublicInterfaceSuccess(String response, int requestId, int extra) {
        showComplete();
        // When parsing yields null, nothing is appended, but the indicators below are still
        // finished.
        seasonsBeans = GsonUtils.getPerson(response, SeasonsBean.class);
        // isRefresh marks a pull-to-refresh in progress, so the matching indicator is finished;
        // every other response ends load-more.
        if (isRefresh) {
            isRefresh = false;
            rlStatusRefresh.finishRefresh();
        } else {
            rlStatusRefresh.finishLoadMore();
        }
        if (seasonsBeans != null) {
            log("====getData===" + seasonsBeans.getData().size());
            // A short page marks the end. With limit 20, a response of 12 items stops further
            // load-more, while exactly 20 leaves it enabled.
            if (seasonsBeans.getData().size() < limit) {
                log("====getData===");
                rlStatusRefresh.finishLoadMoreWithNoMoreData();
            }
            videoBeans.addAll(seasonsBeans.getData());
            // The same accumulated list is passed each time, so the grid shows every page loaded
            // so far.
            mMainAdapter.setNewData(videoBeans);
        }

    }

    @Override
    public void onPublicInterfaceError(String response, int requestId, int extra) {
        showComplete();
        // The indicator that was running is finished; a failed load-more gives its page back.
        if (isRefresh) {
            isRefresh = false;
            rlStatusRefresh.finishRefresh(false);
        } else {
            rlStatusRefresh.finishLoadMore(false);
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page advances before the request and is rolled back if the request fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and notifying first empties the grid at once, before the response arrives.
        videoBeans.clear();
        mMainAdapter.notifyDataSetChanged();
        // Set before initData so that the response finishes the refresh indicator rather than
        // load-more.
        isRefresh = true;
        page = 1;
        initData();
    }
}
