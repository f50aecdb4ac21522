/*
 * Binds PasswordResetActivity's eight annotated fields to views under a root. Clicks on tvGetNum
 * and on the submit button both go to the same onViewClicked, which receives the clicked view so
 * it can branch on its id. unbind nulls the fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.valsavio.hszm.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  private View viewTvGetNum;

  private View viewBtnGetCode;

  @UiThread
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    // This form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
    target.etPasswordResetPassword = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password, "field 'etPasswordResetPassword'", PasswordEditText.class);
    // tv01 and tv2 are declared as plain View, so they are looked up without a type cast.
    target.tv01 = Utils.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tv2 = Utils.findRequiredView(source, R.id.tv2, "field 'tv2'");
    // The local variable is reused for each clickable view, so its value is stored in a dedicated
    // field before it is reassigned, letting unbind remove each listener later.
    view = Utils.findRequiredView(source, R.id.tvGetNum, "field 'tvGetNum' and method 'onViewClicked'");
    target.tvGetNum = Utils.castView(view, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    viewTvGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, and onViewClicked switches on its id to choose
        // the countdown or the submit path.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleBar = null;
    target.etPasswordResetPassword = null;
    target.tv01 = null;
    target.tvName = null;
    target.etCode = null;
    target.tv2 = null;
    target.tvGetNum = null;
    target.btnGetCode = null;

    // Listeners are removed through the saved references, because the matching target fields were
    // nulled just above.
    viewTvGetNum.setOnClickListener(null);
    viewTvGetNum = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
  }
}
