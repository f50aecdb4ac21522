package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.AppTestSupport;
import com.valsavio.hszm.Im.JWebSocketUitls;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.GroupChatBean;
import com.valsavio.hszm.bean.LiveBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PlaybackActivity;
import com.valsavio.hszm.ui.activity.live.TCAudienceActivity;
import com.valsavio.hszm.ui.activity.camera.AudienceActivity;
import com.valsavio.hszm.ui.adapter.TCChatMsgAdapter;
import com.valsavio.hszm.ui.fragment.LiveFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live list, a live room with its chat, a replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends AppTest {

    @Test
    public void aLiveRoomFromTheListPlaysAndShowsItsChatOnce() throws Exception {
        UserBean me = loginNewUser();
        HomeActivity home = open(HomeActivity.class, null);
        LiveFragment live = liveTab(home);
        RecyclerView list = live.getView().findViewById(R.id.wv_browser_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("红色故事分享会", said(row(list, 0), R.id.tv_title));
        assertEquals("红色主播小李", said(row(list, 0), R.id.tv_name));

        // the list fails to come: pulling and loading more both end, and the failed page is asked again
        SmartRefreshLayout pull = live.getView().findViewById(R.id.rl_status_refresh);
        String lists = ServerUrl.lists;
        ServerUrl.lists = ServerUrl.api + "gone";
        try {
            pull.autoRefresh();
            waitFor(() -> ended(pull) && logged("Post url = " + ServerUrl.lists) == 1);
            pull.autoLoadMore();
            waitFor(() -> ended(pull) && logged("Post url = " + ServerUrl.lists) == 2);
        } finally {
            ServerUrl.lists = lists;
        }
        pull.autoLoadMore();
        waitFor(() -> ended(pull) && logged("Post params = {\"limit\":\"20\",\"page\":\"2\"}") == 2);
        pull.autoRefresh();
        waitFor(() -> ended(pull) && list.getAdapter().getItemCount() == 3);

        row(list, 0).performClick();
        ActivityController<Activity> room = next(home);
        AudienceActivity audience = (AudienceActivity) room.get();
        waitFor(() -> text(audience, R.id.tv_room_id).equals("id:800001") && ChatJobsTest.socketOpen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());    // the player began: loading is over
        // the room asks last_flow again every three seconds
        int asked = lastFlowAsks();
        waitFor(() -> lastFlowAsks() >= asked + 2);

        // another viewer in the room, and me through the room's input
        ChatJobsTest.OtherDevice viewer = new ChatJobsTest.OtherDevice(1, "800001", 0);
        viewer.send("{\"msg\":\"欢迎大家\"}");
        click(audience, R.id.tv_content);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_contet)).setText("主播好");
        input.findViewById(R.id.iv_send).performClick();
        RecyclerView chat = audience.findViewById(R.id.Rv_im_msg);
        List<GroupChatBean> shown = ((TCChatMsgAdapter) chat.getAdapter()).getData();
        waitFor(() -> shown.size() >= 3);
        int then = lastFlowAsks();
        waitFor(() -> lastFlowAsks() > then);
        List<String> lines = new ArrayList<>();
        for (int i = 1; i < shown.size(); i++) {
            lines.add(((TextView) row(chat, i).findViewById(R.id.tv_name)).getText().toString());
        }
        lines.sort(null);
        assertEquals(Arrays.asList(me.getUser_nickname() + ":主播好", "红色主播小李:欢迎大家"), lines);
        viewer.close();
        room.pause().stop().destroy();
        // a timed round still in flight answers after the room is closed: no live connection comes back
        audience.onPublicInterfaceSuccess(post(ServerUrl.last_flow, "roomid=101", SPUtils.getString("Authorization", "")), 38, 200);
        Field socket = JWebSocketUitls.class.getDeclaredField("sClient");
        socket.setAccessible(true);
        assertNull(socket.get(null));

        // sent from the room's input before the room has answered: nothing goes, and the room opens
        ActivityController<AudienceActivity> early = Robolectric.buildActivity(AudienceActivity.class, audience.getIntent()).create();
        early.get().onCompleted(null, "主播好", 0);
        early.start().postCreate(null).resume().visible();
        waitFor(() -> text(early.get(), R.id.tv_room_id).equals("id:800001"));
        early.pause().stop().destroy();
    }

    /**
     * Rule: a row with a room_id opens the live room, one without it but live the plain audience
     * screen, a replay (status 2, "回看") the replay screen; the list pages on, and an empty page
     * alone shows the hint.
     */
    @Test
    public void eachRowOpensItsKindOfRoom() throws Exception {
        UserBean me = loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        HomeActivity home = open(HomeActivity.class, null);
        LiveFragment live = liveTab(home);
        RecyclerView list = live.getView().findViewById(R.id.wv_browser_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("直播中", "直播中", "回看"), Arrays.asList(said(row(list, 0), R.id.item_tv_main_name),
                said(row(list, 1), R.id.item_tv_main_name), said(row(list, 2), R.id.item_tv_main_name)));
        int answered = logged("Successful = ");
        live.onLoadMore(live.getView().findViewById(R.id.rl_status_refresh));
        waitFor(() -> logged("Successful = ") > answered);
        assertEquals(1, logged("Post params = {\"limit\":\"20\",\"page\":\"2\"}"));
        assertEquals(3, list.getAdapter().getItemCount());
        // pulled to refresh: a tap on a row before the list comes again opens nothing
        View first = row(list, 0);
        live.onRefresh(live.getView().findViewById(R.id.rl_status_refresh));
        first.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        row(list, 0).performClick();
        Intent liveRoom = shadowOf(home).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), liveRoom.getComponent().getClassName());
        assertEquals(101, liveRoom.getIntExtra("roomid", 0));

        row(list, 1).performClick();
        Activity audience = whenOpened(home);
        assertEquals(TCAudienceActivity.class, audience.getClass());
        assertEquals("党史讲解员", AppTestSupport.text(audience, R.id.tv_anchor_name));
        assertEquals("房间号：800002", AppTestSupport.text(audience, R.id.tv_room_id));

        post(ServerUrl.sendsms, "phone=13900000001", "");     // the anchor follows me: 回关
        String anchor = GsonUtils.getPerson(post(ServerUrl.login_by_phoneo, "phone=13900000001&verify_code="
                + server().lastSmsCode("13900000001"), ""), AccessTokenBean.class).getAccess_token();
        post(ServerUrl.follow, "follow_user_id=" + me.getId(), anchor);
        row(list, 2).performClick();
        Activity replay = follow(home);
        assertEquals(PlaybackActivity.class, replay.getClass());
        waitFor(() -> AppTestSupport.text(replay, R.id.tv_name).equals("红色主播小李"));
        assertEquals("井冈山精神（回看）", AppTestSupport.text(replay, R.id.tv_title));
        assertEquals("回关", AppTestSupport.text(replay, R.id.tv_follow_status));
        click(replay, R.id.tv_follow_status);
        waitFor(() -> AppTestSupport.text(replay, R.id.tv_follow_status).equals("互相关注"));
        assertEquals(1, new JSONArray(post(ServerUrl.follow_list, "", token)).length());
        click(replay, R.id.tv_follow_status);
        waitFor(() -> AppTestSupport.text(replay, R.id.tv_follow_status).equals("回关"));
        assertEquals(0, new JSONArray(post(ServerUrl.follow_list, "", token)).length());

        // a replay that is gone: the failure is told, and the avatar and 关注 wait for a detail
        Activity gone = open(PlaybackActivity.class, new Intent().putExtra("dataBean", new LiveBean.DataBean()));
        waitForToast("直播不存在");
        click(gone, R.id.tv_follow_status);
        click(gone, R.id.iv_head_portrait);
        assertNull(shadowOf(gone).getNextStartedActivity());

        // a first page with nothing on it (the tab next to home is made before it shows)
        LiveFragment empty = liveFragment(open(HomeActivity.class, null));
        empty.onPublicInterfaceSuccess(post(ServerUrl.lists, "page=2&limit=20", token), 24, 200);
        assertEquals("暂无直播内容", said(empty.getView(), R.id.tv_status_text));
    }

    /** Waits for the app to start the next screen from this one, and opens it. */
    static Activity whenOpened(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    static LiveFragment liveTab(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(1);
        waitFor(() -> true);
        return liveFragment(home);
    }

    static LiveFragment liveFragment(HomeActivity home) {
        return (LiveFragment) ChatJobsTest.fragment(home.getSupportFragmentManager().getFragments(), LiveFragment.class);
    }

    /** The next activity the app started, opened, with its controller to close it. */
    static ActivityController<Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        waitFor(() -> true);
        return controller;
    }

    /** How many of the app's request log lines start with this. */
    static int logged(String start) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Https")) {
            n += item.msg.startsWith(start) ? 1 : 0;
        }
        return n;
    }

    /** The pull or the load of more has ended, after the time its animations take. */
    static boolean ended(SmartRefreshLayout pull) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return pull.getState() == RefreshState.None;
    }

    static int lastFlowAsks() {
        return logged("Post url = " + ServerUrl.last_flow);
    }

    static String said(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        return ChatJobsTest.row(list, position);
    }
}
