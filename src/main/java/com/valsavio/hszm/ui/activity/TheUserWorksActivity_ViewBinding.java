/*
 * Connects TheUserWorksActivity's annotated fields to views found under a root view. It also
 * routes taps on the private-message button and the follow-status text to onViewClicked. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. unbind
 * reverses this by nulling those fields and detaching both listeners. Each instance works once:
 * after unbind the target reference is null, and a second unbind throws.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TheUserWorksActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value here means the bindings have already been released.
   */
  private TheUserWorksActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View btnPrivateView;

  private View tvFollowStatusView;

  @UiThread
  public TheUserWorksActivity_ViewBinding(TheUserWorksActivity target) {
    // Uses the activity window's decor view as the search root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheUserWorksActivity_ViewBinding(final TheUserWorksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.liAttention = Utils.findRequiredViewAsType(source, R.id.li_attention, "field 'liAttention'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.clMessage = Utils.findRequiredViewAsType(source, R.id.cl_message, "field 'clMessage'", ConstraintLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMain'", RecyclerView.class);
    // Clickable views are first found as a plain View, so one reference can both fill the typed
    // field and carry the listener.
    view = Utils.findRequiredView(source, R.id.btn_private, "field 'btnPrivate' and method 'onViewClicked'");
    target.btnPrivate = Utils.castView(view, R.id.btn_private, "field 'btnPrivate'", Button.class);
    btnPrivateView = view;
    // The debouncing listener ignores taps that arrive right after one it has just forwarded, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_Like, "field 'tvLike'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_status, "field 'tvFollowStatus' and method 'onViewClicked'");
    target.tvFollowStatus = Utils.castView(view, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    tvFollowStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TheUserWorksActivity target = this.target;
    // Guards against a second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleBar = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvLabel = null;
    target.llFans = null;
    target.liAttention = null;
    target.llLike = null;
    target.llCollect = null;
    target.clMessage = null;
    target.tv = null;
    target.rvMain = null;
    target.btnPrivate = null;
    target.tvFan = null;
    target.tvAttention = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.tvFollowStatus = null;

    // The anonymous listeners capture the activity. Detaching them and dropping the stored views
    // means these views no longer lead back to it.
    btnPrivateView.setOnClickListener(null);
    btnPrivateView = null;
    tvFollowStatusView.setOnClickListener(null);
    tvFollowStatusView = null;
  }
}
