/*
 * Connects LoginActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each view by id, stores it in the activity's field and routes the clickable
 * views to onViewClicked; unbind undoes all of that. The one-argument constructor uses the
 * window's decor view as the lookup root. Each clickable view is also held in a private field, so
 * unbind can still detach its listener after the activity fields are nulled.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View btnGetCodeView;

  private View ckAcceptView;

  private View tvUserAgreementView;

  private View tvPrivacyPolicyView;

  private View weixinView;

  private View ivWeiboView;

  private View ivQqView;

  private View tvPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so these ids must exist somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // absent or the view has another type. The layout and the field types must therefore agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // Looks the view up and casts it in two steps, because the same view object is needed
    // afterwards for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener filters rapid repeat taps. Every listener here calls the single
    // onViewClicked, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_accept, "field 'ckAccept' and method 'onViewClicked'");
    target.ckAccept = Utils.castView(view, R.id.ck_accept, "field 'ckAccept'", CheckBox.class);
    ckAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.ThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.Third_party_Login, "field 'ThirdPartyLogin'", TextView.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_Third_party_Login, "field 'llThirdPartyLogin'", ConstraintLayout.class);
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
    // tv_Password has no field in the activity, only a click binding. The view is still kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_Password, "method 'onViewClicked'");
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.titleBar = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.ckAccept = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llAgreement = null;
    target.ThirdPartyLogin = null;
    target.llThirdPartyLogin = null;
    target.ivWeibo = null;
    target.ivQq = null;
    target.weixin = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners that
    // capture target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ckAcceptView.setOnClickListener(null);
    ckAcceptView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
  }
}
