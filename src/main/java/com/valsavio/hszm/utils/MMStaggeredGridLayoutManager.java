/*
 * Passes the span count and the orientation straight to StaggeredGridLayoutManager and overrides
 * only onLayoutChildren.
 */
package com.valsavio.hszm.utils;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局：列表数据在布局过程中被整体替换时，RecyclerView 会抛出
 * "Inconsistency detected" 的越界异常，这里吞掉这一次布局而不让应用崩溃
 */
public class MMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("MMStaggeredGrid", "onLayoutChildren: " + e.getMessage());
        }
    }
}
