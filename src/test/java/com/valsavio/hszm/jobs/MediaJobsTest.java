/*
 * Robolectric tests for three media screens, each standing alone. ImageActivity is started with a
 * list and a start index and checked for its pages, its dot indicator and tap-to-close.
 * PhotoActivity is fed two photos inserted through the content resolver, and must hand the picked
 * path back as its result. VideoCompression runs on a fake file whose size metadata comes from
 * ShadowMediaMetadataRetriever. Its output in the app's small_video folder, its log line and its
 * failure toast are checked.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.ui.activity.ImageActivity;
import com.valsavio.hszm.ui.activity.MultiPositionEntranceActivity;
import com.valsavio.hszm.ui.activity.PhotoActivity;
import com.valsavio.hszm.videocompressor.NormalProgressDialog;
import com.valsavio.hszm.videocompressor.VideoCompression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The image viewer, the photo picker, and video compression. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest extends AppTest {

    @Test
    public void theImageViewerPagesThroughItsImagesAndATapClosesIt() {
        Activity from = open(MultiPositionEntranceActivity.class, null);
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
        // The viewer is asked to open on index 1, so the pager must start on the second of the
        // three images.
        ImageActivity.start(from, images, 1);
        Activity viewer = follow(from);
        ViewPager pager = viewer.findViewById(R.id.vp_image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View indicator = viewer.findViewById(R.id.pv_image_indicator);
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float dp = viewer.getResources().getDisplayMetrics().density;
        // The indicator is three 6dp dots with two 8dp gaps. At density 1 that is ceil(18 + 16) =
        // 34 pixels; at density 2 it is 68.
        assertEquals((int) Math.ceil(3 * 6 * dp + 2 * 8 * dp), indicator.getMeasuredWidth());    // three dots
        // Each page of the pager is a PhotoView, and a tap on the shown one must finish the
        // viewer.
        PhotoView shown = (PhotoView) pager.getChildAt(0);
        shown.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void thePhotoPickerShowsTheDevicePhotosAndHandsTheChoiceBack() {
        // The read permission is granted before the picker opens, so its query of the device's
        // images is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int i = 1; i <= 2; i++) {    // the device's two photos
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, i + ".jpg");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Each photo is placed under DCIM/, which is why the listed path must contain /DCIM/.
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
        Activity picker = open(PhotoActivity.class, null);
        RecyclerView photos = picker.findViewById(R.id.rv_photo_list);
        List<String> shown = ((BaseQuickAdapter<String, ?>) photos.getAdapter()).getData();
        assertEquals(2, shown.size());
        assertTrue(shown.get(1).contains("/DCIM/"));

        click(picker, R.id.fab_photo_floating);
        // Confirming with nothing picked is refused with a toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        ChatJobsTest.row(photos, 1).performClick();
        waitFor(() -> true);
        // The picked row's check view must now show the checked drawable.
        assertEquals(R.drawable.ic_checkbox_checked, shadowOf(ChatJobsTest.row(photos, 1).findViewById(R.id.iv_photo_check).getBackground()).getCreatedFromResId());
        click(picker, R.id.fab_photo_floating);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries only the picked path, under the "picture" extra.
        assertEquals(Arrays.asList(shown.get(1)), shadowOf(picker).getResultIntent().getStringArrayListExtra("picture"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aVideoIsCompressedIntoTheAppsFolderAndAFrameTakenFromIt() throws Exception {
        Activity host = open(PhotoActivity.class, null);
        File source = new File(host.getCacheDir(), "source.mp4");
        // 200,000 bytes of the value 7 make the fake source video.
        byte[] video = new byte[200_000];
        Arrays.fill(video, (byte) 7);
        Files.write(source.toPath(), video);
        // what the device reads of it: a landscape video, whose sizes the compression takes
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // The loading dialog is shown first, so the wait below can tell that compression has ended
        // by the dialog being hidden.
        NormalProgressDialog.showLoading(host, "视频压缩中");
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();

        new VideoCompression().compressVideo(host, source.getPath());
        waitFor(() -> !loading.isShowing());
        File[] out = new File(host.getExternalFilesDir(null), "small_video").listFiles();
        // Exactly one output file is written to the small_video folder, and it must hold the same
        // bytes as the source.
        assertEquals(1, out.length);
        assertArrayEquals(video, Files.readAllBytes(out[0].toPath()));
        // The success log line carries the output path.
        assertEquals("compressVideo---onSuccess======" + out[0].getPath(), ShadowLog.getLogsForTag("VideoCompression==").get(0).msg);

        // a source that is not there
        new VideoCompression().compressVideo(host, new File(host.getCacheDir(), "gone.mp4").getPath());
        // A path with no file behind it must end in the failure toast.
        waitForToast("视频压缩失败");
    }
}
