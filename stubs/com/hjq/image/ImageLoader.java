// Stand-in for the template's image loader (com.hjq.image), which no registry serves: only the
// members this app calls. It hands each load on to Glide.
package com.hjq.image;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader {

    private final Context mContext;
    private Object mModel;
    private boolean mCircle;
    private int mRadius;
    private boolean mGif;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mModel = url;
        return this;
    }

    public ImageLoader load(@DrawableRes int id) {
        mModel = id;
        return this;
    }

    /**
     * 裁成圆形
     */
    public ImageLoader circle() {
        mCircle = true;
        return this;
    }

    /**
     * 圆角，radius 单位 dp
     */
    public ImageLoader circle(int radius) {
        mRadius = radius;
        return this;
    }

    /**
     * 按 GIF 动图加载
     */
    public ImageLoader gif() {
        mGif = true;
        return this;
    }

    public void into(ImageView view) {
        RequestManager manager = Glide.with(mContext);
        RequestBuilder<?> builder = mGif ? manager.asGif().load(mModel) : manager.load(mModel);
        if (mCircle) {
            builder = builder.circleCrop();
        } else if (mRadius > 0) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRadius, mContext.getResources().getDisplayMetrics());
            builder = builder.transform(new CenterCrop(), new RoundedCorners(px));
        }
        builder.into(view);
    }
}
