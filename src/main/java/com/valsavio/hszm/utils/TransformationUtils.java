/*
 * Glide target that shows a loaded bitmap and then sets the ImageView's height so the image keeps
 * its aspect ratio at the view's current width.
 */
package com.valsavio.hszm.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 页面功能：自定义加载类，按图片宽高比调整ImageView的高度
 */

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;


    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;

    }

    @Override
    protected void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 获取imageView的宽
        int imageViewWidth = target.getWidth();
        // The 0.1 factors cancel, so height is bitmapHeight × viewWidth / bitmapWidth; for
        // example, a 1000×500 bitmap in a 300px-wide view gives 150. A view not yet measured has
        // width 0, which gives height 0.
        int imageHeight = (int) (bitmapHeight * ((float) (imageViewWidth * 0.1) / (float) (bitmapWidth * 0.1)));

        // 获取imageView的布局参数
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = imageHeight;// 高调整

        target.setLayoutParams(params);
    }

}
