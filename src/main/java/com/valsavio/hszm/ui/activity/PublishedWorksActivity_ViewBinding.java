/*
 * Binds nine views of PublishedWorksActivity's layout onto its fields and wires the back icon,
 * category bar and next-step button to the activity's onViewClicked. Those three views are also
 * kept in their own fields so that unbind can detach their click listeners after clearing the
 * activity's fields. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. Any missing or mistyped id throws during construction.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.widget.layout.SettingBar;
import com.valsavio.hszm.R;

public class PublishedWorksActivity_ViewBinding implements Unbinder {
  private PublishedWorksActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view7f0a01b4;

  /**
   * Holds the category bar so unbind can remove its click listener.
   */
  private View view7f0a032e;

  /**
   * Holds the next-step button so unbind can remove its click listener.
   */
  private View view7f0a038c;

  @UiThread
  public PublishedWorksActivity_ViewBinding(PublishedWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedWorksActivity_ViewBinding(final PublishedWorksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here because the view also gets a click listener, so
    // the raw view is kept. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01b4 = view;
    // Clicks go through butterknife's debouncing listener, which filters rapid repeat clicks. They
    // then reach onViewClicked with the clicked view, so one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", JzvdStd.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_The_category, "field 'sbTheCategory' and method 'onViewClicked'");
    target.sbTheCategory = Utils.castView(view, R.id.sb_The_category, "field 'sbTheCategory'", SettingBar.class);
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f0a038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cltop = Utils.findRequiredViewAsType(source, R.id.cltop, "field 'cltop'", ConstraintLayout.class);
    target.clTltle = Utils.findRequiredViewAsType(source, R.id.cl_tltle, "field 'clTltle'", ConstraintLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedWorksActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.VideoView = null;
    target.etTitle = null;
    target.sbTheCategory = null;
    target.tvNextStep = null;
    target.cltop = null;
    target.clTltle = null;
    target.tvSum = null;
    target.tvTime = null;

    // Removing the listeners drops each view's reference to the activity, which the click handlers
    // capture.
    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a038c.setOnClickListener(null);
    view7f0a038c = null;
  }
}
