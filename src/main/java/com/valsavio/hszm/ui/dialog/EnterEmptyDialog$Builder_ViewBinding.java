/*
 * Binds the text field, send icon and keyboard container of the input dialog into
 * EnterEmptyDialog.Builder's fields and routes taps on the send icon to its onClick. Only the send
 * icon gets a listener, so only that view is kept for unbind, which clears the fields, detaches
 * the listener and throws if called a second time.
 */
package com.valsavio.hszm.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavio.hszm.R;

public final class EnterEmptyDialog$Builder_ViewBinding implements Unbinder {
  private EnterEmptyDialog.Builder target;

  private View ivSendView;

  @UiThread
  public EnterEmptyDialog$Builder_ViewBinding(EnterEmptyDialog.Builder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so a missing view fails here rather than later in
    // onClick.
    target.etContet = Utils.findRequiredViewAsType(source, R.id.et_contet, "field 'etContet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view because the send icon is the only view wired to it.
        target.onClick();
      }
    });
    target.clJianpan = Utils.findRequiredViewAsType(source, R.id.cl_jianpan, "field 'clJianpan'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EnterEmptyDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContet = null;
    target.ivSend = null;
    target.clJianpan = null;

    // Detaching the listener drops the link from the view back to the target.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
