/*
 * Connects AddMultiCameraActivity's annotated fields to views in its layout and routes its four
 * clickable views to onViewClicked. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor finds each required view by id and casts it to the field's
 * type. For clickable views it also keeps the view in a field so unbind can detach the listener.
 * unbind nulls every bound field, removes the listeners and clears the target, and it can succeed
 * only once per binding.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valsavio.hszm.R;

public class AddMultiCameraActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as already cleared.
   */
  private AddMultiCameraActivity target;

  /**
   * This and the next three fields hold the close icon, cancel, remove and submit views, so unbind
   * can still reach them after the target's fields are nulled.
   */
  private View view7f0901e3;

  private View view7f0902e2;

  private View view7f0902ea;

  private View view7f0902f2;

  @UiThread
  public AddMultiCameraActivity_ViewBinding(AddMultiCameraActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMultiCameraActivity_ViewBinding(final AddMultiCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onViewClicked'");
    target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    view7f0901e3 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.TXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.reVidoe = Utils.findRequiredViewAsType(source, R.id.re_vidoe, "field 'reVidoe'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onViewClicked'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", Button.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clRemove = Utils.findRequiredViewAsType(source, R.id.cl_remove, "field 'clRemove'", ConstraintLayout.class);
    target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0902f2 = view;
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
    AddMultiCameraActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGuanbi = null;
    target.tvCheckAll = null;
    target.clTitle = null;
    target.mTXCloudVideoView = null;
    target.reVidoe = null;
    target.btnCancel = null;
    target.btnRemove = null;
    target.clRemove = null;
    target.tvCompile = null;
    target.btnSubmit = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // nulled just above.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
