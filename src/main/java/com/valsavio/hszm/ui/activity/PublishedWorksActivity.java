/*
 * Publishes a local video passed in the "localVideoBean" extra. It previews the video in a Jzvd
 * player with its thumbnail and formatted duration, loads categories with request 6 and selects
 * the first, and takes a title whose counter is capped at 30. Publishing (status 2) or saving a
 * draft (status 0) uploads the file with request 46. The upload answer's URL becomes video_url for
 * release_video, request 11. Success of 11 hands HomeActivity to
 * ActivityStackManager.finishAllActivities.
 */
package com.valsavio.hszm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.SettingBar;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.bean.FileBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.jiaozi.ScreenRotateUtils;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.FileOperationPresenetr;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.FileOperationView;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.dialog.MenuDialog;
import com.valsavio.hszm.ui.dialog.TypeDialog;
import com.valsavio.hszm.utils.LocalVideoBean;
import com.valsavio.hszm.utils.OssService;
import com.valsavio.hszm.utils.ScanMusicUtils;
import com.valsavio.hszm.utils.TextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishedWorksActivity extends MyActivity implements PublicInterfaceView, OssService.ProgressCallback, FileOperationView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.VideoView)
    JzvdStd VideoView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.sb_The_category)
    SettingBar sbTheCategory;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.cltop)
    ConstraintLayout cltop;
    @BindView(R.id.cl_tltle)
    ConstraintLayout clTltle;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Video being published; its path feeds the player and the upload, and its duration is shown
     * formatted and sent with request 11.
     */
    LocalVideoBean localVideoBean;
    private PublicInterfaceePresenetr presenetr;
    FileOperationPresenetr fileOperationPresenetr;
    private String cover;
    /**
     * Sent as video_url; filled from the upload answer, or from the video path for a reopened
     * draft, before request 11 is posted.
     */
    private String material_url;
    /**
     * Chosen category; null until request 6 returns a non-empty list or the user picks one, and
     * both next step and save draft stop while it is null.
     */
    CategoriesBean categoriesBean;
    List<CategoriesBean> categoriesBeans;
    /**
     * 2 when publishing from next step, 0 when saving a draft; read when request 11 builds its
     * body.
     */
    int status;
    FileBean fileBean;

    /**
     * 布局的资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_published_works;
    }

    // 初始化view
    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        fileOperationPresenetr = new FileOperationPresenetr(this);
        ImmersionBar.setTitleBar(getActivity(), cltop);
        localVideoBean = getIntent().getParcelableExtra("localVideoBean");
        JZDataSource dataSource = new JZDataSource(localVideoBean.getPath(), "");
        uploadFilePath = localVideoBean.getPath();
        VideoView.setUp(dataSource, 0);
        ImageLoader.with(getActivity())
                .load(localVideoBean.getThumbPath())
                .into(VideoView.thumbImageView);
        // The duration goes through its decimal string to an Integer, for example 65000 becomes
        // "65000" and then 65000, before ScanMusicUtils formats it.
        tvTime.setText(ScanMusicUtils.formatTime(Integer.valueOf("" + localVideoBean.getDuration())));

        // The watcher gets the counter view and the limit 30.
        etTitle.addTextChangedListener(new TextWatcher(tvSum, 30));
    }

    // 初始化数据
    @Override
    protected void initData() {
        // Categories are fetched at once so a default can be set before the user taps next step.
        presenetr.getPostRequest(getActivity(), ServerUrl.categories, 6);

    }

    /**
     * 接口的数据
     *
     * @param type
     * @return 传参数
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        // Only request 11 has a body: the uploaded URL, the duration, the trimmed title, the
        // status and the category id. Every path that posts 11 has already required a category,
        // and any other code gets null.
        Map<String, Object> pars = new HashMap<>();
        switch (type) {
            case 11: // 发布作品
                pars.put("video_url", material_url);
                pars.put("duration", localVideoBean.getDuration());
                pars.put("title", etTitle.getText().toString().trim());
                pars.put("status", status);
                pars.put("category_id", categoriesBean.getId());
                log("release_video========" + new Gson().toJson(pars));
                return pars;

        }
        return null;
    }

    /**
     * @param data  接口返回数据
     * @param type  接口标识
     * @param code
     */
    @Override
    public void onPublicInterfaceSuccess(String data, int type, int code) {
        showComplete();
        switch (type) {
            case 6:
                categoriesBeans = GsonUtils.getPersons(data, CategoriesBean.class);
                // An empty category list leaves no category chosen.
                if (categoriesBeans.size() > 0) {
                    // The first category is flagged selected and becomes the default shown on the
                    // setting bar.
                    categoriesBeans.get(0).setaBoolean(true);
                    categoriesBean = categoriesBeans.get(0);
                    sbTheCategory.setRightText(categoriesBean.getName());
                }
                break;
            case 11:  // 发布作品
                ActivityStackManager.getInstance().finishAllActivities(HomeActivity.class);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int type, int code) {
        showComplete();
        log("onPublicInterfaceError=========" + error + "====code===" + code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example when leaving
        // fullscreen. In that case the screen stays; otherwise the menu's choice closes it.
        if (Jzvd.backPress()) {
            return;
        }
        dialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rotation sensing stops while paused, and the player is paused through goOnPlayOnPause.
        ScreenRotateUtils.getInstance(this).stop();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);

    }

    @OnClick({R.id.iv_back, R.id.sb_The_category, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sb_The_category:
                new TypeDialog.Builder(getActivity(), categoriesBeans)
                        .setListener(new TypeDialog.Builder.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, CategoriesBean category, int position) {
                                // Selection is exclusive: all flags are cleared, then the picked
                                // position is flagged and becomes categoriesBean; for example,
                                // picking index 2 of 4 leaves only index 2 true.
                                for (int i = 0; i < PublishedWorksActivity.this.categoriesBeans.size(); i++) {
                                    PublishedWorksActivity.this.categoriesBeans.get(i).setaBoolean(false);
                                }
                                PublishedWorksActivity.this.categoriesBeans.get(position).setaBoolean(true);
                                categoriesBean = PublishedWorksActivity.this.categoriesBeans.get(position);
                                sbTheCategory.setRightText(categoriesBean.getName());
                            }
                        }).show();
                break;
            case R.id.tv_next_step:
                // Title and category are both required before anything is uploaded or posted.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    toast("请输入作品简介");
                    return;
                }
                if (categoriesBean == null) {
                    toast("请选择分类");
                    return;
                }
                showLoading();
                // Status 2 is set before either branch so that request 11 sends it on both paths.
                status = 2;
                // An id of 0 takes the upload path. Otherwise (a reopened draft) the draft's video
                // address is sent as video_url without uploading.
                if (localVideoBean.getId() == 0) {
                    log("========" + localVideoBean.getSize());
                    setoss(0, "app_video", uploadFilePath, ".mp4");
                } else {
                    material_url = localVideoBean.getPath();
                    presenetr.getPostRequest(getActivity(), ServerUrl.release_video, 11);
                }
                break;
        }
    }

    private void setoss(int type, String folderName, String filepath, String fileNameSuffix) {
        // Uploads the file at filepath as form field "file" to ServerUrl.upload under code 46; the
        // answer arrives in FileOperationSuccess or FileOperationError.
        fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "file", new File(filepath), ServerUrl.upload, 46);
    }


    @Override
    public void onProgressonSuccessCallback(PutObjectRequest request, PutObjectResult result, int type) {
        switch (type) {
            case 0:
                material_url = ServerUrl.app_video + request.getObjectKey();
                presenetr.getPostRequest(getActivity(), ServerUrl.release_video, 11);
                break;
            case 1:
                cover = ServerUrl.app_video + request.getObjectKey();
                break;
        }

    }

    @Override
    public void onProgressCallback(double progress) {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back key press, not an auto-repeat, opens the save-or-discard menu.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            dialog();
        }
        return false;
    }

    /**
     * Offers save draft (position 0) or discard (position 1). Saving needs a category, sets status
     * 0 and uploads the file, so a draft also ends in request 11. Discarding dismisses the menu
     * and closes the screen.
     */
    private void dialog() {
        List<String> data = new ArrayList<>();
        data.add("保存草稿");
        data.add("不保存");
        new MenuDialog.Builder(getActivity())
                .setList(data)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, Object object) {
                        if (position == 0) {
                            if (categoriesBean == null) {
                                toast("请选择分类");
                                return;
                            }
                            status = 0;
                            showLoading();
                            setoss(0, "app_video", uploadFilePath, ".mp4");
                        } else {
                            dialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * Set from the video path in initView; both publishing and saving a draft upload this file.
     */
    private String uploadFilePath;

    @Override
    public void FileOperationSuccess(Object data, int type) {
        showComplete();
        // The upload answer is parsed as FileBean, and its url becomes video_url for request 11
        // with whatever status was set before the upload (2 or 0). If the parse gives null, the
        // loader stays hidden and nothing is posted.
        fileBean = GsonUtils.getPerson((String) data, FileBean.class);
        if (fileBean != null) {
            material_url = fileBean.getUrl();
            showLoading();
            presenetr.getPostRequest(getActivity(), ServerUrl.release_video, 11);
        }


    }

    @Override
    public void FileOperationProgress(float Progress, int requestcode) {

    }

    @Override
    public void FileOperationError(String error, int requestcode) {
        // On upload failure the loader is hidden and the error is shown; the title, category and
        // status stay as they were, so tapping again retries.
        showComplete();
        toast(error);
    }
}
