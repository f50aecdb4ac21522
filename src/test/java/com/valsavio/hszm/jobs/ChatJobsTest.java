/*
 * Robolectric tests of the 消息 tab's conversation list and of PrivateChatActivity against the stub
 * server. The second party is OtherDevice, a plain WebSocket client that joins a chat room and
 * queues each message it receives. The tests create users and store sessions through
 * AppTestSupport, post to the chat endpoints directly, open screens, and run the main looper until
 * the app's answers are handled. Shared helpers find the list inside home's nested fragments, lay
 * out a row so its views exist, and read the app's socket state from its log.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static com.valsavio.hszm.jobs.LiveJobsTest.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.ConsumerBean;
import com.valsavio.hszm.bean.PrivateChatBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.PrivateChatActivity;
import com.valsavio.hszm.ui.activity.TheUserWorksActivity;
import com.valsavio.hszm.ui.adapter.PrivateChatAdapter;
import com.valsavio.hszm.ui.fragment.InformationFragment;
import com.valsavio.hszm.ui.fragment.NewsFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The conversations list and a private chat with another device over the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTest {

    /** Another device: a plain chat socket in a room (type 1 a conversation, 0 a live room). */
    static final class OtherDevice extends WebSocketClient {
        /**
         * Messages arrive on the socket's own thread; the blocking queue lets the test poll them
         * with a timeout.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();

        OtherDevice(int userId, Object roomid, int type) throws Exception {
            super(URI.create(ServerUrl.ws + "userid=" + userId + "&roomid=" + roomid + "&type=" + type));
            // Waits up to five seconds for the handshake before the constructor returns.
            connectBlocking(5, TimeUnit.SECONDS);
        }

        /**
         * Only incoming messages matter to the tests; the other callbacks do nothing.
         */
        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { got.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    @Test
    public void messagesGoBothWaysBetweenTheOpenChatAndTheOtherDevice() throws Exception {
        UserBean other = loginNewUser();
        // Saved now, because the next login overwrites the stored token with mine.
        String otherToken = SPUtils.getString("Authorization", "");
        UserBean me = loginNewUser();
        // The other user starts the conversation with me and gets its room id.
        int roomid = new JSONObject(post(ServerUrl.chatstart, "to_user_id=" + me.getId(), otherToken)).getInt("roomid");
        OtherDevice device = new OtherDevice(other.getId(), roomid, 1);
        device.send("{\"msg\":\"你好\"}");
        // Waits up to five seconds for anything on this socket, giving the server time to take the
        // message before the list loads.
        device.got.poll(5, TimeUnit.SECONDS);

        // the conversations list: 消息 tab of home
        HomeActivity home = open(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        RecyclerView list = conversations(home);
        // settle waits until the list request has answered and been handled before rows are
        // counted.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the other user's nickname and the last message of the conversation.
        assertEquals(other.getUser_nickname(), said(row(list, 0), R.id.tv_name));
        assertEquals("你好", said(row(list, 0), R.id.tv_msg));

        // the chat opened from it
        row(list, 0).performClick();
        // Kept as a controller so the chat can be taken through its lifecycle to destroy later.
        ActivityController<Activity> opened = LiveJobsTest.next(home);
        PrivateChatActivity chat = (PrivateChatActivity) opened.get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // The adapter's data list is read once; later size checks expect new messages to appear in
        // it.
        List<PrivateChatBean> shown = ((PrivateChatAdapter) messages.getAdapter()).getData();
        // Waits for the history (one message) and for the app's socket to report open, so the
        // device's next message has a listener.
        waitFor(() -> shown.size() == 1 && socketOpen());

        device.send("{\"msg\":\"在吗\"}");
        waitFor(() -> shown.size() == 2);
        assertEquals("在吗", shown.get(1).getMsg());

        // Opens the comment dialog; sending with empty input only shows a toast.
        click(chat, R.id.tv_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_jia).performClick();
        waitForToast("请输入内容");
        // Drops what the device has received so far, so the next poll reads the reply sent from
        // the dialog.
        device.got.clear();
        ((EditText) dialog.findViewById(R.id.tv_comment)).setText("收到");
        dialog.findViewById(R.id.iv_jia).performClick();
        waitFor(() -> shown.size() == 3);
        JSONObject reached = new JSONObject(device.got.poll(5, TimeUnit.SECONDS));
        assertEquals("收到", reached.getString("msg"));
        // The message that reaches the other device carries my id as userid.
        assertEquals(me.getId(), reached.getInt("userid"));
        device.close();
        // The server's conversation list for the other user also has 收到 as the last message.
        assertEquals("收到", new JSONObject(post(ServerUrl.chatlists, "", otherToken)).getJSONArray("data")
                .getJSONObject(0).getJSONObject("msg").getString("msg"));

        // back on the list, coming to the 消息 tab again shows the last message
        pager.setCurrentItem(4);
        // Leaving tab 3 and coming back makes the 消息 tab load its list again.
        pager.setCurrentItem(3);
        waitFor(() -> "收到".equals(said(row(list, 0), R.id.tv_msg)));
        // The chat is taken through pause, stop and destroy before the next part.
        opened.pause().stop().destroy();

        // a third user opens a chat with me and says nothing yet: it comes first, with no last
        // message; a tap on the old row while 消息 loads again opens nothing
        String phone = newPhone();
        // The third user's token is used only for chatstart, so the stored session stays mine.
        post(ServerUrl.sendsms, "phone=" + phone, "");
        post(ServerUrl.chatstart, "to_user_id=" + me.getId(), new JSONObject(post(ServerUrl.login_by_phoneo,
                "phone=" + phone + "&verify_code=" + server().lastSmsCode(phone), "")).getString("access_token"));
        // A row view taken before the reload; a tap on it while the list reloads must start
        // nothing.
        View before = row(list, 0);
        pager.setCurrentItem(4);
        pager.setCurrentItem(3);
        before.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The new conversation, with no messages, comes first with an empty last message; the
        // older one follows with 收到.
        assertEquals(Arrays.asList("", "收到"), Arrays.asList(said(row(list, 0), R.id.tv_msg), said(row(list, 1), R.id.tv_msg)));

        // sent from the dialog before the chat has opened: nothing goes, and the chat opens
        ConsumerBean consumer = new ConsumerBean();
        consumer.setId(other.getId());
        consumer.setUser_nickname(other.getUser_nickname());
        // Only created, not started, so onCompleted runs before the chat has opened.
        ActivityController<PrivateChatActivity> early = Robolectric.buildActivity(PrivateChatActivity.class,
                new Intent().putExtra("consumerBean", consumer)).create();
        // onCompleted is the dialog's send callback, called here with 好的.
        early.get().onCompleted(null, "好的", 1);
        early.start().postCreate(null).resume().visible();
        // The history then holds 你好, 在吗 and 收到, three messages, so 好的 was not added.
        waitFor(() -> ((RecyclerView) early.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        early.pause().stop().destroy();
    }

    /** Rule: the history and the socket both put my messages on the right (state 2), the other's on the left (1). */
    @Test
    public void myMessagesAreDrawnRightAndTheOthersLeft() throws Exception {
        UserBean other = loginNewUser();
        UserBean me = loginNewUser();
        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView list = conversations(home);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());      // no conversation yet
        int roomid = new JSONObject(post(ServerUrl.chatstart, "to_user_id=" + other.getId(), SPUtils.getString("Authorization", ""))).getInt("roomid");
        OtherDevice otherDevice = new OtherDevice(other.getId(), roomid, 1);
        // A second socket under my own id sends as me from another device.
        OtherDevice myOtherDevice = new OtherDevice(me.getId(), roomid, 1);
        otherDevice.send("{\"msg\":\"一\"}");
        otherDevice.got.poll(5, TimeUnit.SECONDS);
        myOtherDevice.send("{\"msg\":\"二\"}");
        // Both polls read the other user's socket, which gets each message in the room.
        otherDevice.got.poll(5, TimeUnit.SECONDS);

        // from the other user's page
        TheUserWorksActivity page = open(TheUserWorksActivity.class, new Intent().putExtra("user_id", other.getId()));
        // The page loads the user asynchronously; a non-empty name shows the load is done.
        waitFor(() -> !text(page, R.id.tv_name).isEmpty());
        click(page, R.id.btn_private);
        ActivityController<Activity> opened = LiveJobsTest.next(page);
        PrivateChatActivity chat = (PrivateChatActivity) opened.get();
        // The title bar shows the other user's nickname in its second child.
        assertEquals(other.getUser_nickname(), ((TextView) ((TitleBar) chat.findViewById(R.id.TitleBar)).getChildAt(1)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // History holds 一 and 二; the socket must be open before 三 and 四 are sent.
        waitFor(() -> messages.getAdapter().getItemCount() == 2 && socketOpen());
        myOtherDevice.send("{\"msg\":\"三\"}");
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        otherDevice.send("{\"msg\":\"四\"}");
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        boolean[] mine = {false, true, true, false};
        for (int i = 0; i < 4; i++) {
            assertEquals(mine[i] ? 2 : 1, ((PrivateChatAdapter) messages.getAdapter()).getData().get(i).getState());
            // Example: i 1 is 二, sent by me, so its state is 2 and its text is in
            // tv_content_right.
            assertEquals("一二三四".substring(i, i + 1), said(row(messages, i), mine[i] ? R.id.tv_content_right : R.id.tv_content_left));
        }
        otherDevice.close();
        myOtherDevice.close();
        opened.pause().stop().destroy();

        // back on 消息, my first conversation is listed
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        pager.setCurrentItem(4);
        pager.setCurrentItem(3);
        pager.setCurrentItem(4);
        pager.setCurrentItem(3);        // a second load before the first answers
        settle();
        // The overlapping loads still leave one row, not the conversation twice.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The conversations list of the 消息 tab of home. */
    static RecyclerView conversations(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(3);
        // A condition that holds at once just runs the main looper once, so the tab's fragments
        // are created.
        waitFor(() -> true);
        // NewsFragment sits inside InformationFragment's child fragment manager.
        NewsFragment news = (NewsFragment) fragment(fragment(home.getSupportFragmentManager().getFragments(), InformationFragment.class)
                .getChildFragmentManager().getFragments(), NewsFragment.class);
        return news.getView().findViewById(R.id.wv_browser_view);
    }

    /** The row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // An explicit measure and layout at 1080 by 5000 px binds the rows that fit, so
        // findViewHolderForAdapterPosition can find them; a row beyond that height gives null
        // here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's chat socket says it is open. */
    static boolean socketOpen() {
        // The app logs "onOpen()" under the tag JWebSocketClient when its socket opens; that log
        // entry is the only sign checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JWebSocketClient")) {
            if (item.msg.equals("onOpen()")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the first fragment of the class and fails the test when there is none.
     */
    static Fragment fragment(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
