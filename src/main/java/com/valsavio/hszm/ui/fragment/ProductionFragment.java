/*
 * Shows a two-column staggered grid of works, page by page, and opens the tapped one in
 * ActivityTikTok. initData posts request 12, setPublicInterfaceData supplies the current page for
 * it, and onPublicInterfaceSuccess appends each answered page to dataBeans. page is the shared
 * cursor: onLoadMore raises it, a failed request lowers it back, and setdata resets it to 1 along
 * with the list. initView must run first, since it creates the presenter and adapter that every
 * later step uses.
 */
package com.valsavio.hszm.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ProductionBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.FaceVerifyDemoActivity;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.VideoPhotoActivity;
import com.valsavio.hszm.ui.adapter.ProductionAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView, OnLoadMoreListener, OnRefreshListener {
    /**
     * Created in initView; setdata checks it for null to tell whether the view has been set up.
     */
    public PublicInterfaceePresenetr presenetr;
    /**
     * 1-based page number sent with request 12 and copied into the TikTok launch data.
     */
    private int page = 1;
    List<String> strings = new ArrayList<>();
    @BindView(R.id.wv_browser_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;
    ProductionAdapter mMainAdapter;
    private ProductionBean productionBean;
    /**
     * All works loaded so far across pages; each successful answer appends to it.
     */
    List<ProductionBean.DataBean> dataBeans=new ArrayList<>();

    public static ProductionFragment newInstance() {
        return new ProductionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        // Refresh is disabled, so only load-more drives paging.
        rlStatusRefresh.setOnLoadMoreListener(this::onLoadMore);
        rlStatusRefresh.setEnableRefresh(false);
        /*
         * 瀑布流的LayoutManager
         *
         * GridLayoutManager 是一个横竖方向可以回收刷新的表格布局，且全部以网格的形式布局，每个位置所占的地方整齐划一
         * StaggeredGridLayoutManager 是一个横竖方向可以回收刷新的交错网格形布局，能够给所有item都生成自己适合的位置
         * 所以每个item并不是整齐划一的，真正意义上体现了瀑布流的特点。
         *
         * 主要是构造方法里面定义了有几行（列）
         * 以及StaggeredGridLayoutManager.VERTICAL 上下滑动/ hortizontal 左右滑动
         * */
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        /*
         * 不自动移动item来填补空白
         */
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        mMainAdapter = new ProductionAdapter();
        recyclerView.setAdapter(mMainAdapter);
        /*
         * 滚动的时候有些item布局会调换位置，所以每次滚动完毕需要调整一下位置
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes span assignments on every scroll state change, including each stop.
                layoutManager.invalidateSpanAssignments();
            }
        });
        mMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a work passes its list position and a TikTokBean carrying the current
                // page, the user's id, a fixed category id and the work's id. The position indexes
                // dataBeans, which holds every page loaded so far. With full pages of 10, for
                // example, the fourth item of page 2 arrives as position 13.
                TikTokBean tikTokBean = new TikTokBean();
                tikTokBean.setPage(page);
                tikTokBean.setUser_id(userBean().getId());
                tikTokBean.setCategory_id(521);
                tikTokBean.setId(dataBeans.get(position).getId());
                startActivity(new Intent(getContext(), ActivityTikTok.class).putExtra("position", position).putExtra("tikTokBean", tikTokBean));
            }
        });
    }

    @Override
    protected void initData() {
        // Every call, whether the first load or a load-more, shows the loading state and posts the
        // same request 12; only the page field differs between them.
        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.works, 12);
    }


    /**
     * Starts over from page 1, with load more open again. presenetr is only created in initView,
     * so before that point only the list and page are reset.
     */
    public void setdata() {
        dataBeans.clear();
        page = 1;
        if (presenetr != null) {
            mMainAdapter.notifyDataSetChanged();
            rlStatusRefresh.setNoMoreData(false);
            presenetr.getPostRequest(getActivity(), ServerUrl.works, 12);
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case 12:
                // The body for request 12 is the current page, a fixed status of 2 and the user's
                // id; any other type gets null.
                map.put("page", page);
                map.put("status", 2);
                map.put("user_id", userBean().getId());
                return map;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int requestId, int code) {
        showComplete();
        switch (requestId) {
            case 12:
                productionBean = GsonUtils.getPerson(response, ProductionBean.class);
                // The load-more spinner is closed on every answer. An empty page also marks the
                // list as having no more data, so load-more stops until setdata reopens it.
                // Example: pages 1 and 2 return 10 items each and page 3 returns none, leaving
                // dataBeans at 20 with load-more closed.
                rlStatusRefresh.finishLoadMore();
                if (productionBean.getData().size() == 0) {
                    rlStatusRefresh.finishLoadMoreWithNoMoreData();
                }
                dataBeans.addAll(productionBean.getData());
                // The check is on the whole accumulated list, so an empty later page keeps the
                // grid; the empty hint appears only when nothing has loaded at all.
                if (dataBeans.size() != 0) {
                    hlBrowserHint.hide();
                    mMainAdapter.setNewData(dataBeans);
                } else {
                    hlBrowserHint.show(true);
                    hlBrowserHint.setIcon(R.mipmap.no_content);
                    hlBrowserHint.setHint("暂无内容");
                    // The hint's click handler acts only when the clicked view's id is
                    // btn_get_code. It then opens VideoPhotoActivity when the user's is_liver
                    // value is 1 and FaceVerifyDemoActivity otherwise.
                    hlBrowserHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btn_get_code:
                                    if (userBean().getIs_liver() == 1) {
                                        startActivity(VideoPhotoActivity.class);
                                    } else {
                                        startActivity(FaceVerifyDemoActivity.class);
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestId, int code) {
        // Ends the loading state and the load-more spinner, and a failed load-more gives its page
        // back; the list is left unchanged.
        showComplete();
        rlStatusRefresh.finishLoadMore(false);
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting, so the request built for type 12 asks for the next
        // page; a failure undoes the step in onPublicInterfaceError.
        page++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page++;
        initData();
    }
}
