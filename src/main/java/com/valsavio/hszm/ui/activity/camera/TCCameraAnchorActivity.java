/*
 * Multi-camera host broadcast. It overrides the base anchor screen's initRoom to take the room
 * from the passed CreateBean, and it shows an add-camera button that forwards the same bean to
 * AddMultiCameraActivity. isJoin stays false, so starting live creates this room rather than
 * entering it.
 */
package com.valsavio.hszm.ui.activity.camera;

import android.content.Intent;
import android.view.View;

import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.CreateBean;
import com.valsavio.hszm.ui.activity.AddMultiCameraActivity;

/**
 * 多机位房主开播：房间为 createBean 的房间号，可以去添加机位
 */
public class TCCameraAnchorActivity extends com.valsavio.hszm.ui.activity.live.TCCameraAnchorActivity {

    private CreateBean createBean;

    @Override
    protected void initRoom() {
        createBean = getIntent().getParcelableExtra("createBean");
        // room_number must be a numeric string or parseInt throws; for example, "1024" with user
        // id 57 gives roomId 1024 and streamId "1024_57".
        roomId = Integer.parseInt(createBean.getRoom_number());
        streamId = createBean.getRoom_number() + "_" + userBean().getId();
        View btnAddCamera = findViewById(R.id.btn_add_camera);
        btnAddCamera.setVisibility(View.VISIBLE);
        btnAddCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddMultiCameraActivity.class).putExtra("createBean", createBean));
            }
        });
    }
}
