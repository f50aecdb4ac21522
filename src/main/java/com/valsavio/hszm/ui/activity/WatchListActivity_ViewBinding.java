/*
 * Binds WatchListActivity's title bar, list, refresh layout and status layout by id, and sets no
 * click handlers. Each lookup requires the view to exist and be of the stated type. Unbind
 * releases the target and nulls those four fields.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.widget.StatusLayout;

public class WatchListActivity_ViewBinding implements Unbinder {
  private WatchListActivity target;

  @UiThread
  public WatchListActivity_ViewBinding(WatchListActivity target) {
    // Searches for the ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchListActivity_ViewBinding(WatchListActivity target, View source) {
    this.target = target;

    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
    target.wvBrowserView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'wvBrowserView'", RecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.hlBrowserHint = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'hlBrowserHint'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchListActivity target = this.target;
    // Unbinding a second time throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleBar = null;
    target.wvBrowserView = null;
    target.rlStatusRefresh = null;
    target.hlBrowserHint = null;
  }
}
