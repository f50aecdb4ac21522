/*
 * Drives the settings screens end to end against the test server and checks both what each screen
 * shows and what the server and SPUtils hold afterwards. Every sub-screen is reached through next,
 * which clicks a row and follows the activity that click started. Profile fields are edited
 * through the input and menu dialogs via input and pick, and each of those waits until the page
 * shows the new value. The password test depends on its order: setting a password turns the same
 * row into change-password, changing it clears the stored token, and loginByPass then rebuilds a
 * session the way the app stores one.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.*;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** Settings: profile and avatar, feedback, the pages, log out; set, change and reset the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends AppTest {

    @Test
    public void editProfileWithAnAvatarFromTheGallerySendFeedbackReadPagesAndLogOut() throws Exception {
        // The id is kept because the expected avatar URL is built from it.
        int id = loginNewUser().getId();
        // An image file is written into the public pictures directory so the avatar step has a
        // file to take; mkdirs covers a directory that does not exist yet.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The nanoTime suffix keeps the file name unique, and the expected avatar URL ends with
        // id_name.
        String name = "a" + System.nanoTime() + ".png";
        Files.write(new File(pictures, name).toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));

        // setup drives the activity through create, start and resume; the controller is kept so
        // the test can pause and resume it later.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity setting = settings.get();
        Activity data = next(setting, R.id.sb_setting_data, PersonalDataActivity.class);
        input(data, R.id.sb_nickname, "新的昵称");
        // Position 1 of the sex menu is expected to show 女 on the page and to be stored as sex 2
        // on the server.
        pick(data, R.id.sb_sex, 1);
        input(data, R.id.cl_sing, "我的签名");
        // The test expects position 1 of the portrait menu to take the picture just written.
        pick(data, R.id.iv_head_portrait, 1);
        String avatar = ServerUrl.app_video + "app_head_portrait/" + id + "_" + name;
        // The upload runs in the background, so the test waits until the stored UserBean carries
        // the expected avatar URL.
        waitFor(() -> avatar.equals(GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class).getAvatar()));
        assertEquals("新的昵称", right(data, R.id.sb_nickname));
        assertEquals("女", right(data, R.id.sb_sex));
        assertEquals("我的签名", text(data, R.id.tv_Signature));
        // The profile is read back from the server with the stored token, so the check covers
        // server state and not only the screen.
        UserBean onServer = GsonUtils.getPerson(post(ServerUrl.info, "", SPUtils.getString("Authorization", "")), UserBean.class);
        // The four fields are joined with | into one string so a failed assertion shows all of
        // them at once.
        assertEquals("新的昵称|2|我的签名|" + avatar, onServer.getUser_nickname() + "|" + onServer.getSex() + "|" + onServer.getSign() + "|" + onServer.getAvatar());
        // Downloading the avatar confirms the uploaded file is reachable and not empty.
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        Activity feedback = next(setting, R.id.sb_setting_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_feed_back)).setText("希望多一些党史视频");
        click(feedback, R.id.btn_submit);
        // A successful submit finishes the feedback screen.
        waitFor(feedback::isFinishing);

        Activity web = next(setting, R.id.sb_setting_agreement, WebActivity.class);
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals(ServerUrl.protocol, shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        web = next(setting, R.id.sb_setting_privacy, WebActivity.class);
        assertEquals(ServerUrl.privacy, shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        settings.pause().resume();      // back from the page, 退出登录 before info answers
        next(setting, R.id.btn_setting_exit, LoginActivity.class);
        // The default "x" tells an absent key apart from one stored as empty, so these asserts
        // require logout to store empty strings.
        settle();
        assertEquals("", SPUtils.getString("Authorization", "x"));
        assertEquals("", SPUtils.getString("UserBean", "x"));
        // Logging out also finishes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void setChangeAndResetThePassword() {
        String phone = loginNewUser().getMobile();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity setting = settings.get();
        Activity set = next(setting, R.id.sb_setting_password, PasswordActivity.class);
        // Mismatched passwords are rejected on the screen with a toast.
        passwords(set, "abc12345", "abc12346");
        assertEquals(set.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
        passwords(set, "abc12345", "abc12345");
        waitFor(set::isFinishing);
        settings.pause().resume();      // back in Settings
        settle();

        // 有了密码，同一项改为修改密码；改完退出登录
        Activity change = next(setting, R.id.sb_setting_password, PasswordActivity.class);
        // Logging in with the new password proves the server accepted it and also stores a fresh
        // token and user.
        loginByPass(phone, "abc12345");
        // On the change screen the first field is the old password, so a wrong first value must
        // bring the server's 原始密码错误.
        passwords(change, "abc00000", "xyz98765");
        waitForToast("原始密码错误");
        passwords(change, "abc12345", "xyz98765");
        // A successful change clears the token; with the "x" default, only an empty stored value
        // ends the wait.
        waitFor(() -> SPUtils.getString("Authorization", "x").isEmpty());
        assertTrue(follow(change) instanceof LoginActivity);
        loginByPass(phone, "xyz98765");

        // 忘记密码：短信验证码重置，错的验证码显示服务器的提示
        Activity reset = next(open(SettingActivity.class, null), R.id.sb_setting_forget, PasswordResetActivity.class);
        // The last code sent to this phone is recorded first, so the wait can tell when a new code
        // has arrived.
        String loginCode = server().lastSmsCode(phone);
        click(reset, R.id.tvGetNum);
        waitFor(() -> !server().lastSmsCode(phone).equals(loginCode));
        String code = server().lastSmsCode(phone);
        ((EditText) reset.findViewById(R.id.et_password_reset_password)).setText("new12345");
        ((EditText) reset.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // On this screen btn_get_code submits the new password and the code.
        click(reset, R.id.btn_get_code);
        waitForToast("验证码错误或已过期");
        ((EditText) reset.findViewById(R.id.et_code)).setText(code);
        click(reset, R.id.btn_get_code);
        waitFor(reset::isFinishing);
        loginByPass(phone, "new12345");
    }

    /** Logs in by password as another device would and keeps the token and user as the app does. */
    private static void loginByPass(String phone, String password) {
        String data = post(ServerUrl.login_by_pass, "phone=" + phone + "&user_pass=" + password, "");
        SPUtils.putString("Authorization", GsonUtils.getPerson(data, AccessTokenBean.class).getAccess_token());
        // The user is fetched with the new token, so UserBean matches the new session.
        SPUtils.putString("UserBean", post(ServerUrl.info, "", SPUtils.getString("Authorization", "")));
    }

    /**
     * Clicks a row, follows the activity the click started, asserts its class and returns it for
     * further taps.
     */
    private static Activity next(Activity from, int row, Class<? extends Activity> expected) {
        click(from, row);
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    /**
     * The set and change screens share these field ids, and btn_get_code submits both.
     */
    private static void passwords(Activity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.et_password_reset_password1)).setText(first);
        ((EditText) screen.findViewById(R.id.et_password_reset_password2)).setText(second);
        click(screen, R.id.btn_get_code);
    }

    /** Taps a row, types into the input dialog and confirms; waits for the page to show it. */
    private static void input(Activity screen, int row, String value) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(value);
        dialog.findViewById(R.id.tv_input_sure).performClick();
        // The nickname shows as the row's right text, while the signature appears in a separate
        // TextView.
        waitFor(() -> value.equals(row == R.id.sb_nickname ? right(screen, row) : text(screen, R.id.tv_Signature)));
    }

    /** Taps a row and picks an entry of the menu dialog it opens. */
    private static void pick(Activity screen, int row, int position) {
        click(screen, row);
        // The dialog's RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Only the sex row has a label to wait on; for any other row the wait ends at once.
        waitFor(() -> row != R.id.sb_sex || "女".equals(right(screen, row)));
    }

    /**
     * Returns the text of the bar's second child, its right-hand label.
     */
    private static String right(Activity screen, int bar) {
        return ((TextView) ((ViewGroup) screen.findViewById(bar)).getChildAt(1)).getText().toString();
    }
}
