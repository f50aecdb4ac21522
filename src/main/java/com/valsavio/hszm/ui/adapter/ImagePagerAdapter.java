/*
 * Pages through a list of image addresses, one zoomable PhotoView per page. Views are created on
 * demand and removed when the pager drops them, and tapping any page closes the hosting Activity.
 */
package com.valsavio.hszm.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 * 图片预览适配器
 */
public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Activity 对象
     */
    private final Activity mActivity;
    /**
     * 图片地址集合
     */
    private final List<String> mData;

    /**
     * Keeps the caller's list reference, so getCount reflects its current size; an unchanged list
     * keeps the page count fixed.
     */
    public ImagePagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a fresh PhotoView loaded through ImageLoader as a gif, so animated images
        // play and still ones still display.
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        ImageLoader.with(container.getContext()).load(mData.get(position)).gif().into(photoView);
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity and destroyItem can cast the key back to a View.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Skips finish() when the Activity is already finishing, so a second tap does nothing.
        if (mActivity.isFinishing()) {
            return;
        }
        // 关闭当前的 Activity
        mActivity.finish();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
