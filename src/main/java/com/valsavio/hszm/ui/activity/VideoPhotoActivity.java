/*
 * Lists the device's local videos in a grid and lets the user pick one to take to the publishing
 * screen. initData loads the list through MediaStoreUtil, picks the column count and hands that
 * same list to the adapter. A tap on a thumbnail opens a preview of that item. A tap on its check
 * mark clears every item's flag, flags only that item and remembers it in localVideoBean. The
 * next-step button first checks that some item is flagged, then passes localVideoBean on.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valsavio.hszm.R;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.ui.adapter.VideoInfoAdaptger;
import com.valsavio.hszm.utils.GridSpacingItemDecoration;
import com.valsavio.hszm.utils.LocalVideoBean;
import com.valsavio.hszm.utils.MediaStoreUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPhotoActivity extends MyActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.cltop)
    ConstraintLayout cltop;
    /**
     * Replaced in initData by the loaded list, which the adapter then shares, so flag changes made
     * here show after notifyDataSetChanged.
     */
    List<LocalVideoBean> videoInfo = new ArrayList<>();
    VideoInfoAdaptger videoInfoAdaptger;
    /**
     * Used by both the grid layout manager and the spacing decoration so that spacing matches the
     * columns.
     */
    private int spanCount;
    /**
     * Holds the last item checked. This is what the next step passes on; a thumbnail tap only
     * previews its own item.
     */
    private LocalVideoBean localVideoBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_photo;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getActivity(), cltop);
        getStatusBarConfig()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        videoInfo = MediaStoreUtil.getLocalAllVideo(getActivity());
        // With 5 videos the grid gets 3 columns; with 2, 1 or 0 videos it gets 2.
        if (videoInfo.size()>=3) {
            spanCount = 3;
        }else{
            spanCount=2;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 10, false));
        videoInfoAdaptger = new VideoInfoAdaptger(R.layout.video_select_item, videoInfo);
        recyclerView.setAdapter(videoInfoAdaptger);
        videoInfoAdaptger.setOnItemChildClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_video_select_image:
                startActivity(new Intent(getActivity(), VideoAcitvity.class).putExtra("localVideoBean",videoInfo.get(position)));
                break;
            case R.id.iv_video_select_check:
                // Clearing every flag before setting one keeps at most one video selected.
                for (int i = 0; i < videoInfo.size(); i++) {
                    videoInfo.get(i).setaBoolean(false);
                }
                localVideoBean = videoInfo.get(position);
                videoInfo.get(position).setaBoolean(true);
                // A full refresh is needed because the previously checked item may be anywhere in
                // the list.
                videoInfoAdaptger.notifyDataSetChanged();
                break;
        }
    }
    @OnClick({R.id.iv_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                // A check-mark tap sets the flag and localVideoBean together, so a true result
                // here means localVideoBean is set.
                if (isselect()){
                    startActivity(new Intent(getActivity(),PublishedWorksActivity.class)
                    .putExtra("localVideoBean",localVideoBean));
                }else{
                    toast("请选择视频");
                }
                break;
        }
    }
    /**
     * Scans the selection flags and stops at the first one set; an empty list returns false.
     */
    private boolean isselect() {
            for (int i = 0; i < videoInfo.size(); i++) {
                if (videoInfo.get(i).isaBoolean()) {
                    return true;
                }
            }
            return false;
    }
}
