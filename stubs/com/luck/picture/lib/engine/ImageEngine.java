// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this
// app calls. A plain stand-in of the device's gallery and camera, with no picker screens of its own:
// the gallery hands back the newest pictures of the device's Pictures folder, up to the number asked;
// the camera is the device's own camera app. Cropping is not done.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** 加载图片的引擎（由应用提供） */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
