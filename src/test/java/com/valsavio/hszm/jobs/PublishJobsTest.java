/*
 * Robolectric tests of publishing a video, as a work or as a draft. deviceHasVideo writes small
 * files to the cache and registers a provider for MediaStore.AUTHORITY that lists them. The
 * gallery, preview and camera screens then lead to the publish screen. opened waits until that
 * screen has loaded its categories, and send fills in the title, publishes and waits for the
 * screen to close. works asks the server for a user's works by status (2 published, 0 draft), and
 * get downloads an uploaded file, so the stored bytes can be compared with the device's.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static com.valsavio.hszm.jobs.FeedJobsTest.fragment;
import static com.valsavio.hszm.jobs.FeedJobsTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.shoot.JCameraView;
import com.valsavio.hszm.ui.activity.HomeActivity;
import com.valsavio.hszm.ui.activity.VideoCameraActivity;
import com.valsavio.hszm.ui.activity.VideoPhotoActivity;
import com.valsavio.hszm.ui.fragment.DraftFragment;
import com.valsavio.hszm.ui.fragment.MyFragment;
import com.valsavio.hszm.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

/** Publishing a video of the device or a recorded one, as a work or as a draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppTest {

    @Test
    public void publishAVideoOfTheGallery() throws Exception {
        UserBean me = loginNewUser();
        // Each fake video file holds its own name's bytes; the first file's bytes are returned for
        // the upload check.
        byte[] video = deviceHasVideo("VID_gallery.mp4");
        VideoPhotoActivity gallery = open(VideoPhotoActivity.class, null);
        // Going on with nothing chosen is refused with a toast.
        click(gallery, R.id.tv_next_step);
        waitForToast("请选择视频");
        row(gallery.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_video_select_image).performClick();
        Activity preview = follow(gallery);         // VideoAcitvity
        click(preview, R.id.tv_next_step);
        Activity publish = opened(preview);
        click(publish, R.id.sb_The_category);
        // The type list row at index 2 is 革命歌曲, which is stored as category_id 3 at 687.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_type_list), 2).performClick();
        assertEquals("革命歌曲", category(publish));
        click(publish, R.id.tv_next_step);
        // Publishing without a title is refused.
        waitForToast("请输入作品简介");
        ((EditText) publish.findViewById(R.id.et_title)).setText("我的家乡");
        publish.findViewById(R.id.tv_next_step).performClick();
        dropRequests();      // the upload fails: the loading ends and says so
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed upload's toast contains the "Canceled" message of the dropped request, and
        // send then retries.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Canceled"));
        send(publish, "我的家乡");

        JSONObject work = works(me, 2).getJSONObject(0);
        assertEquals("我的家乡", work.getString("title"));
        assertEquals(3, work.getInt("category_id"));
        // The provider gives every video 15000 ms, which is stored as 15 seconds.
        assertEquals(15, work.getInt("duration"));
        assertArrayEquals(video, get(work.getString("video_url")));
    }

    /** A draft is kept with status 0; reopened from the drafts tab and published, the same work gets status 2. */
    @Test
    public void keepADraftThenReopenAndPublishIt() throws Exception {
        UserBean me = loginNewUser();
        byte[] video = deviceHasVideo("VID_draft.mp4", "VID_other.mp4");
        VideoPhotoActivity gallery = open(VideoPhotoActivity.class, null);
        // Row 0 is chosen by its check box. Tapping the image of row 1 only previews that video.
        row(gallery.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_video_select_check).performClick();
        row(gallery.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_video_select_image).performClick();
        shadowOf(gallery).getNextStartedActivity();     // previews the other one, and comes back
        click(gallery, R.id.tv_next_step);
        // The next step therefore publishes row 0, the draft video.
        Activity publish = opened(gallery);
        ((EditText) publish.findViewById(R.id.et_title)).setText("草稿一");
        publish.onBackPressed();       // the menu decides; the screen stays till then
        shadowOf(Looper.getMainLooper()).idle();
        // Back alone must not close the screen while the menu is open.
        assertFalse(publish.isFinishing());
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // After the menu is cancelled, the back key opens it again.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 0).performClick();   // 保存草稿
        waitFor(publish::isFinishing);
        JSONObject draft = works(me, 0).getJSONObject(0);
        assertEquals("草稿一", draft.getString("title"));
        assertArrayEquals(video, get(draft.getString("video_url")));
        // Saving a draft must not publish anything.
        assertEquals(0, works(me, 2).length());

        HomeActivity home = open(HomeActivity.class, null);
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(4);     // 我的
        // The looper is idled so the My page exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = fragment(home.getSupportFragmentManager().getFragments(), MyFragment.class);
        ((ViewPager) my.getView().findViewById(R.id.ViewPager)).setCurrentItem(1);     // 草稿
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drafts = fragment(my.getChildFragmentManager().getFragments(), DraftFragment.class)
                .getView().findViewById(R.id.wv_browser_view);
        // The drafts list loads asynchronously, and the one draft must appear.
        waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        // Tapping the draft reopens the publish screen, which sends it with a new title.
        row(drafts, 0).performClick();
        send(opened(home), "草稿一发布");

        // The draft is updated in place: no draft remains, and the published work keeps the
        // draft's id, video and cover.
        assertEquals(0, works(me, 0).length());
        JSONObject work = works(me, 2).getJSONObject(0);
        assertEquals(draft.getInt("id"), work.getInt("id"));
        assertEquals("草稿一发布", work.getString("title"));
        assertEquals(draft.getString("video_url"), work.getString("video_url"));
        assertEquals(draft.getString("cover"), work.getString("cover"));
    }

    /**
     * No camera under Robolectric: recording says so, and the test hands a file it made to the
     * JCameraListener the screen registered, as the view does when a recording stops.
     */
    @Test
    public void recordAVideoAndPublishIt() throws Exception {
        UserBean me = loginNewUser();
        VideoCameraActivity camera = open(VideoCameraActivity.class, null);
        JCameraView view = camera.findViewById(R.id.jcameraview);
        view.getChildAt(1).performClick();      // 录制
        // Robolectric offers no camera, so recording must report that the camera cannot open.
        waitForToast("无法打开相机");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "VID_camera.mp4");
        Files.write(file.toPath(), "recorded".getBytes());
        // jCameraListener is private, so it is read by reflection to deliver a finished recording
        // of 7 seconds.
        Field listener = JCameraView.class.getDeclaredField("jCameraListener");
        listener.setAccessible(true);
        ((JCameraView.JCameraListener) listener.get(view)).recordSuccess(file.getAbsolutePath(), 7);

        Activity preview = follow(camera);
        click(preview, R.id.tv_next_step);
        send(opened(preview), "随手拍");
        JSONObject work = works(me, 2).getJSONObject(0);
        // The duration handed to recordSuccess is stored as the work's duration.
        assertEquals(7, work.getInt("duration"));
        assertArrayEquals("recorded".getBytes(), get(work.getString("video_url")));
    }

    /** The device's part: video files and their rows in the MediaStore (15 s each); gives the first's bytes. */
    static byte[] deviceHasVideo(String... names) throws Exception {
        for (String name : names) {
            // Each file holds its name's bytes, so its size equals the name's length, as given in
            // the provider rows below.
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), name.getBytes());
        }
        // The provider ignores the URI, projection and selection, and answers every query with all
        // the named files, 15000 ms long, in the order given.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
                for (String name : names) {
                    rows.addRow(new Object[]{new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath(), 15000L, (long) name.length()});
                }
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // names must not be empty, since the first name's bytes are returned.
        return names[0].getBytes();
    }

    /** PublishedWorksActivity opened from there, with its categories in. */
    static Activity opened(Activity from) {
        Activity publish = follow(from);
        // 党史 is the category shown once the publish screen has its categories, so waiting for it
        // means the screen is ready.
        waitFor(() -> "党史".equals(category(publish)));
        return publish;
    }

    /** Gives the title and publishes; the screen closes once the work is out. */
    static void send(Activity publish, String title) {
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        // The next-step button publishes, and the screen closes only when the server has accepted
        // the work.
        click(publish, R.id.tv_next_step);
        waitFor(publish::isFinishing);
    }

    static String category(Activity publish) {
        // The second child of the category bar holds the chosen category's text.
        return ((TextView) ((ViewGroup) publish.findViewById(R.id.sb_The_category)).getChildAt(1)).getText().toString();
    }

    static JSONArray works(UserBean user, int status) throws Exception {
        // Gives the "data" array of the user's works with the given status, asked for with the
        // current session token.
        return new JSONObject(post(ServerUrl.works, "user_id=" + user.getId() + "&status=" + status,
                SPUtils.getString("Authorization", ""))).getJSONArray("data");
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole download as raw bytes for an exact comparison.
            return in.readAllBytes();
        }
    }
}
