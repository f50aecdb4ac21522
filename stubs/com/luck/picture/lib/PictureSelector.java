// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this
// app calls. A plain stand-in of the device's gallery and camera, with no picker screens of its own:
// the gallery hands back the newest pictures of the device's Pictures folder, up to the number asked;
// the camera is the device's own camera app. Cropping is not done.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** 相册：结果经 forResult(OnResultCallbackListener) 返回 */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, false);
    }

    /** 拍照：forResult(requestCode) 打开系统相机，结果回到 onActivityResult，用 obtainMultipleResult 取出 */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(mActivity, true);
    }

    /**
     * 取出拍照结果：相机返回的图片存成 JPEG（应用缓存目录），没有图片时为空列表
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Bundle extras = data == null ? null : data.getExtras();
        Object shot = extras == null ? null : extras.get("data");
        if (shot instanceof Bitmap) {
            File file = new File(System.getProperty("java.io.tmpdir"), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                // 相机返回的是缩略图，本身已足够小，压缩路径即原图
                result.add(new LocalMedia(file.getPath(), file.getPath(), file.getName()));
            } catch (IOException e) {
                Log.e("PictureSelector", "保存照片失败", e);
            }
        }
        return result;
    }
}
