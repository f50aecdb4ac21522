/*
 * Callbacks from a paging layout: first layout done, page released, page selected.
 */
package com.valsavio.hszm.jiaozi.tiktok;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);

}
