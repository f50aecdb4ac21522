// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this
// app calls. A plain stand-in of the device's gallery and camera, with no picker screens of its own:
// the gallery hands back the newest pictures of the device's Pictures folder, up to the number asked;
// the camera is the device's own camera app. Cropping is not done.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PictureSelectionModel {
    private static final String TAG = "PictureSelector";
    /** 压缩后图片的最长边 */
    private static final int COMPRESS_MAX_SIDE = 1280;

    private final Activity mActivity;
    private final boolean mCamera;
    private boolean mCompress;
    private int mMaxSelectNum = 9;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    /**
     * The engine is dropped because nothing here shows images; PictureSelector keeps it to draw
     * the thumbnails in its picker screens.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    /** 不裁剪 */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** 拍照：打开系统相机 */
    public void forResult(int requestCode) {
        // A gallery model returns here without opening anything or giving any result, whereas
        // PictureSelector would open its picker and answer through onActivityResult.
        if (!mCamera) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            Toast.makeText(mActivity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** 相册：系统 Pictures 目录（含子目录）中最新的图片，最多 maxSelectNum 张 */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // mCamera is not checked, so a camera model also gets gallery pictures here rather than a
        // new photo; onCancel is never called.
        List<File> pictures = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<LocalMedia> result = new ArrayList<>();
        for (File file : pictures.subList(0, Math.min(mMaxSelectNum, pictures.size()))) {
            result.add(new LocalMedia(file.getPath(), mCompress ? compress(file) : null, file.getName()));
        }
        listener.onResult(result);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, out);
            } else if (Arrays.asList(".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp").contains(
                    name.contains(".") ? name.substring(name.lastIndexOf('.')) : "")) {
                out.add(file);
            }
        }
    }

    /** 按最长边缩小后存为 JPEG（应用缓存目录）；无法解码时用原图 */
    private String compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file.getPath();
        }
        File out = new File(mActivity.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            Log.e(TAG, "压缩失败", e);
            return file.getPath();
        } finally {
            bitmap.recycle();
        }
    }
}
