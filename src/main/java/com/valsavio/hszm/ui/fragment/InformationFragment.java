/*
 * Tabbed news screen. initView builds a pager whose pages and tab titles both come from
 * DataAssemblyUtils and links it to the tab strip. Each time the fragment becomes visible to the
 * user, the first page is asked to reload through its setdata method.
 */
package com.valsavio.hszm.ui.fragment;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.layout.NoScrollViewPager;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.common.MyLazyFragment;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.adapter.MyPagerAdapter;
import com.valsavio.hszm.utils.DataAssemblyUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends MyLazyFragment<HomeActivity> {
    NewsFragment newsFragment;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.ViewPager)
    NoScrollViewPager ViewPager;
    private MyPagerAdapter mAdapter;
    private List<Fragment> mFagments = new ArrayList<>();
    List<CategoriesBean> categoriesBeans;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        // Lets ImmersionBar fit the tab strip below the status bar.
        ImmersionBar.setTitleBar(getActivity(), slidingTabLayout);
        categoriesBeans = DataAssemblyUtils.getInformationtitle();
        mFagments = DataAssemblyUtils.getInformation();
        mAdapter = new MyPagerAdapter(mFagments, categoriesBeans, getChildFragmentManager());
        ViewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(ViewPager);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until initView has run, so a visibility hint that arrives earlier is
        // skipped. Page 0 must be a NewsFragment, or the cast throws ClassCastException.
        if (isVisibleToUser) {
            if (mAdapter != null) {
                newsFragment = (NewsFragment) mAdapter.getItem(0);
                newsFragment.setdata();
            }
        }
        log("isVisibleToUser=========" + isVisibleToUser);
    }
}
