/*
 * Wires a ChatDialog.Builder to its layout. The edit field, the send and emoji views, and the
 * comment container are looked up by id into the builder's fields, and the send and emoji views
 * get listeners that forward to onViewClicked. unbind clears those fields, detaches both listeners
 * and throws if called a second time.
 */
package com.valsavio.hszm.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavio.hszm.R;

public final class ChatDialog$Builder_ViewBinding implements Unbinder {
  private ChatDialog.Builder target;

  private View view2131362242;

  private View view2131362229;

  @UiThread
  public ChatDialog$Builder_ViewBinding(final ChatDialog.Builder target, View source) {
    this.target = target;

    View view;
    // A missing view makes this throw, with the field name from the message string in the error.
    target.etContet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'etContet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with that field name otherwise.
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
    // This uses the same debouncing as the send view, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChatDialog.Builder target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContet = null;
    target.ivJia = null;
    target.ivBiaoqing = null;
    target.clComment = null;

    // Detaching the listeners stops a late tap from calling into the released builder.
    view2131362242.setOnClickListener(null);
    view2131362242 = null;
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
  }
}
