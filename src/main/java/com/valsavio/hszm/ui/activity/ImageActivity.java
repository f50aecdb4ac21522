/*
 * Full-screen image viewer. start packs a list of image addresses and a starting index into the
 * intent, and initData reads them back to fill a ViewPager whose page indicator follows the pages.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rd.PageIndicatorView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动，点击图片关闭
 */
public final class ImageActivity extends MyActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    /**
     * @param images   图片地址
     * @param position 先显示第几张
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        // Status-bar text and icons are drawn light rather than dark.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        mViewPager.setAdapter(new ImagePagerAdapter(getActivity(), images));
        // Position falls back to 0, the first image, when the extra is absent; it is applied after
        // the adapter so the pager already has pages to move to.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // The indicator is attached last so it reads the page count and current page already set
        // above.
        mIndicatorView.setViewPager(mViewPager);
    }
}
