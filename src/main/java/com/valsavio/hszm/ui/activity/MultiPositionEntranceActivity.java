/*
 * Lets the user create a room or join one by number, through the presenter's flag scheme: flag 28
 * calls create_room and flag 29 calls into_room. A successful create parses a CreateBean and opens
 * the camera package's TCCameraAnchorActivity with it. Joining goes through a number-entry dialog;
 * its result is stored in room_number, sent with flag 29, and on success passed to the live
 * package's TCCameraAnchorActivity. Any error hides the loading indicator and toasts the message.
 */
package com.valsavio.hszm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CreateBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.live.TCCameraAnchorActivity;
import com.valsavio.hszm.ui.dialog.SearchForRoomMumberDialog;

import java.util.HashMap;
import java.util.Map;

public class MultiPositionEntranceActivity extends MyActivity implements SearchForRoomMumberDialog.OnListener, PublicInterfaceView {

    @BindView(R.id.tv_Create_a_room)
    TextView tvCreateARoom;
    @BindView(R.id.tv_To_join_the_room)
    TextView tvToJoinTheRoom;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private PublicInterfaceePresenetr presenetr;
    CreateBean createBean;
    /**
     * Set by the dialog callback. It is read both by the flag 29 parameters and by joinRoom after
     * that request succeeds.
     */
    private String room_number;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_position_entrance;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        // Passing false to statusBarDarkFont keeps the status bar text light on this screen.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_Create_a_room, R.id.tv_To_join_the_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Create_a_room:
                // Flag 28 sends no parameters, since setPublicInterfaceData returns null for it.
                presenetr.getPostRequest(getActivity(), ServerUrl.create_room, 28);
                break;


            case R.id.tv_To_join_the_room:
                // This activity is the dialog's listener, so the number entered arrives in
                // onCompleted.
                new  SearchForRoomMumberDialog.Builder(getActivity())
                        .setListener(this)
                        .show();
                break;
        }

    }

    @Override
    public void onCompleted(BaseDialog dialog, String room_number) {
          this.room_number = room_number;
        showLoading();
        // The number was stored just above because setPublicInterfaceData(29) reads it from the
        // field.
        presenetr.getPostRequest(getActivity(), ServerUrl.into_room, 29);
    }

    private void joinRoom() {
        Intent intent = new Intent(this, TCCameraAnchorActivity.class);
        intent.putExtra("room_number", room_number);
        // Besides the room number, the live anchor screen also receives a fixed "code" extra of
        // 200.
        intent.putExtra("code", 200);
        startActivity(intent);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {

        Map<String, Object> map = new HashMap<>();
        switch (flag) {

            case 29:

                map.put("room_number", room_number);

                break;

            default:
                // Only flag 29 has parameters; every other flag, including 28, gets null.
                return null;
        }

        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        showComplete();
        switch (flag) {
            case 28:
                createBean = GsonUtils.getPerson(data, CreateBean.class);

                // The fully qualified name chooses the camera package's TCCameraAnchorActivity,
                // not the imported live-package class that joinRoom uses.
                Intent intent = new Intent(this, com.valsavio.hszm.ui.activity.camera.TCCameraAnchorActivity.class);
                intent.putExtra("createBean", createBean);
                startActivity(intent);
                break;

            case 29:

                joinRoom();
                break;

        }
    }

    @Override
    public void onPublicInterfaceError(String error, int flag, int code) {
        showComplete();
        toast(error);

    }
}
