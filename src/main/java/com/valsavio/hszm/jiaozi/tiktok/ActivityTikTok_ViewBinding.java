/*
 * Binds the activity's rv_tiktok view into rvTiktok, looking it up in the activity's window decor
 * view, and on unbind clears the field and its target.
 */
package com.valsavio.hszm.jiaozi.tiktok;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavio.hszm.R;

public class ActivityTikTok_ViewBinding implements Unbinder {
  private ActivityTikTok target;

  @UiThread
  public ActivityTikTok_ViewBinding(ActivityTikTok target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTikTok_ViewBinding(ActivityTikTok target, View source) {
    this.target = target;

    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.rv_tiktok, "field 'rvTiktok'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTikTok target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
  }
}
