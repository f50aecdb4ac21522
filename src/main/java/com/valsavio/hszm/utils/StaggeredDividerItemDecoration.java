/*
 * Sets each cell's margins in a staggered grid so the outer edges and the gaps between columns are
 * all space pixels wide, while every column gives up the same total width.
 */
package com.valsavio.hszm.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流的间距：四周和列之间都留 space（dp），每列宽度相同
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;       //间距（px）
    private int spanCount;   //列数

    public StaggeredDividerItemDecoration(Context context, float spaceDp, int spanCount) {
        // Converts dp to px, rounded to nearest: 8 dp at density 2.75 is 22 + 0.5, which truncates
        // to 22.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 2 and space 20: column 0 gets left 20 and right 10, column 1 gets
        // left 10 and right 20, so the middle gap is 20 and each cell loses 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first spanCount adapter positions get a top margin; the bottom margin under
        // every cell makes the gap between rows.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
