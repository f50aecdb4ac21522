/*
 * Connects an AgreementDialog.Builder to its layout. The constructor looks up each view by id,
 * stores it in the builder's matching field, and gives the cancel and confirm texts click
 * listeners that call the builder's onViewClicked. unbind reverses this by clearing the fields and
 * detaching both listeners, and it can succeed only once.
 */
package com.valsavio.hszm.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavio.hszm.R;

public final class AgreementDialog$Builder_ViewBinding implements Unbinder {
  private AgreementDialog.Builder target;

  /**
   * Kept so that unbind can remove the cancel text's listener.
   */
  private View view2131362645;

  /**
   * Kept so that unbind can remove the confirm text's listener.
   */
  private View view2131362730;

  @UiThread
  public AgreementDialog$Builder_ViewBinding(final AgreementDialog.Builder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field, when the id is absent from
    // source, so a layout missing any of these views fails here.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131362645 = view;
    // The debouncing listener ignores further taps until the main thread has run its posted reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewText = Utils.findRequiredView(source, R.id.view_text, "field 'viewText'");
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131362730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog.Builder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvData = null;
    target.viewBottom = null;
    target.tvCancle = null;
    target.viewText = null;
    target.tvSure = null;

    view2131362645.setOnClickListener(null);
    view2131362645 = null;
    view2131362730.setOnClickListener(null);
    view2131362730 = null;
  }
}
