/*
 * Connects a MyFragment to its inflated layout. The constructor looks up each required view under
 * source by id, stores it in the fragment's field, and routes clicks on five of those views to the
 * fragment's single onViewClicked. The five clicked views are also kept here, so that unbind can
 * detach their listeners after clearing every field it set on the fragment. The constructor runs
 * once on the UI thread with the inflated root, and unbind may run only once after it; a second
 * call throws.
 */
package com.valsavio.hszm.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavio.hszm.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind recognises a repeat
   * call.
   */
  private MyFragment target;

  /**
   * Each of these five fields holds a clickable view found by the constructor, kept only so unbind
   * can remove its listener and drop the reference.
   */
  private View tvSetClickView;

  private View llFansClickView;

  private View liAttentionClickView;

  private View llLikeClickView;

  private View llCollectClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the given class. A layout that lacks any of these
    // views therefore fails at bind time rather than later with a null field.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.clMessage = Utils.findRequiredViewAsType(source, R.id.cl_message, "field 'clMessage'", ConstraintLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.ViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'ViewPager'", NoScrollViewPager.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", ImageView.class);
    tvSetClickView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one. Each of the five listeners passes the clicked view so the fragment can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_attention, "field 'liAttention' and method 'onViewClicked'");
    target.liAttention = Utils.castView(view, R.id.li_attention, "field 'liAttention'", LinearLayout.class);
    liAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_Like, "field 'tvLike'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvLabel = null;
    target.clMessage = null;
    target.slidingTabLayout = null;
    target.ViewPager = null;
    target.tvSet = null;
    target.llFans = null;
    target.liAttention = null;
    target.llLike = null;
    target.llCollect = null;
    target.tvFan = null;
    target.tvAttention = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.SmartRefreshLayout = null;

    // Each anonymous listener holds the fragment, so left attached, the views would keep a
    // destroyed fragment reachable.
    tvSetClickView.setOnClickListener(null);
    tvSetClickView = null;
    llFansClickView.setOnClickListener(null);
    llFansClickView = null;
    liAttentionClickView.setOnClickListener(null);
    liAttentionClickView = null;
    llLikeClickView.setOnClickListener(null);
    llLikeClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
  }
}
