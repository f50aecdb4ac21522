/*
 * Hosts the main tabbed screen and the entry points for shooting, uploading, multi-camera and
 * broadcasting. Setup builds the pager and tab strip, logs into the TRTC live room with the stored
 * user model, and asks the server for an upgrade check; each resume after setup refreshes the user
 * profile. All server calls go through one presenter with an integer flag, and
 * onPublicInterfaceSuccess branches on that flag: 4 refreshes the saved user, 40 may show a forced
 * update dialog, and 30 then 200 form a two-step multi-camera flow. Every popup choice first
 * checks the user's is_liver value, and the shoot choice can also go through the permission
 * request whose callbacks close the class.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.NoScrollViewPager;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomDef;
import com.valsavio.hszm.R;
import com.valsavio.hszm.TransformersTip.TransformersTip;
import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.bean.CreateBean;
import com.valsavio.hszm.bean.RoominfoBean;
import com.valsavio.hszm.bean.UpdateBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.helper.ActivityStackManager;
import com.valsavio.hszm.helper.DoubleClickHelper;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.other.KeyboardWatcher;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.live.TCCameraAnchorActivity;
import com.valsavio.hszm.ui.adapter.MyPagerAdapter;
import com.valsavio.hszm.ui.dialog.UpdateDialog;
import com.valsavio.hszm.utils.ApkUtils;
import com.valsavio.hszm.utils.DataAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomeActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener, PublicInterfaceView, OnPermission{
    @BindView(R.id.vp_home_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.cl_homejia)
    ConstraintLayout clHomejia;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    private MyPagerAdapter mAdapter;
    private List<Fragment> mFagments = new ArrayList<>();
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    List<CategoriesBean> categoriesBeans;
    /**
     * Set by the flag 30 response and read when the flag 200 request asks for its parameters, so
     * it is filled before that request goes out.
     */
    RoominfoBean roominfoBean;
    CreateBean createBean;
    TextView tv_shoot, tv_uploading, tv_Multi_Camera, tv_start_to_broadcast;
    private PublicInterfaceePresenetr presenetr;
    private String mSelfUserId;
    private TRTCLiveRoom mTRTCLiveRoom;
    /**
     * Read from the SPUtils key use_cdn_play in initData, false when unset, then passed into the
     * live room login config.
     */
    private boolean isUseCDNPlay = false;
    UpdateBean updateBean;
    UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        KeyboardWatcher.with(this)
                .setListener(this);
        getStatusBarConfig()
                //状态栏字体深色或亮色
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created in initData, so while it is still null this resume skips the
        // flag 4 profile refresh.
        if (presenetr!=null){
            presenetr.getPostRequest(getActivity(), ServerUrl.info, 4);

        }
        log("=========onResume====");
    }

    @Override
    protected void initData() {
        presenetr = new PublicInterfaceePresenetr(this);
        categoriesBeans = DataAssemblyUtils.getapp(DataAssemblyUtils.setlisString());
        mFagments = DataAssemblyUtils.getappFragment();
        mAdapter = new MyPagerAdapter(mFagments, categoriesBeans, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(mViewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                log("onTabSelect");
                //tab选中
            }

            @Override
            public void onTabReselect(int position) {
                log("onTabReselect");
                // tab重新选中
            }
        });
        mViewPager.setNoScroll(true);
        mSelfUserId = UserModelManager.getInstance().getUserModel().userId;
        isUseCDNPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        // Login uses whatever user model UserModelManager holds at this moment; a model replaced
        // later by the flag 4 response updates the manager but does not trigger a new login.
        UserModel userModel = UserModelManager.getInstance().getUserModel();
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mTRTCLiveRoom.login(1400567544, userModel.userId, userModel.userSig, new TRTCLiveRoomDef.TRTCLiveRoomConfig(isUseCDNPlay, "http://3891.liveplay.myqcloud.com/live"),
                new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // Only a code of 0 counts as success; only then are the display name and
                        // avatar pushed to the room, and the result of that second call is
                        // ignored.
                        if (code == 0) {
                            mTRTCLiveRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCLiveRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {

                                }
                            });
                        }
                    }
                });
        // The answer to this upgrade check comes back as flag 40 in onPublicInterfaceSuccess.
        presenetr.getPostRequest(getActivity(), ServerUrl.upgrade, 40);
    }

    /**
     * Opens the live package's anchor screen with no extras, unlike the flag 200 path, which opens
     * the camera package's class with a CreateBean.
     */
    private void createRoom() {
        Intent intent = new Intent(this, TCCameraAnchorActivity.class);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the exit hint; when the helper reports a double press, the task
        // goes to the background and, 300 ms later, every activity tracked by the stack manager is
        // finished.
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 将任务移到后台
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 销毁掉所有的界面
                    ActivityStackManager.getInstance().finishAllActivities();
                }
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }


    @Override
    protected void onDestroy() {
        // 释放 ViewPager 的适配器
        mViewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the decor view, so it relies on the layout being in place once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cl_homejia)
    public void onViewClicked() {
        // The popup is anchored to the tab strip, not to the clicked container.
        setpPopupWindow(slidingTabLayout);
    }

    /**
     * Builds and shows a popup with four actions. Each action dismisses the popup first; when
     * is_liver is anything other than 1, it opens FaceVerifyDemoActivity instead of doing its own
     * work.
     */
    private void setpPopupWindow(View view) {
        TransformersTip transformersTip = new TransformersTip(view, R.layout.popup_add) {
            @Override
            protected void initView(View view) {
                tv_start_to_broadcast = view.findViewById(R.id.tv_start_to_broadcast);
                tv_uploading = view.findViewById(R.id.tv_uploading);
                tv_shoot = view.findViewById(R.id.tv_shoot);
                tv_Multi_Camera = view.findViewById(R.id.tv_Multi_Camera);
                tv_uploading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (userBean().getIs_liver() == 1) {
                            startActivity(VideoPhotoActivity.class);
                        } else {
                            startActivity(FaceVerifyDemoActivity.class);
                        }

                    }
                });
                tv_shoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (userBean().getIs_liver() == 1) {
                            // If all camera permissions are already held, the camera opens
                            // directly; otherwise a request is made and hasPermission opens the
                            // camera once everything is granted.
                            if (XXPermissions.isHasPermission(getActivity(), DataAssemblyUtils.setjurisdiction())) {
                                startActivity(VideoCameraActivity.class);
                            } else {
                                setXXPermissions();
                            }
                        } else {
                            startActivity(FaceVerifyDemoActivity.class);
                        }

                    }
                });
                tv_Multi_Camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (userBean().getIs_liver() == 1) {
                            // Starts the two-step multi-camera flow; the response returns as flag
                            // 30.
                            presenetr.getPostRequest(getActivity(), ServerUrl.roominfo, 30);
                        } else {
                            startActivity(FaceVerifyDemoActivity.class);
                        }
                    }
                });
                tv_start_to_broadcast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (userBean().getIs_liver() == 1) {
                            createRoom();

                        } else {
                            startActivity(FaceVerifyDemoActivity.class);
                        }

                    }
                });
            }
        };
        transformersTip.setArrowGravity(TransformersTip.ARROW_TO_BOTTOM | TransformersTip.ARROW_CENTER)//设置方向
                .setBgColor(Color.WHITE)// 设置背景颜色
                .setShadowColor(Color.parseColor("#50000000")) // 设置阴影颜色
                .setArrowHeightDp(12)  //设置箭头高度
                .setRadiusDp(12)  //设置圆角
                .setArrowOffsetXDp(0)   //设置箭头向按照上面居中显示后的偏移xdp ,正左负右
                .setArrowOffsetYDp(0) //设置箭头向按照上面居中显示后的偏移ydp，正上负下
                .setShadowSizeDp(20)    //设置阴影半径
                .setTipGravity(TransformersTip.TIP_TO_TOP | TransformersTip.TIP_CENTER)  //设置Tip的位置方向
                .setTipOffsetXDp(0)   //向左向右偏移
                .setTipOffsetYDp(6)//向上向下偏移
                .setBackgroundDimEnabled(true)// 背景是否变暗
                .setDismissOnTouchOutside(true) //外部是否可点击
                .show();
    }


    /**
     * Requests the list from DataAssemblyUtils.setjurisdiction, and this activity receives the
     * result through hasPermission or noPermission.
     */
    private void setXXPermissions() {
        XXPermissions.with(getActivity())
                .permission(DataAssemblyUtils.setjurisdiction())
                .request(this);
    }

    /**
     * The keyboard watcher registered in initView reports here, but neither callback reacts.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case 200:
                map.put("room_number", roominfoBean.getRoom_number());
                break;
            default:
                return null;
        }

        return map;
    }


    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        switch (flag) {
            case 30:
                // A null parse result sends the user to MultiPositionEntranceActivity. A parsed
                // room triggers a second request to the same roominfo URL under flag 200, the one
                // flag for which setPublicInterfaceData supplies room_number.
                roominfoBean = GsonUtils.getPerson(data, RoominfoBean.class);
                if (roominfoBean == null) {
                    startActivity(MultiPositionEntranceActivity.class);
                } else {
                    presenetr.getPostRequest(getActivity(), ServerUrl.roominfo, 200);
                }
                break;
            case 200:
                // The parsed CreateBean is handed to the camera package's anchor screen as the
                // createBean extra.
                createBean = GsonUtils.getPerson(data, CreateBean.class);
                Intent intent = new Intent(this, com.valsavio.hszm.ui.activity.camera.TCCameraAnchorActivity.class);
                intent.putExtra("createBean", createBean);
                startActivity(intent);
                break;
            case 40:
                Log.d("upgrade", "onPublicInterfaceSuccess: ----------+" + data);
                UpdateBean updateBean = GsonUtils.getPerson(data, UpdateBean.class);
                if (updateBean != null) {
                    if (updateBean != null) {
                        // Any mismatch forces an update, whether the server code is higher or
                        // lower. For example, server code 12 against installed 11 shows the
                        // dialog, while 12 against 12 shows nothing.
                        if (updateBean.getCode() != ApkUtils.getVersionCode(getActivity())) {
                            new UpdateDialog.Builder(getActivity())
                                    .setForceUpdate(true)
                                    .setDownloadUrl(updateBean.getUrl())
                                    .setUpdateLog(updateBean.getContents())
                                    .setVersionName("V" + updateBean.getVersion())
                                    .show();

                        }
                    }
                }
                break;
            case 4:
                // Saves the parsed user, then rebuilds the UserModel that the live room code reads
                // from UserModelManager. The id, nickname and avatar come through userBean(),
                // while the room number and sig come from the field just parsed.
                userBean = GsonUtils.getPerson(data, UserBean.class);
                SaveUserBean(userBean);

                 // Concatenation turns the numeric id into text, so id 42 becomes "42".
                 String userId = userBean().getId() + "";
                UserModel userModel = new UserModel();
                userModel.userId = userId;
                userModel.userName = userBean().getUser_nickname();
                userModel.userAvatar = userBean().getAvatar();
                userModel.room_number = userBean.getRoom_number();
                userModel.userSig = userBean.getUsersig();
                UserModelManager.getInstance().setUserModel(userModel);

                break;
        }
    }


    @Override
    public void onPublicInterfaceError(String error, int flag, int code) {

    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // The camera opens only when every requested permission was granted; a partial grant does
        // nothing.
        if (isAll) {
            startActivity(VideoCameraActivity.class);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // A quick denial ends with a toast; any other denial repeats the same request, which keeps
        // asking until it is granted or a quick denial arrives.
        if (quick) {
            toast("没有拍摄视频的权限");
        } else {
            setXXPermissions();
        }
    }
}
