/*
 * Lets the user pick images from the device gallery in a three-column grid and returns their file
 * paths. Once storage permission is granted, getLocalAllImage queries MediaStore and feeds the
 * adapter. Each tap toggles a path in mSelect and redraws that cell, and convert derives the check
 * mark from mSelect. The floating button hands mSelect back as the "picture" string list with
 * RESULT_OK and closes, but only when at least one image is chosen.
 */
package com.valsavio.hszm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择本机相册里的图片，点右下角按钮把选中的图片路径（extra "picture"）交回
 */
public final class PhotoActivity extends MyActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_photo_floating)
    FloatingActionButton mFloatingView;

    /** 选中的图片路径 */
    private final ArrayList<String> mSelect = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The span count of 3 must match the grid layout manager's.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.with(getActivity()).load(item).into(helper.getView(R.id.iv_photo_image));
                // The checked state is recomputed from mSelect on every bind, so a recycled cell
                // never keeps a stale mark.
                helper.setBackgroundRes(R.id.iv_photo_check, mSelect.contains(item) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        XXPermissions.with(getActivity())
                .permission(Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE))
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The gallery is queried only after permission is granted; when it is
                        // denied the grid stays empty and a toast explains why.
                        mAdapter.setNewData(getLocalAllImage());
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        toast("没有读取相册的权限");
                    }
                });
    }

    /**
     * 本机全部图片，最新的在前
     */
    private List<String> getLocalAllImage() {
        List<String> list = new ArrayList<>();
        // Only the DATA column is requested, so column 0 below is the file path; DATE_ADDED DESC
        // puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping toggles the path: one already in mSelect is removed, otherwise it is appended.
        // Only the tapped cell is refreshed, so tapping position 4 twice leaves mSelect as it was.
        String path = mAdapter.getData().get(position);
        if (mSelect.contains(path)) {
            mSelect.remove(path);
        } else {
            mSelect.add(path);
        }
        mAdapter.notifyItemChanged(position);
    }

    @OnClick(R.id.fab_photo_floating)
    public void onClick(View view) {
        // An empty selection is refused with a toast, and no result is set.
        if (mSelect.isEmpty()) {
            toast("请选择图片");
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picture", mSelect));
        finish();
    }
}
