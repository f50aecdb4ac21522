/*
 * Connects HomeActivity's four annotated view fields to its layout and routes clicks on the add
 * container to onViewClicked. The constructor resolves each view from a root view and fails if one
 * is absent or of the wrong type. unbind clears the fields and the listener, and it can run only
 * once.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;
import com.valsavio.hszm.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View clHomejiaView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_homejia, "field 'clHomejia' and method 'onViewClicked'");
    target.clHomejia = Utils.castView(view, R.id.cl_homejia, "field 'clHomejia'", ConstraintLayout.class);
    clHomejiaView = view;
    // The debounced listener means a rapid double tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivAdd = null;
    target.clHomejia = null;
    target.slidingTabLayout = null;

    // Removing the listener drops the view's reference to the activity held through this callback.
    clHomejiaView.setOnClickListener(null);
    clHomejiaView = null;
  }
}
