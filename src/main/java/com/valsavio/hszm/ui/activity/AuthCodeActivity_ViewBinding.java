/*
 * Binds AuthCodeActivity's seven fields to views in its layout and forwards clicks on the confirm
 * button and the countdown text to onViewClicked. Those two clickable views are saved in fields so
 * unbind can remove their listeners after the target's fields are nulled. unbind works once and
 * throws if called again.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.valsavio.hszm.R;

public class AuthCodeActivity_ViewBinding implements Unbinder {
  private AuthCodeActivity target;

  private View view7f090151;

  private View view7f090430;

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCodeActivity_ViewBinding(final AuthCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhconeTitle = Utils.findRequiredViewAsType(source, R.id.tv_phcone_title, "field 'tvPhconeTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetNum, "field 'tvGetNum' and method 'onViewClicked'");
    target.tvGetNum = Utils.castView(view, R.id.tvGetNum, "field 'tvGetNum'", TextView.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vcivCode gets no click listener here; its input reaches the activity through the
    // OnInputListener set in initView.
    target.vcivCode = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'vcivCode'", VerificationCodeInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCodeActivity target = this.target;
    // A repeat call fails here, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvPhconeTitle = null;
    target.tvPhone = null;
    target.btnGetCode = null;
    target.tvGetNum = null;
    target.vcivCode = null;

    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
  }
}
