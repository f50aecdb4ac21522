/*
 * Robolectric tests that go from home's "+" popup into a single-camera broadcast and into
 * multi-camera rooms, against the stub server. The helpers create users, mark them as verified
 * broadcasters, and store the token and user info in preferences. Each helper overwrites that
 * stored session, so the last user made or logged in is the one the next opened screen acts as;
 * the tests depend on that order.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.MultiPositionEntranceActivity;
import com.valsavio.hszm.ui.activity.live.TCCameraAnchorActivity;
import com.valsavio.hszm.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Broadcasting, and multi-camera rooms, from home's "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest extends AppTest {

    @Test
    public void aVerifiedUserBroadcastsFromThePlusMenu() {
        // The user is made first, so the session is stored before home is opened.
        UserBean me = verifiedUser();
        HomeActivity home = open(HomeActivity.class, null);
        Activity anchor = plusMenu(home, R.id.tv_start_to_broadcast);
        assertEquals(TCCameraAnchorActivity.class, anchor.getClass());
        // The room number shown is the broadcaster's own user id.
        assertEquals("房间号：" + me.getId(), text(anchor, R.id.tv_room_id));
        click(anchor, R.id.btn_start);
        waitForToast("直播已开始");
        // Once the broadcast has started, the start button is hidden.
        assertEquals(View.GONE, anchor.findViewById(R.id.btn_start).getVisibility());
        click(anchor, R.id.tv_close);
        // Closing finishes the anchor screen.
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void multiCameraRoomsAreMadeJoinedAndFilled() throws Exception {
        // no room yet: the entrance, where a room is made
        UserBean owner = verifiedUser();
        // The owner has no room yet, so this entry opens the entrance screen rather than a room.
        Activity entrance = plusMenu(open(HomeActivity.class, null), R.id.tv_Multi_Camera);
        assertEquals(MultiPositionEntranceActivity.class, entrance.getClass());
        click(entrance, R.id.tv_Create_a_room);
        Activity made = LiveJobsTest.whenOpened(entrance);
        assertEquals(com.valsavio.hszm.ui.activity.camera.TCCameraAnchorActivity.class, made.getClass());
        // The number is cut from the label after its prefix, for the second user to type.
        String number = text(made, R.id.tv_room_id).substring("房间号：".length());

        // another user joins it by its number, after a wrong one
        UserBean camera = verifiedUser();
        // Opened after the camera user's login, so home acts as that second user.
        Activity join = plusMenu(open(HomeActivity.class, null), R.id.tv_Multi_Camera);
        // First a number that does not exist, then the real one; for "1" the loop waits for the
        // not-found toast before trying again, and for the real number the condition holds at once
        // and the opened screen is picked up below.
        for (String typed : new String[]{"1", number}) {
            click(join, R.id.tv_To_join_the_room);
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_input_content)).setText(typed);
            input.findViewById(R.id.tv_input_sure).performClick();
            waitFor(() -> !typed.equals("1") || "房间号不存在".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Joining opens the anchor screen from the live package, not the camera-package one the
        // owner got, but with the same room number.
        Activity joined = LiveJobsTest.whenOpened(join);
        assertEquals(TCCameraAnchorActivity.class, joined.getClass());
        assertEquals("房间号：" + number, text(joined, R.id.tv_room_id));

        // the owner, who has a room now, goes straight to it and sees its cameras in six slots
        loginAs(owner.getMobile());
        // loginAs restores the owner's session, which verifiedUser replaced for the camera user;
        // now the entry leads straight to the owner's room.
        Activity room = plusMenu(open(HomeActivity.class, null), R.id.tv_Multi_Camera);
        assertEquals(com.valsavio.hszm.ui.activity.camera.TCCameraAnchorActivity.class, room.getClass());
        assertEquals("房间号：" + number, text(room, R.id.tv_room_id));
        click(room, R.id.btn_add_camera);
        Activity cameras = follow(room);
        assertEquals("ID：" + number, text(cameras, R.id.tv_title));
        RecyclerView slots = cameras.findViewById(R.id.re_vidoe);
        // The slots load asynchronously, so the test waits for all six.
        waitFor(() -> slots.getAdapter().getItemCount() == 6);
        // Slot 0 shows the owner's own camera with its select mark and video view; slots 1 to 5
        // show the add icon.
        assertEquals(View.VISIBLE, ChatJobsTest.row(slots, 0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, ChatJobsTest.row(slots, 0).findViewById(R.id.video_view).getVisibility());
        for (int i = 1; i < 6; i++) {
            assertEquals(View.VISIBLE, ChatJobsTest.row(slots, i).findViewById(R.id.iv_add).getVisibility());
        }
        // Posted with the owner's stored token: on the server, the first camera listed in the room
        // is the user who joined.
        assertEquals(camera.getId(), new JSONObject(post(ServerUrl.roominfo, "room_number=" + number, SPUtils.getString("Authorization", "")))
                .getJSONArray("list").getJSONObject(0).getInt("user_id"));
    }

    /** A new user who passed the real-name check (what the face verification leaves on the server). */
    static UserBean verifiedUser() {
        // loginNewUser stores the new user's token, which the profile post below uses.
        loginNewUser();
        String token = SPUtils.getString("Authorization", "");
        post(ServerUrl.set_profile, "is_liver=1&id_name=张红&id_number=110105199001010012", token);
        // User info is fetched again so the stored copy reflects the profile change.
        SPUtils.putString("UserBean", post(ServerUrl.info, "", token));
        return GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);
    }

    /** Logs the user with this phone in again, through the SMS code. */
    static void loginAs(String phone) throws Exception {
        post(ServerUrl.sendsms, "phone=" + phone, "");
        // Reads access_token straight from the login answer's JSON instead of through
        // AccessTokenBean.
        String token = new JSONObject(post(ServerUrl.login_by_phoneo, "phone=" + phone + "&verify_code=" + server().lastSmsCode(phone), "")).getString("access_token");
        SPUtils.putString("Authorization", token);
        SPUtils.putString("UserBean", post(ServerUrl.info, "", token));
    }

    /** Taps home's "+" and then this entry of its menu; gives the screen that opens. */
    static Activity plusMenu(HomeActivity home, int entry) {
        click(home, R.id.cl_homejia);
        // The menu is the latest popup window the app showed; the entry is looked up in its
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Gives the screen that the tapped entry started.
        return LiveJobsTest.whenOpened(home);
    }
}
