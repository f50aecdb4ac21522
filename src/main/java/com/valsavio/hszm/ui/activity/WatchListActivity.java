/*
 * Shows a fans or following list, chosen by the "type" extra, and lets the user follow or unfollow
 * the people in it. initView reads the type and builds the presenter and adapter. initData sends
 * the list request with tag 13 or 21, and results come back through onPublicInterfaceSuccess or
 * onPublicInterfaceError. A follow-status tap stores the row in watchBean and sends tag 15 or 43.
 * The presenter then asks setPublicInterfaceData for that row's user id. Any follow change that
 * succeeds clears the list and reloads it.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.WatchBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.WatchAdapter;
import com.valsavio.hszm.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchListActivity extends MyActivity implements PublicInterfaceView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.wv_browser_view)
    RecyclerView wvBrowserView;
    @BindView(R.id.hl_browser_hint)
    StatusLayout hlBrowserHint;
    @BindView(R.id.rl_status_refresh)
    SmartRefreshLayout rlStatusRefresh;
    WatchAdapter watchAdapter;
    List<WatchBean> watchBeans = new ArrayList<>();
    private int position;
    private PublicInterfaceePresenetr presenetr;
    private int type;

    /**
     * Set on a follow-status tap before the request, and read when the presenter asks for
     * parameters.
     */
    WatchBean watchBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_list;
    }

    @Override
    protected void initView() {
        // Type 1 loads fans and type 2 loads the following list; any other value, including the
        // default 0, makes initData show loading and send no request.
        type = getIntent().getIntExtra("type", 0);
        presenetr = new PublicInterfaceePresenetr(this);
        wvBrowserView.setLayoutManager(new LinearLayoutManager(getActivity()));
        watchAdapter=new WatchAdapter(R.layout.item_watch,watchBeans);
        wvBrowserView.setAdapter(watchAdapter);
        // With refresh and load-more off, the list only reloads through initData.
        rlStatusRefresh.setEnableRefresh(false);
        rlStatusRefresh.setEnableLoadMore(false);
        watchAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        showLoading();
        if (type==1){
            TitleBar.setTitle("粉丝");
            presenetr.getPostRequest(getActivity(),ServerUrl.fans_list,13);
        }else if (type==2){
            TitleBar.setTitle("关注");
            presenetr.getPostRequest(getActivity(),ServerUrl.follow_list,21);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tag) {

        // Both follow tags send the tapped row's user id; the list tags get null instead of a map.
        Map<String, Object> map =new HashMap<>();
        switch (tag) {
            case 43:
            case 15:
                map.put("follow_user_id",watchBean .getUser().getId());
                return map;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int tag, int code) {
        showComplete();
        switch (tag) {
            case 21:// 关注列表
            case 13://粉丝列表
                // Replaces the list reference itself; setdata hands the new list to the adapter.
                watchBeans=GsonUtils.getPersons(result,WatchBean.class);
                setdata();
                break;
            case 15://关注
                // Clearing and notifying first removes stale rows before initData reloads the
                // list.
                watchBeans.clear();
                watchAdapter.notifyDataSetChanged();
                initData();
                break;
            case 43://取消关注
                watchBeans.clear();
                watchAdapter.notifyDataSetChanged();
                initData();
                break;
        }
    }

    private void setdata() {
        // When the result is empty, the status layout shows a no-content hint and the adapter is
        // not given the new list.
        if (watchBeans.size()==0){
            hlBrowserHint.show(false);
            hlBrowserHint.setIcon(R.mipmap.no_content);
            hlBrowserHint.setHint("暂无内容");
        }else{
            if (hlBrowserHint.isShow()){
                hlBrowserHint.hide();
            }
        watchAdapter.setNewData(watchBeans);
        }
    }

    @Override
    public void onPublicInterfaceError(String result, int tag, int code) {
        // An error only ends the loading state and leaves the current list as it was.
        showComplete();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_follow_status:
                watchBean=watchBeans.get(position);
                // A status of 0 or 1 sends a follow request (tag 15); any other value, such as 2,
                // sends a cancel (tag 43).
                if (watchBeans.get(position).getFollow_status() == 0 || watchBeans.get(position).getFollow_status() == 1) {
                    presenetr.getPostRequest(getActivity(),ServerUrl.follow,15);

                }else{
                    presenetr.getPostRequest(getActivity(),ServerUrl.cancel_follow,43);
                }
                break;
            case R.id.iv_head_portrait:
                // Rows without a user open nothing.
                if (watchBeans.get(position).getUser()!=null){
                    startActivity(new Intent(getActivity(), TheUserWorksActivity.class).putExtra("user_id",watchBeans.get(position).getUser().getId()));
                }
                break;
        }
    }
}
