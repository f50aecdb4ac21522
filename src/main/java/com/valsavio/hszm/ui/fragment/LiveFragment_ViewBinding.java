/*
 * Binds LiveFragment's grid, refresh layout and status layout fields from the inflated view by id,
 * and each findRequiredViewAsType lookup throws if the view is missing or has another type. unbind
 * sets all three fields to null.
 */
package com.valsavio.hszm.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.widget.StatusLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.wvBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'wvBrowserView'", RecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.hlBrowserHint = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'hlBrowserHint'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBrowserView = null;
    target.rlStatusRefresh = null;
    target.hlBrowserHint = null;
  }
}
