/*
 * Connects PasswordActivity's annotated fields to the views under a root and routes clicks on the
 * submit button to onViewClicked. unbind reverses this and may run only once.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.valsavio.hszm.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View viewBtnGetCode;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // This form searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent or the view has the
    // wrong type.
    target.etPasswordResetPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password1, "field 'etPasswordResetPassword1'", PasswordEditText.class);
    target.etPasswordResetPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password2, "field 'etPasswordResetPassword2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    // The button is kept here so unbind can still detach its listener after the target's fields
    // are nulled.
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second call finds target already null and throws, so the cleanup runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPasswordResetPassword1 = null;
    target.etPasswordResetPassword2 = null;
    target.btnGetCode = null;
    target.TitleBar = null;

    // The listener is removed through the saved reference, because target.btnGetCode was set to
    // null just above.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
  }
}
