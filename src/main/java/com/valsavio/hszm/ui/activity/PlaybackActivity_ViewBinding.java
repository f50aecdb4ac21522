/*
 * Binds the playback screen's views to PlaybackActivity's fields and routes their clicks back to
 * it. The constructor looks up each view by resource id under a root view and stores it in the
 * matching field on the activity. Seven of those views also get a click listener that calls
 * target.onViewClicked(v), and they are kept in this object's own fields. unbind() uses those
 * fields to detach the listeners once the activity's fields are cleared, and it may be called only
 * once.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.R;
import com.valsavio.hszm.jiaozi.JzvdStdTikTok;

public class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity target;

  /**
   * Each of these fields holds a view that had a click listener attached, so unbind() can set that
   * listener back to null. The views bound without a listener (player, name, title, title bar) are
   * not kept here.
   */
  private View view7f0a01bd;

  private View view7f0a0358;

  private View view7f0a033b;

  private View view7f0a0357;

  private View view7f0a036d;

  private View view7f0a03a1;

  private View view7f0a0372;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    // Uses the window's decor view as the search root, so any view anywhere in the activity's
    // window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // type. The quoted text names the field in that error, so a layout mismatch fails here and not
    // at a later null use.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStdTikTok.class);
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    view7f0a01bd = view;
    // A debouncing listener drops a second click that arrives before the first one finishes being
    // handled, which stops double taps from firing onViewClicked twice. Every listener in this
    // constructor forwards to that one method, so the activity must tell the views apart by v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view7f0a0358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_Like, "field 'tvLike'", TextView.class);
    view7f0a033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f0a0357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onViewClicked'");
    target.tvDiscuss = Utils.castView(view, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    view7f0a036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0a03a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_status, "field 'tvFollowStatus' and method 'onViewClicked'");
    target.tvFollowStatus = Utils.castView(view, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    view7f0a0372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so it is not stored in this object and unbind() only nulls the
    // activity's field.
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity target = this.target;
    // The null target marks a binding that was already released. A second unbind() throws instead
    // of calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvComment = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.tvDiscuss = null;
    target.tvShare = null;
    target.tvFollowStatus = null;
    target.TitleBar = null;

    // Detaching each listener drops the anonymous classes that capture target, so a view that
    // outlives the activity does not keep the activity in memory.
    view7f0a01bd.setOnClickListener(null);
    view7f0a01bd = null;
    view7f0a0358.setOnClickListener(null);
    view7f0a0358 = null;
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
    view7f0a0357.setOnClickListener(null);
    view7f0a0357 = null;
    view7f0a036d.setOnClickListener(null);
    view7f0a036d = null;
    view7f0a03a1.setOnClickListener(null);
    view7f0a03a1 = null;
    view7f0a0372.setOnClickListener(null);
    view7f0a0372 = null;
  }
}
