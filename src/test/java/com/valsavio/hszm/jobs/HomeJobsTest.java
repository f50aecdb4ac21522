/*
 * One Robolectric test walks HomeActivity through three launches. For a fresh user it checks five
 * tabs and that every "+" entry leads to FaceVerifyDemoActivity. After the profile is posted with
 * is_liver 1, a second launch has the shooting permissions refused, fully and then partly. A third
 * launch, with the package's versionCode set to 0 and permissions granted, shows the update
 * dialog, downloads and opens the package. Its "+" entries then reach their own screens, and two
 * back presses close the app.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.permissions.XXPermissions;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.FaceVerifyDemoActivity;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.MultiPositionEntranceActivity;
import com.valsavio.hszm.ui.activity.VideoCameraActivity;
import com.valsavio.hszm.ui.activity.VideoPhotoActivity;
import com.valsavio.hszm.ui.activity.live.TCCameraAnchorActivity;
import com.valsavio.hszm.utils.DataAssemblyUtils;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home: tabs, the "+" menu gated on verification, the update dialog, double back to leave. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTest {

    /**
     * Order matters: entry i is paired with screens[i] further down.
     */
    private static final int[] PLUS = {R.id.tv_uploading, R.id.tv_shoot, R.id.tv_Multi_Camera, R.id.tv_start_to_broadcast};

    @Test
    public void homeTabsPlusMenuUpdateAndDoubleBack() {
        loginNewUser();
        HomeActivity home = open(HomeActivity.class, null);
        // The tab layout is found as a sibling of the "+" button through their shared parent.
        SlidingTabLayout tabs = ((View) home.findViewById(R.id.cl_homejia).getParent()).findViewById(R.id.slidingTabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(4).getText().toString());
        tabs.setCurrentTab(4);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertNull(updateDialog());
        for (int entry : PLUS) {
            // Before verification, each of the four entries sends the user to
            // FaceVerifyDemoActivity.
            assertEquals(FaceVerifyDemoActivity.class.getName(), plus(home, entry).getComponent().getClassName());
        }

        // 实名认证通过后（服务器记下 is_liver 1），旧版本的安装包打开首页
        post(ServerUrl.set_profile, "id_name=张三&id_number=110101199003071233&is_liver=1", SPUtils.getString("Authorization", ""));
        // 拍摄要的权限被永久拒绝，或只给了一部分：不进拍摄页，也不再反复申请
        HomeActivity denied = open(HomeActivity.class, null);
        // Waits until the UserBean saved in SPUtils carries is_liver 1, the flag that changes
        // where the entries lead.
        waitFor(() -> GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class).getIs_liver() == 1);
        // Round 0 denies all three permissions; round 1 grants only the first, a partial grant.
        for (int granted = 0; granted < 2; granted++) {
            click(denied, R.id.cl_homejia);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shoot).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The names come from the same list the app asks for, so the three results line up
            // with them.
            String[] asked = DataAssemblyUtils.setjurisdiction().toArray(new String[0]);
            int[] results = {granted == 1 ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED,
                    PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            // The results are handed straight to the permissions library's fragment, as the system
            // would deliver them.
            denied.getFragmentManager().findFragmentByTag(XXPermissions.PermissionFragment.class.getName())
                    .onRequestPermissionsResult(0x3F, asked, results);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("没有拍摄视频的权限", ShadowToast.getTextOfLatestToast());
            // The fragment is gone after the answer, so the request is not left pending.
            assertNull(denied.getFragmentManager().findFragmentByTag(XXPermissions.PermissionFragment.class.getName()));
            // Drains every started intent; implicit intents have no component and are compared as
            // null.
            for (Intent started; (started = shadowOf(denied).getNextStartedActivity()) != null; ) {
                assertNotEquals(VideoCameraActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
            }
        }
        // A versionCode of 0 makes the installed app older, which brings up the update dialog on
        // the next launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        HomeActivity newer = open(HomeActivity.class, null);
        waitFor(() -> updateDialog() != null
                && GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class).getIs_liver() == 1);
        assertEquals("V1.0.0", ((TextView) updateDialog().findViewById(R.id.tv_update_name)).getText().toString());
        TextView update = updateDialog().findViewById(R.id.tv_update_update);
        update.performClick();
        // The button leaves the downloading text once the download ends one way or the other.
        waitFor(() -> !"下载中…".equals(update.getText().toString()));
        assertEquals("立即安装", update.getText().toString());      // the announced package was served, then opened
        assertEquals("application/vnd.android.package-archive", shadowOf(newer).getNextStartedActivity().getType());
        Class<?>[] screens = {VideoPhotoActivity.class, VideoCameraActivity.class, MultiPositionEntranceActivity.class, TCCameraAnchorActivity.class};
        for (int i = 0; i < PLUS.length; i++) {
            assertEquals(screens[i].getName(), plus(newer, PLUS[i]).getComponent().getClassName());
        }

        newer.onBackPressed();
        assertEquals(newer.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!newer.isFinishing());
        newer.onBackPressed();
        // The second back press within the window finishes this activity and the earlier
        // HomeActivity; idling 300 ms runs what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(newer.isFinishing() && home.isFinishing());
    }

    /** Opens the "+" popup, taps an entry and gives the screen it starts. */
    private static Intent plus(HomeActivity home, int entry) {
        click(home, R.id.cl_homejia);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        // The screen may be started asynchronously, so the wait peeks without consuming the
        // intent.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static Dialog updateDialog() {
        // Among all dialogs ever shown, only one still showing with an update name view counts;
        // null when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_update_name) != null) {
                return d;
            }
        }
        return null;
    }
}
