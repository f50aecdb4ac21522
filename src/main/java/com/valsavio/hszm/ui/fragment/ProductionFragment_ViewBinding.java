/*
 * Binds ProductionFragment's three required views from its inflated layout and clears them again
 * in unbind, which throws if called a second time. No click listeners are wired here, so unbind
 * only nulls fields.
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

public class ProductionFragment_ViewBinding implements Unbinder {
  private ProductionFragment target;

  @UiThread
  public ProductionFragment_ViewBinding(ProductionFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'recyclerView'", RecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.hlBrowserHint = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'hlBrowserHint'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.rlStatusRefresh = null;
    target.hlBrowserHint = null;
  }
}
