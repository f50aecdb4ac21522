/*
 * Feeds a fixed list of fragments to a ViewPager, with tab titles taken from a parallel list of
 * categories by position. Pages are shown and hidden through the same FragmentManager instead of
 * being detached. Every page reports POSITION_NONE, so all pages are rebuilt when the data
 * changes.
 */
package com.valsavio.hszm.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valsavio.hszm.bean.CategoriesBean;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least as many fragments as getPageTitle is asked for; titles are matched to
     * fragments by index.
     */
    private List<Fragment> mFagments;
    /**
     * Kept so that instantiateItem and destroyItem can run their own show and hide transactions.
     */
    private FragmentManager fm;
    private List<CategoriesBean> mTitles;

    public MyPagerAdapter(List<Fragment> mFagments, List<CategoriesBean> mTitles, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.mFagments = mFagments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFagments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFagments.get(position);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super returns the fragment that is already added when one carries this page's tag, or
        // adds getItem's fragment. The show step is needed because destroyItem left that fragment
        // hidden.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the host's
        // state is saved.
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides instead of detaching and does not call super, so every fragment stays added once
        // created. The page's own fragment is hidden, as position is the page's old one after
        // the list changes.
        Fragment fragment = (Fragment) object;
        fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment object, so each fragment keeps the same tag even if its
        // index in the list changes.
        return mFagments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on each data change, so
        // a reordered or replaced list is picked up.
        return POSITION_NONE;
    }
}
