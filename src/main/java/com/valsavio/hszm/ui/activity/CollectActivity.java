/*
 * Lists one page of items in a two-column staggered grid and picks one of two endpoints from the
 * "name" extra. One literal selects action 23 and category 20000; any other name selects action 26
 * and category 20001. Both requests send page and limit, and both replies are parsed the same way
 * into rows, the adapter's list, with an empty-state hint when rows stays empty. Tapping an item
 * opens ActivityTikTok with its position and a TikTokBean carrying the page, item id and category.
 * Refresh and load-more are disabled, so page stays 1.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.FavoritiesBean;
import com.valsavio.hszm.bean.TikTokBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.jiaozi.tiktok.ActivityTikTok;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.CollectAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.wv_browser_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;
    CollectAdapter collectAdapter;
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;
    /**
     * Sent with each request together with limit; nothing here changes it from 1.
     */
    private int page=1;
    private int limit=20;
    private String name;
    List<FavoritiesBean> rows=new ArrayList<>();
    /**
     * Holds only the latest parsed reply, which is then appended to rows.
     */
    List<FavoritiesBean> favoritiesBean=new ArrayList<>();
    /**
     * Set in initData before the request is sent; the item click handler reads it later.
     */
    private int category_id;
    private PublicInterfaceePresenetr presenetr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        TitleBar.setTitle(name);
        presenetr = new PublicInterfaceePresenetr(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are not moved between columns to fill gaps left by uneven
        // heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        collectAdapter = new CollectAdapter(R.layout.item_collect, rows);
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TikTokBean tikTokBean=new TikTokBean();
                tikTokBean.setPage(page);
                // position indexes rows, the same list the adapter shows, so the id belongs to the
                // tapped item.
                tikTokBean.setId(rows.get(position).getId());
                tikTokBean.setCategory_id(category_id);
                startActivity(new Intent(getActivity(),ActivityTikTok.class ).putExtra("position",position).putExtra("tikTokBean",tikTokBean));
            }
        });
        rlStatusRefresh.setEnableRefresh(false);
        rlStatusRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The loading state is cleared by showComplete in both the success and the error callback.
        showLoading();
        // name must be non-null here; it also set the title in initView.
        if (name.equals("收藏")){
            category_id = 20000;
            presenetr.getPostRequest(getActivity(),ServerUrl.favorities,23);
        }else {
            category_id = 20001;
            presenetr.getPostRequest(getActivity(),ServerUrl.likeds,26);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int actionType) {
        Map<String,Object> map = new HashMap<>();
        switch (actionType){
            case 23:
            case 26:
                map.put("page",page);
                map.put("limit",limit);
                return map;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int actionType, int code) {
        // Loading is cleared before parsing, so it ends even when the reply is empty.
        showComplete();
        switch (actionType){
            case 23:
            case 26:
                favoritiesBean = GsonUtils.getPersons(data,FavoritiesBean.class);
                // Results are appended to rows, which is the adapter's list. An empty total
                // shows the no-content hint instead of the grid.
                rows.addAll(favoritiesBean);
                if (rows.size()==0){
                    hlBrowserHint.show(false);
                    hlBrowserHint.setIcon(R.mipmap.no_content);
                    hlBrowserHint.setHint("暂无内容");
                }else {
                    if (hlBrowserHint.isShow()){
                        hlBrowserHint.hide();
                    }
                    // rows is passed again as the adapter's data so the grid redraws with the
                    // appended items.
                    collectAdapter.setNewData(rows);
                }
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String data, int actionType, int code) {
        showComplete();
    }
}
