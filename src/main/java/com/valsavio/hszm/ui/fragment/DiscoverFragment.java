/*
 * Builds a tab strip with one pager page per category fetched from the server. initView creates
 * the presenter, and initData posts the categories request tagged 6. The success callback turns
 * the parsed list into child fragments and titles for MyPagerAdapter, then attaches the pager to
 * the tab layout. Until that response arrives the pager has no adapter, and a failed request
 * leaves it that way.
 */
package com.valsavio.hszm.ui.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.adapter.MyPagerAdapter;
import com.valsavio.hszm.utils.DataAssemblyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager vpHomePager;
    List<CategoriesBean> categoriesBeans;

    /**
     * Created in initView, so initData must run after it.
     */
    private PublicInterfaceePresenetr presenetr;

    private List<Fragment> mFagments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {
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
        // Id 6 is the tag given in initData; responses with other ids are ignored.
        if (requestId == 6) {
            categoriesBeans = GsonUtils.getPersons(response, CategoriesBean.class);

            mFagments = DataAssemblyUtils.getgediscoverFragment(categoriesBeans);

            // The child fragment manager owns the page fragments because they live inside this
            // fragment.
            mAdapter = new MyPagerAdapter(mFagments, categoriesBeans, getChildFragmentManager());

            vpHomePager.setAdapter(mAdapter);
            // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
            // first.
            slidingTabLayout.setViewPager(vpHomePager);
        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestId, int extra) {

    }
}
