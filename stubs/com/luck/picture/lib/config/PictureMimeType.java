// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this
// app calls. A plain stand-in of the device's gallery and camera, with no picker screens of its own:
// the gallery hands back the newest pictures of the device's Pictures folder, up to the number asked;
// the camera is the device's own camera app. Cropping is not done.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** 图片：替身的相册和相机只有图片 */
    public static int ofImage() {
        return 1;
    }
}
