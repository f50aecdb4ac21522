/*
 * Plays a live FLV stream for a viewer and runs a room chat beside it. initView sets up the
 * player, the blinking animation, the chat list with one type-0 entry and a receiver for chat
 * broadcasts; initData then sends request 38 with the roomid extra, once at once and again from a
 * timer task. Each answer to request 38 stores liveBean, starts playback from its player URL,
 * opens a socket helper for its room number, and sends request 14 for the anchor's info while
 * consumerBean is still null. Chat typed in the dialog goes out through the socket helper, while
 * incoming chat arrives as broadcasts and is appended to chatBeans.
 */
package com.valsavio.hszm.ui.activity.camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.Im.JWebSocketUitls;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AudienceBean;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.GroupChatBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.TCChatMsgAdapter;
import com.valsavio.hszm.ui.dialog.NewChatDialog;
import com.valsavio.hszm.utils.MyTimeTask;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * setPublicInterfaceData builds the request body for types 14 and 38, the same numbers passed to
 * getPostRequest and switched on in onPublicInterfaceSuccess.
 */
public class AudienceActivity extends MyActivity implements PublicInterfaceView, JWebSocketUitls.onReceive, NewChatDialog.OnListener {

    @BindView(R.id.video_view_anchor)
    TXCloudVideoView videoViewAnchor;
    /**
     * Created and bound to videoViewAnchor in initView; every answer to request 38 calls startPlay
     * on it again, and onDestroy stops it.
     */
    TXLivePlayer mLivePlayer;
    @BindView(R.id.iv_anchor_head)
    CircleImageView ivAnchorHead;
    @BindView(R.id.tv_anchor_broadcasting_time)
    TextView tvAnchorBroadcastingTime;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tool_bar_view)
    View toolBarView;
    @BindView(R.id.Rv_im_msg)
    RecyclerView RvImMsg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_Lzan)
    ImageView ivLzan;
    @BindView(R.id.iv_Lfenxiang)
    ImageView ivLfenxiang;
    @BindView(R.id.toBottomOf)
    ConstraintLayout toBottomOf;
    @BindView(R.id.iv_anchor_record_ball)
    ImageView ivAnchorRecordBall;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.audience_background)
    ImageView audienceBackground;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;

    /**
     * Fades tvAnchorBroadcastingTime, not ivAnchorRecordBall; kept so stopRecordAnimation can
     * cancel the endless repeat.
     */
    private ObjectAnimator mAnimatorRecordBall;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Read from the "roomid" extra, 0 when the extra is missing, and sent as the only field of
     * request 38.
     */
    private int roomid;
    /**
     * Read from the "user_id" extra, 0 when missing, and sent as the only field of request 14.
     */
    private int user_id;
    /**
     * Null until the first answer to request 38 and replaced by each later one; case 14 and
     * onCompleted read its room number.
     */
    AudienceBean liveBean;
    /**
     * Also decides whether an answer to request 38 still has to send request 14, so the anchor's
     * info stops being fetched once one answer has parsed.
     */
    ConsumerBean consumerBean;
    LinearLayoutManager layoutManager;
    /**
     * Shared by the adapter and setmessage; index 0 holds the type-0 entry added in initView, and
     * received messages follow as type 1.
     */
    List<GroupChatBean> chatBeans = new ArrayList<>();
    TCChatMsgAdapter tcChatMsgAdapter;
    /**
     * Null until the first answer to request 38, which onCompleted checks before sending; each
     * answer builds a new helper, and onDestroy closes the last one.
     */
    JWebSocketUitls jWebSocketUitls;

    MyTimeTask timeTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audience;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        presenetr = new PublicInterfaceePresenetr(this);
        roomid = getIntent().getIntExtra("roomid", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        ImmersionBar.setTitleBar(getActivity(), clTitle);
        mLivePlayer = new TXLivePlayer(getActivity());
        mLivePlayer.setPlayerView(videoViewAnchor);
        // Every play event, whatever its code, hides the loading view started in initData; only
        // event 2103 also shows the background image.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                showComplete();
                if (event == 2103) {
                    // The binding's unbind sets view fields to null, so a late event must not
                    // touch the image after that.
                    if (audienceBackground != null) {
                        audienceBackground.setVisibility(View.VISIBLE);
                    }
                }
                Log.e("AudienceActivity", "onPlayEvent: " + event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        startRecordAnimation();

        layoutManager = new LinearLayoutManager(getActivity());
        RvImMsg.setLayoutManager(layoutManager);
        tcChatMsgAdapter = new TCChatMsgAdapter(chatBeans);
        RvImMsg.setAdapter(tcChatMsgAdapter);
        doRegisterReceiver();
        // The first row is a type-0 entry with no text; scrolling to size - 1 here means index 0.
        GroupChatBean bean = new GroupChatBean();
        bean.setType(0);
        chatBeans.add(bean);
        tcChatMsgAdapter.setNewData(chatBeans);
        RecyclerViewUitls.MoveToPosition(layoutManager, RvImMsg, chatBeans.size() - 1);

    }

    private ChatMessageReceiver chatMessageReceiver;

    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // Only broadcasts with this exact action reach setmessage, and RECEIVER_NOT_EXPORTED keeps
        // out broadcasts from other apps.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        ContextCompat.registerReceiver(this, chatMessageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void initData() {
        // The timer task sends the same request 38 as the direct call below, so each of its
        // answers runs the whole case 38 branch again.
        timeTask = new MyTimeTask(3000,new TimerTask() {
            @Override
            public void run() {
                presenetr.getPostRequest(getActivity(), ServerUrl.last_flow, 38);
            }
        });
        timeTask.start();
        // The loading view is cleared by showComplete in the first play event or in
        // onPublicInterfaceError; a successful answer alone does not clear it.
        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.last_flow, 38);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AudienceActivity_ViewBinding, using the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        switch (type) {
            case 14:
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", user_id);
                return map;
            case 38:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("roomid", roomid);
                return map1;
            // Types other than 14 and 38 get no body.
            default:
                return null;
        }
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        switch (flag) {
            case 14:
                // Set only from this answer; if parsing gives null, the next answer to request 38
                // sends request 14 again.
                consumerBean = GsonUtils.getPerson(data, ConsumerBean.class);
                if (consumerBean != null) {
                    ImageLoader.with(getActivity())
                            .load(consumerBean.getAvatar())
                            .circle()
                            .into(ivAnchorHead);
                    tvRoomId.setText("id:" + liveBean.getRoom_numbers());
                }
                break;
            case 38:
                liveBean = GsonUtils.getPerson(data, AudienceBean.class);
                // The anchor's info shows the room number of liveBean, so it is asked once liveBean is here.
                if (consumerBean == null) {
                    presenetr.getPostRequest(getActivity(), ServerUrl.otheruserInfo, 14);
                }
                // A null or empty URL becomes "", so startPlay always gets a non-null string.
                String flvUrl = TextUtils.isEmpty(liveBean.getLive_player_url()) ? "" : liveBean.getLive_player_url();
                mLivePlayer.startPlay(flvUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                mLivePlayer.setRenderMode(0);
                mLivePlayer.setRenderRotation(0);
                // Integer.parseInt throws NumberFormatException when the room number is not plain
                // digits, e.g. "12a", which ends this answer before the socket helper is stored.
                jWebSocketUitls =
                        new JWebSocketUitls(getActivity(), userBean().getId(), Integer.parseInt(liveBean.getRoom_numbers()),
                                0, this);
                jWebSocketUitls.setwed();


                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player, view, socket helper, timer and receiver set up earlier are all released
        // here; the receiver must be unregistered exactly once after doRegisterReceiver.
        super.onDestroy();
        mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        if (videoViewAnchor != null) {
            videoViewAnchor.onDestroy();
            stopRecordAnimation();
        }
        if (jWebSocketUitls != null) {
            jWebSocketUitls.closeConnect();
        }
        timeTask.stop();
        unregisterReceiver(chatMessageReceiver);
    }

    private void startRecordAnimation() {
        // Alpha goes 1 to 0 and back to 1 in each 1000 ms cycle, with no end until cancel.
        mAnimatorRecordBall = ObjectAnimator.ofFloat(tvAnchorBroadcastingTime, "alpha", 1.0f, 0f, 1.0f);
        mAnimatorRecordBall.setDuration(1000);
        mAnimatorRecordBall.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorRecordBall.start();
    }

    private void stopRecordAnimation() {
        // Null when startRecordAnimation never ran.
        if (mAnimatorRecordBall != null) {
            mAnimatorRecordBall.cancel();
        }
    }

    @Override
    public void onPublicInterfaceError(String err, int flag, int code) {
        showComplete();
    }

    @OnClick({R.id.btn_close, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
                new NewChatDialog.Builder(getActivity())
                        .setListener(this::onCompleted)
                        .show();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void ONonReceivemessage(String message) {
        Log.d("JWebSocketUitls", "ONonReceivemessage: ======" + message);
    }

    /**
     * typr is not used. Every outgoing message is sent as type 0, with the room number taken from
     * liveBean. Before the first answer to request 38 there is no room to send to, and nothing is
     * sent.
     */
    @Override
    public void onCompleted(BaseDialog dialog, String content, int typr) {
        if (jWebSocketUitls == null) {
            return;
        }
        // For content "hi" this sends {"userid":…,"roomid":room
        // number,"type":0,"msg":"hi","nickname":…,"avatar":…}; the room number goes as the string
        // from liveBean, while the socket was opened with its parsed int.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userBean().getId());
        map.put("roomid", liveBean.getRoom_numbers());
        map.put("type", 0);
        map.put("msg", content);
        map.put("nickname", userBean().getUser_nickname());
        map.put("avatar", userBean().getAvatar());
        jWebSocketUitls.sendMsg(new Gson().toJson(map));
    }

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The JSON chat message travels in the "message" extra.
            String message = intent.getStringExtra("message");
            setmessage(message);
            Log.d("JWebSocketClientService", "onReceive: =======" + message);
        }
    }

    private void setmessage(String message) {
        // Each broadcast adds one type-1 row: after the type-0 entry the first message lands at
        // index 1, and the list scrolls there.
        GroupChatBean chatBean = GsonUtils.getPerson(message, GroupChatBean.class);
        chatBean.setType(1);
        chatBean.setMsg(chatBean.getMsg());
        chatBean.setNickname(chatBean.getNickname());
        chatBean.setAvatar(chatBean.getAvatar());
        chatBeans.add(chatBean);
        Log.d("JWebSocketClientService", "setmessage: " + new Gson().toJson(chatBeans));
        // The whole list is handed to the adapter again rather than inserting only the new row.
        tcChatMsgAdapter.setNewData(chatBeans);
        RecyclerViewUitls.MoveToPosition(layoutManager, RvImMsg, chatBeans.size() - 1);
    }


}
