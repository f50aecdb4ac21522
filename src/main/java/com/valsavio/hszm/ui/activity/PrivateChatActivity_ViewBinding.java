/*
 * Wires PrivateChatActivity's views for ButterKnife. The constructor looks up each required view
 * in the given root, casts it into the activity's fields, and sets debounced click listeners.
 * These forward taps on tv_comment, iv_jia and iv_biaoqing to onViewClicked. unbind reverses this
 * exactly once, clearing the fields and removing the listeners.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.R;

public class PrivateChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private PrivateChatActivity target;

  /**
   * The three clicked views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131362648;

  private View view2131362242;

  private View view2131362229;

  @UiThread
  public PrivateChatActivity_ViewBinding(PrivateChatActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatActivity_ViewBinding(final PrivateChatActivity target, View source) {
    this.target = target;

    View view;
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up once as a plain View so it can both be cast into etContet and receive the click
    // listener; the description text names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'etContet' and method 'onViewClicked'");
    target.etContet = Utils.castView(view, R.id.tv_comment, "field 'etContet'", TextView.class);
    view2131362648 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked, which for
    // tv_comment applies its own 1 s check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", TextView.class);
    view2131362242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_biaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = Utils.castView(view, R.id.iv_biaoqing, "field 'ivBiaoqing'", ImageView.class);
    view2131362229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleBar = null;
    target.recyclerView = null;
    target.etContet = null;
    target.clComment = null;
    target.ivJia = null;
    target.ivBiaoqing = null;

    view2131362648.setOnClickListener(null);
    view2131362648 = null;
    view2131362242.setOnClickListener(null);
    view2131362242 = null;
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
  }
}
