/*
 * Binds NewsFragment's fields to views in its inflated layout and routes clicks on praise,
 * tv_comment, tv_fan and my1 to onViewClicked, matching that method's @OnClick list. unbind clears
 * every bound field, detaches the four click listeners, and then refuses to run again.
 */
package com.valsavio.hszm.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;
import com.valsavio.hszm.widget.StatusLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private NewsFragment target;

  /**
   * The four clicked views, kept only so unbind can detach their listeners.
   */
  private View praiseClickView;

  private View tvCommentClickView;

  private View tvFanClickView;

  private View my1ClickView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has the wrong type. A bind that completes therefore leaves
    // none of these fields null.
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    // The view is fetched once, stored on the fragment as a TextView and given the listener, so
    // the field and the click target are the same instance.
    view = Utils.findRequiredView(source, R.id.praise, "field 'praise' and method 'onViewClicked'");
    target.praise = Utils.castView(view, R.id.praise, "field 'praise'", TextView.class);
    praiseClickView = view;
    // Debounced: further taps are dropped until the main thread has handled this click. The view
    // is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan, "field 'tvFan' and method 'onViewClicked'");
    target.tvFan = Utils.castView(view, R.id.tv_fan, "field 'tvFan'", TextView.class);
    tvFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my1, "field 'my1' and method 'onViewClicked'");
    target.my1 = Utils.castView(view, R.id.my1, "field 'my1'", TextView.class);
    my1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recyclerView field is bound to the wv_browser_view id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'recyclerView'", RecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.hlBrowserHint = Utils.findRequiredViewAsType(source, R.id.hl_browser_hint, "field 'hlBrowserHint'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAgreement = null;
    target.praise = null;
    target.tvComment = null;
    target.tvFan = null;
    target.my1 = null;
    target.recyclerView = null;
    target.rlStatusRefresh = null;
    target.hlBrowserHint = null;

    // The anonymous listeners capture the fragment, so they are removed before the references are
    // dropped.
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;
    tvFanClickView.setOnClickListener(null);
    tvFanClickView = null;
    my1ClickView.setOnClickListener(null);
    my1ClickView = null;
  }
}
