/*
 * Connects the activity's view fields and the click handling of its two buttons, in the form
 * ButterKnife uses for @BindView and @OnClick. The constructor looks up each view under a root
 * view and assigns it to the activity's field. Both buttons forward taps to onViewClicked. unbind
 * clears the fields and listeners and may be called once.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.R;

public class FaceVerifyDemoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FaceVerifyDemoActivity target;

  /**
   * Kept so unbind can detach this button's click listener.
   */
  private View btnGetCodeView;

  private View btnReauthenticationView;

  @UiThread
  public FaceVerifyDemoActivity_ViewBinding(FaceVerifyDemoActivity target) {
    // Uses the window's decor view as the root, so it needs the activity's layout already set for
    // the lookups to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceVerifyDemoActivity_ViewBinding(final FaceVerifyDemoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.TitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'TitleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tv_ID_number, "field 'tvIDNumber'", TextView.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'etIDNumber'", EditText.class);
    target.ckAccept = Utils.findRequiredViewAsType(source, R.id.ck_accept, "field 'ckAccept'", CheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // Wrapped in ButterKnife's debouncing listener, in addition to the 1000 ms check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.ivLose = Utils.findRequiredViewAsType(source, R.id.iv_lose, "field 'ivLose'", ImageView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.ivSucceed = Utils.findRequiredViewAsType(source, R.id.iv_succeed, "field 'ivSucceed'", ImageView.class);
    target.tvSucceed = Utils.findRequiredViewAsType(source, R.id.tv_succeed, "field 'tvSucceed'", TextView.class);
    target.tvNameSucceed = Utils.findRequiredViewAsType(source, R.id.tv_name_succeed, "field 'tvNameSucceed'", TextView.class);
    target.tvCaidSucceed = Utils.findRequiredViewAsType(source, R.id.tv_caid_succeed, "field 'tvCaidSucceed'", TextView.class);
    target.ll03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll03'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reauthentication, "field 'btnReauthentication' and method 'onViewClicked'");
    target.btnReauthentication = Utils.castView(view, R.id.btn_reauthentication, "field 'btnReauthentication'", Button.class);
    btnReauthenticationView = view;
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
    FaceVerifyDemoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleBar = null;
    target.tvName = null;
    target.etName = null;
    target.tvIDNumber = null;
    target.etIDNumber = null;
    target.ckAccept = null;
    target.llAgreement = null;
    target.btnGetCode = null;
    target.ll01 = null;
    target.ivLose = null;
    target.tvLose = null;
    target.ll02 = null;
    target.ivSucceed = null;
    target.tvSucceed = null;
    target.tvNameSucceed = null;
    target.tvCaidSucceed = null;
    target.ll03 = null;
    target.btnReauthentication = null;

    // Clearing the listeners stops the buttons from keeping a reference to the activity through
    // these anonymous classes.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnReauthenticationView.setOnClickListener(null);
    btnReauthenticationView = null;
  }
}
