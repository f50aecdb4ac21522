/*
 * Shows a live camera preview for a room together with a two-column grid of six slots, filled from
 * a room-info request. initView reads the room from the "createBean" extra, builds the grid
 * adapter over listBeans and starts the preview. initData posts the room-info request with action
 * code 30; setPublicInterfaceData supplies its parameters, and onPublicInterfaceSuccess passes the
 * reply to setroomInfo, which fills the slots. The shared TRTCLiveRoom preview is started again in
 * onStart and onResume and is stopped in onDestroy.
 */
package com.valsavio.hszm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AddMultiCamera;
import com.valsavio.hszm.bean.CreateBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.AddMultiCameraAdapter;
import com.valsavio.hszm.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMultiCameraActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.TXCloudVideoView)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.re_vidoe)
    RecyclerView reVidoe;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_remove)
    Button btnRemove;
    @BindView(R.id.cl_remove)
    ConstraintLayout clRemove;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    CreateBean createBean;
    PublicInterfaceePresenetr presenetr;
    protected TRTCLiveRoom mLiveRoom;
    /**
     * Backing list of the grid adapter: real camera entries come first with aBoolean false,
     * followed by empty placeholder slots with aBoolean true.
     */
    List<AddMultiCamera.ListBean> listBeans=new ArrayList<>();
    AddMultiCamera addMultiCamera;
    AddMultiCameraAdapter addMultiCameraAdapter;
    /**
     * Number of placeholder slots that setroomInfo appends after the real entries.
     */
    private int size;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_multi_camera;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        ImmersionBar.setTitleBar(getActivity(), clTitle);
        // The extra must be present: its room number is used for the title here and as the only
        // parameter of request 30.
        createBean = getIntent().getParcelableExtra("createBean");
        tvTitle.setText("ID："+createBean.getRoom_number());
        // Two columns, so the six slots built by setroomInfo form three rows.
        reVidoe.setLayoutManager(new GridLayoutManager(getActivity(),2));
        reVidoe.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        addMultiCameraAdapter=new AddMultiCameraAdapter(R.layout.item_add_mulic,listBeans);
        reVidoe.setAdapter(addMultiCameraAdapter);
        // startPreview also runs from onStart and onResume, so it is called several times, and
        // each call fetches the shared live-room instance again.
        startPreview();
    }

    @Override
    protected void initData() {
        // Action code 30 links this request to its parameter map in setPublicInterfaceData and to
        // its branch in onPublicInterfaceSuccess.
        presenetr.getPostRequest(getActivity(), ServerUrl.roominfo, 30);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_guanbi, R.id.btn_cancel, R.id.btn_remove, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:




                break;
            case R.id.btn_remove:
                break;
            case R.id.iv_guanbi:

                // Finishing the activity leads to onDestroy, which stops the camera preview.
                finish();
                break;

        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int actionType) {
        Map<String,Object> map=new HashMap<>();
        switch (actionType){
            case 30:
                map.put("room_number",createBean.getRoom_number());
                return map;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int actionType, int code) {
        switch (actionType){
            case 30:
                setroomInfo(data);

                break;

        }
    }

    /**
     * Example: a reply with 2 entries gives 2 real slots and then 6 - 2 = 4 placeholders, for 6
     * slots in total. An empty reply gives 6 placeholders.
     */
    private void setroomInfo(String data) {
        addMultiCamera = GsonUtils.getPerson(data,AddMultiCamera.class);
        for (int i=0;i<addMultiCamera.getList().size();i++){
            // Each server entry is copied into a new bean that keeps only the player URL, room id
            // and user id, and is marked as a real slot.
            AddMultiCamera.ListBean listBean=new AddMultiCamera.ListBean();
            listBean.setaBoolean(false);
            listBean.setLive_player_url(addMultiCamera.getList().get(i).getLive_player_url());
            listBean.setRoom_id(addMultiCamera.getList().get(i).getRoom_id());
            listBean.setUser_id(addMultiCamera.getList().get(i).getUser_id());
            listBeans.add(listBean);
        }
        // With more than six entries, size goes negative, so the loop below adds no placeholders.
        if (addMultiCamera.getList().size()==0){
            size=6;
        }else {
            size=6-listBeans.size();
        }
        for (int i = 0; i <size; i++) {
            // A placeholder has aBoolean true, an empty player URL and zero room and user ids.
            AddMultiCamera.ListBean listBean=new AddMultiCamera.ListBean();
            listBean.setaBoolean(true);
            listBean.setLive_player_url("");
            listBean.setRoom_id(0);
            listBean.setUser_id(0);
            listBeans.add(listBean);
        }
        // listBeans is the same list the adapter was built with, so this refreshes the grid with
        // the appended slots.
        addMultiCameraAdapter.setNewData(listBeans);
    }

    @Override
    public void onPublicInterfaceError(String data, int actionType, int code) {

    }

    /**
     * Marks the shared user model as LIVE_ROOM and takes the shared live-room instance. After the
     * camera permission group is granted, it starts the preview in mTXCloudVideoView. If
     * permission is denied, it only logs and shows a toast.
     */
    protected void startPreview() {
        mLiveRoom = null;
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        UserModel userModel = UserModelManager.getInstance().getUserModel();
        userModel.userType = UserModel.UserType.LIVE_ROOM;
        mLiveRoom = TRTCLiveRoom.sharedInstance(this);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        PermissionUtils
                .permission("android.permission-group.CAMERA")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        mLiveRoom.startCameraPreview(false, mTXCloudVideoView, new TRTCLiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                // The result code and message are only logged; a failed start is
                                // not reported to the user.
                                log("传入预览的====="+"2====="+code +"========"+msg);
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        log("传入预览的"+"=========2=");
                        ToastUtils.showShort(R.string.trtcliveroom_tips_start_camera_audio);
                    }
                }).request();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLiveRoom is first set by the startPreview call in initView, and the preview is stopped
        // after super.onDestroy returns.
        mLiveRoom.stopCameraPreview();
    }

}
