/*
 * Binds VideoAcitvity's four view fields by id. Taps on the back icon and the next-step text go to
 * onViewClicked through debouncing listeners. unbind nulls the fields, removes both listeners and
 * marks the binding as used, so calling it twice throws.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.valsavio.hszm.R;

public class VideoAcitvity_ViewBinding implements Unbinder {
  private VideoAcitvity target;

  private View ivBackView;

  private View tvNextStepView;

  @UiThread
  public VideoAcitvity_ViewBinding(VideoAcitvity target) {
    // Searches from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAcitvity_ViewBinding(final VideoAcitvity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.VideoView is absent or is not a JzvdStd.
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup is independent, so binding this view after the clickable ones does not change
    // the result.
    target.cltop = Utils.findRequiredViewAsType(source, R.id.cltop, "field 'cltop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VideoView = null;
    target.ivBack = null;
    target.tvNextStep = null;
    target.cltop = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
