/*
 * Shows a one-to-one chat with the user passed in the "consumerBean" extra. Opening the screen
 * posts request 36 to start the chat. Its answer gives the room id, which goes into the stored
 * user's socket URL. Then the socket service is started and bound, the broadcast receiver is
 * registered, and request 41 loads the room's history. History rows and incoming broadcast
 * messages share chatBeanList, which the adapter shows and the list scrolls to the end of. Text is
 * composed in ChatDialog and sent as JSON through the bound service once its client is open.
 */
package com.valsavio.hszm.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.valsavio.hszm.Im.JWebSocketClient;
import com.valsavio.hszm.Im.JWebSocketClientService;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ChatstartBean;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.LivemsgsBean;
import com.valsavio.hszm.bean.PrivateChatBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.common.MyActivity;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.presenter.PublicInterfaceePresenetr;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.adapter.PrivateChatAdapter;
import com.valsavio.hszm.ui.dialog.ChatDialog;
import com.valsavio.hszm.utils.RecyclerViewUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 私聊
public class PrivateChatActivity extends MyActivity implements ChatDialog.OnListener, PublicInterfaceView {
    @BindView(R.id.TitleBar)
    TitleBar TitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Chat partner read from the intent in initView; its id is sent as to_user_id and its nickname
     * becomes the title, so the extra must be present when the screen opens.
     */
    private ConsumerBean consumerBean;
    private PublicInterfaceePresenetr presenetr;
    /**
     * The single list behind the adapter: history rows and live messages are both appended here,
     * so arrival order is display order.
     */
    private List<PrivateChatBean> chatBeanList = new ArrayList<>();
    PrivateChatAdapter privateChatAdapter;
    /**
     * Socket client taken from the service when binding completes; it stays null until then, and
     * setsend checks it before sending.
     */
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    LinearLayoutManager layoutManager;
    private ChatMessageReceiver chatMessageReceiver;
    @BindView(R.id.tv_comment)
    TextView etContet;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    /**
     * Answer of request 36; null until it arrives, which setsend tests first, and its roomid is
     * needed by request 41 and by every sent message.
     */
    ChatstartBean chatstartBean;
    UserBean userBean;
    @BindView(R.id.iv_jia)
    TextView ivJia;
    @BindView(R.id.iv_biaoqing)
    ImageView ivBiaoqing;
    /**
     * Captures the binder, the service and the service's client once binding completes; onDestroy
     * treats a non-null binder as the sign that there is something to close and unbind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        consumerBean = getIntent().getParcelableExtra("consumerBean");
        TitleBar.setTitle(consumerBean.getUser_nickname());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        privateChatAdapter = new PrivateChatAdapter(chatBeanList);
        recyclerView.setAdapter(privateChatAdapter);

    }

    @Override
    protected void initData() {
        showLoading();
        // Request 36 starts the chat; the socket, the receiver and the history all wait for its
        // answer in onPublicInterfaceSuccess.
        presenetr.getPostRequest(getActivity(), ServerUrl.chatstart, 36);

    }


    /**
     * startService keeps the service running independently of this binding; the receiver is
     * registered right after, so socket messages broadcast by the service reach setmessage.
     */
    private void setaddTccchat() {
        startJWebSClientService();
        bindService();
        doRegisterReceiver();
    }

    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // Only broadcasts with this action are received, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from within the app.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        ContextCompat.registerReceiver(this, chatMessageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "message" extra holds one chat message as JSON, which setmessage parses and
            // appends.
            String msg = intent.getStringExtra("message");
            setmessage(msg);
            Log.d("JWebSocketClientService", "onReceive: =======" + msg);
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        Map<String, Object> pars = new HashMap<>();
        switch (type) {
            case 36:
                pars.put("to_user_id", consumerBean.getId());
                break;
            case 41:
                pars.put("roomid", chatstartBean.getRoomid());
                pars.put("order", "asc");
                break;
            default:
                return null;
        }
        return pars;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestcode, int code) {
        showComplete();
        switch (requestcode) {
            case 36:
                chatstartBean = GsonUtils.getPerson(data, ChatstartBean.class);
                // 加入房间成功执行
                userBean = userBean();
                // The socket URL appends userid, roomid and type=1 to ServerUrl.ws; for example,
                // user 7 in room 12 gives ws + "userid=7&roomid=12&type=1". It is saved on the
                // stored user before setaddTccchat starts and binds the service.
                userBean.setUrl(ServerUrl.ws + "userid=" + chatstartBean.getUser_id() + "&roomid=" + chatstartBean.getRoomid() + "&type=1");
                SaveUserBean(userBean);
                setaddTccchat();
                // History is requested only now, because case 41 of setPublicInterfaceData reads
                // the room id from chatstartBean.
                presenetr.getPostRequest(getActivity(), ServerUrl.getMsgList, 41);
                break;
            case 41:// 获取历史消息
                // Each history entry is copied into a PrivateChatBean, with state 2 when its
                // userid equals the stored user's id and 1 otherwise. Rows are appended in the
                // order the server returns them, and the list then scrolls to the last one.
                livemsgsBeans = GsonUtils.getPersons(data, LivemsgsBean.class);
                for (int i = 0; i < livemsgsBeans.size(); i++) {
                    PrivateChatBean chatBean = new PrivateChatBean();
                    chatBean.setMsg(livemsgsBeans.get(i).getMsg());
                    chatBean.setNickname(livemsgsBeans.get(i).getNickname());
                    chatBean.setAvatar(livemsgsBeans.get(i).getAvatar());
                    if (userBean().getId() == livemsgsBeans.get(i).getUserid()) {
                        chatBean.setState(2);
                    } else {
                        chatBean.setState(1);
                    }
                    chatBeanList.add(chatBean);
                }
                privateChatAdapter.setNewData(chatBeanList);
                RecyclerViewUitls.MoveToPosition(layoutManager, recyclerView, chatBeanList.size() - 1);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int requestcode, int code) {
        showComplete();
    }

    /**
     * Parses one broadcast message and sets its state by the same rule as history (2 when the
     * sender id matches the stored user, else 1). It then appends the message to the shared list
     * and scrolls to it.
     */
    private void setmessage(String message) {
        PrivateChatBean privateChatBean = GsonUtils.getPerson(message, PrivateChatBean.class);
        if (userBean().getId() == privateChatBean.getUserid()) {
            privateChatBean.setState(2);
        } else {
            privateChatBean.setState(1);
        }
        privateChatBean.setMsg(privateChatBean.getMsg());
        privateChatBean.setNickname(privateChatBean.getNickname());
        privateChatBean.setAvatar(privateChatBean.getAvatar());
        chatBeanList.add(privateChatBean);
        privateChatAdapter.setNewData(chatBeanList);
        RecyclerViewUitls.MoveToPosition(layoutManager, recyclerView, chatBeanList.size() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    List<LivemsgsBean> livemsgsBeans = new ArrayList<>();

    /**
     * Taps on the comment field less than 1000 ms after the previous accepted tap are ignored, so
     * a burst of taps opens one dialog.
     */
    private static final long CLICK_GAP = 1 * 1000;
    private long clickTime = 0;
    /**
     * Draft text shared by the dialog, the comment field and setsend; while it is empty, iv_jia
     * does nothing.
     */
    private String content = "";

    @OnClick({R.id.tv_comment, R.id.iv_jia, R.id.iv_biaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (System.currentTimeMillis() - clickTime < CLICK_GAP) {
                    Log.e("5555555", "duplicate click faceGradeFaceId!");
                    return;
                }
                clickTime = System.currentTimeMillis();
                // The current draft is handed to the dialog so it opens with any unsent text.
                new ChatDialog.Builder(getActivity())
                        .setcontent(content)
                        .setListener(this)
                        .show();
                break;
            case R.id.iv_jia:
                // iv_jia sends the draft held in content, and only when it is non-empty.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                setsend();
                break;
            case R.id.iv_biaoqing:
                break;
        }
    }

    /**
     * The draft is cleared only when the socket is open. If the chat is not open yet (request 36
     * has not answered) or the client is null or closed, nothing is sent and the text stays.
     */
    private void setsend() {
        if (chatstartBean == null) {
            return;
        }
        Map<String, Object> pars = new HashMap<>();
        // The body carries the stored user's id, the room id, type 1, the draft text, and the
        // stored user's nickname and avatar.
        pars.put("userid", userBean().getId());
        pars.put("roomid", chatstartBean.getRoomid());
        pars.put("type", 1);
        pars.put("msg", content);
        pars.put("nickname", userBean().getUser_nickname());
        pars.put("avatar", userBean().getAvatar());
        if (client != null && client.isOpen()) {
            jWebSClientService.sendMsg(new Gson().toJson(pars));
            content = "";
            etContet.setText("");
        }
    }

    /**
     * Dialog result: id 0 keeps the text as a draft and shows it in the comment field, and id 1
     * stores it and sends it at once. Other ids change nothing.
     */
    @Override
    public void onCompleted(BaseDialog dialog, String content, int id) {
        switch (id) {
            case 0:
                this.content = content;
                etContet.setText(content);
                break;
            case 1:
                this.content = content;
                setsend();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binder is set only in onServiceConnected, so an activity closed before binding completes
        // skips closing the connection and unbinding.
        if (binder != null) {
            binder.getService().closeConnect();
            unbindService(serviceConnection);
        }
        // The receiver is registered once request 36 answers, which may be before the binding.
        if (chatMessageReceiver != null) {
            unregisterReceiver(chatMessageReceiver);
        }

    }
}
