/*
 * Binds the comment dialog's layout views into the fields of CommentDialog.Builder and wires two
 * click handlers, then undoes both in unbind. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. The close icon and the comment bar both forward
 * taps to the builder's onViewClicked, which tells them apart by view id. The two clickable views
 * are also kept here so unbind can detach their listeners after clearing the target's fields.
 */
package com.valsavio.hszm.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavio.hszm.R;

public final class CommentDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CommentDialog.Builder target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivCloseView;

  private View clCommentView;

  @UiThread
  public CommentDialog$Builder_ViewBinding(CommentDialog.Builder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // A debouncing listener suppresses rapid repeated taps, so one quick double tap on close does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Bound with the same handler as the close icon; onViewClicked switches on the id to choose
    // the action.
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'clComment' and method 'onViewClicked'");
    target.clComment = Utils.castView(view, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    clCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentDialog.Builder target = this.target;
    // Guards against a second unbind, which would otherwise act on a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvCommentNum = null;
    target.tvComment = null;
    target.clComment = null;
    target.recyclerView = null;

    // Listeners are cleared before the view references are dropped so the views no longer hold the
    // target through the anonymous classes.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clCommentView.setOnClickListener(null);
    clCommentView = null;
  }
}
