/*
 * Assigns FindFragment's grid, refresh layout and status layout from the inflated view by id, and
 * nulls them on unbind. The ids match DraftFragment's because both inflate browser_fragment. Each
 * lookup throws on a missing or mistyped view, and unbind throws if it was already called.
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

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.wvBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'wvBrowserView'", RecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.hlBrowserHint = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'hlBrowserHint'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so a later unbind call hits the guard above.
    this.target = null;

    target.wvBrowserView = null;
    target.rlStatusRefresh = null;
    target.hlBrowserHint = null;
  }
}
