/*
 * Two list helpers: a static scroll that brings item n to the top of a linear list, and an
 * instance method that gives a staggered-grid cover image a height from its position and then
 * loads it with Glide.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表工具类
 */
public class RecyclerViewUitls {

    /** 瀑布流里图片的高宽比，按位置轮流取，让两列错开 */
    private static final float[] RATIOS = {1.4f, 1.2f, 1.3f};

    /**
     * 把第 n 项滚到顶部（放不满时最后一项贴底），n 小于 0 时不动
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        if (n < 0) {
            return;
        }
        manager.scrollToPositionWithOffset(n, 0);
    }

    /**
     * 瀑布流的封面：宽度占半屏，高度按位置错开，再加载 url（视频地址时取它的一帧）
     */
    public void setfalls(Context context, ImageView imageView, String url, int position) {
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            // Example: on a 1080 px wide screen, width is 540; position 4 picks RATIOS[1], so the
            // height is 648; a negative position is treated as 0.
            params.height = (int) (width * RATIOS[Math.max(position, 0) % RATIOS.length]);
            imageView.setLayoutParams(params);
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
