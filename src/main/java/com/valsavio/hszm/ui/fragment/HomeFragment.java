/*
 * Shows a tab strip over a pager whose titles and pages come from fixed lists built by
 * DataAssemblyUtils in initView. The presenter is also created there, and initData posts the
 * categories request tagged 6. No body is supplied, and both callbacks leave the view unchanged,
 * so the tabs do not depend on the server.
 */
package com.valsavio.hszm.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.layout.NoScrollViewPager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.adapter.MyPagerAdapter;
import com.valsavio.hszm.utils.DataAssemblyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.ViewPager)
    NoScrollViewPager ViewPager;

    private PublicInterfaceePresenetr presenetr;
    List<CategoriesBean> categoriesBeans;

    private List<Fragment> mFagments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // ImmersionBar.setTitleBar offsets the tab layout by the status bar height, so it is not
        // drawn under a translucent status bar.
        ImmersionBar.setTitleBar(getActivity(), new View[]{slidingTabLayout});
        categoriesBeans = DataAssemblyUtils.gethometitle();
        mFagments = DataAssemblyUtils.gethome();
        // The child fragment manager owns the pages because they are nested in this fragment.
        mAdapter = new MyPagerAdapter(mFagments, categoriesBeans, getChildFragmentManager());

        ViewPager.setAdapter(mAdapter);
        // The tabs are read from the adapter, so this must follow setAdapter.
        slidingTabLayout.setViewPager(ViewPager);
        // initData uses the presenter, so it must be created before initData runs.
        presenetr = new PublicInterfaceePresenetr(this);

    }

    @Override
    protected void initData() {
        presenetr.getPostRequest(getActivity(), ServerUrl.categories, 6);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestId) {
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int requestId, int extra) {
    }

    @Override
    public void onPublicInterfaceError(String response, int requestId, int extra) {

    }
}
