/*
 * Binds the password-login screen's views into a PasswordToLoginActivity and sends clicks on five
 * of them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id under the source root, casts it to the field's type and assigns it to the activity.
 * ButterKnife's required lookups throw, naming the quoted field, when an id is missing or the view
 * has the wrong type. The five clickable views are also kept in this object's own fields, so
 * unbind can still detach their listeners after it has nulled the activity's fields.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.valsavio.hszm.R;

public class PasswordToLoginActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind; setting it to null is what marks the binding as cleared.
   */
  private PasswordToLoginActivity target;

  /**
   * These five references are separate from the activity's fields. They keep the clickable views
   * reachable for listener removal after unbind has nulled the activity's copies.
   */
  private View btnGetCodeView;
  private View tvPasswordView;
  private View ivWeiboView;
  private View ivQqView;
  private View weixinView;

  @UiThread
  public PasswordToLoginActivity_ViewBinding(PasswordToLoginActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordToLoginActivity_ViewBinding(final PasswordToLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved for unbind,
    // then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", RegexEditText.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.etPasswordResetPassword = Utils.findRequiredViewAsType(source, R.id.et_password_reset_password, "field 'etPasswordResetPassword'", PasswordEditText.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // ButterKnife's debouncing listener passes a click on only if no other debounced click was
    // handled in the same main-thread frame, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, so the activity must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ckAccept = Utils.findRequiredViewAsType(source, R.id.ck_accept, "field 'ckAccept'", CheckBox.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = Utils.castView(view, R.id.tv_Password, "field 'tvPassword'", TextView.class);
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label and the third-party container bound at the end get no click handler; only the
    // three icons inside are clickable.
    target.ThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.Third_party_Login, "field 'ThirdPartyLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_Third_party_Login, "field 'llThirdPartyLogin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordToLoginActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.v = null;
    target.etPasswordResetPassword = null;
    target.v1 = null;
    target.btnGetCode = null;
    target.ckAccept = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llAgreement = null;
    target.tvPassword = null;
    target.ThirdPartyLogin = null;
    target.ivWeibo = null;
    target.ivQq = null;
    target.weixin = null;
    target.llThirdPartyLogin = null;

    // Listeners are removed through the saved references, because the activity fields set to null
    // above can no longer reach the views.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
