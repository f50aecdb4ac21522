/*
 * Wires VideoPhotoActivity's view fields and click handlers. The constructor finds each required
 * view by id under the source view, casts it and stores it on the target. For the next-step and
 * back views it also attaches a debouncing listener that forwards to onViewClicked. Those two
 * views are kept in fields so unbind can detach their listeners. Unbind then nulls the target and
 * every bound field.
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

import com.valsavio.hszm.R;

public class VideoPhotoActivity_ViewBinding implements Unbinder {
  private VideoPhotoActivity target;

  /**
   * Kept only so unbind can remove the next-step listener.
   */
  private View view7f0a038c;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0a01b4;

  @UiThread
  public VideoPhotoActivity_ViewBinding(VideoPhotoActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPhotoActivity_ViewBinding(final VideoPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f0a038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cltop = Utils.findRequiredViewAsType(source, R.id.cltop, "field 'cltop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01b4 = view;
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
    VideoPhotoActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.recyclerView = null;
    target.cltop = null;
    target.ivBack = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view7f0a038c.setOnClickListener(null);
    view7f0a038c = null;
    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
  }
}
