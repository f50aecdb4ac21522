/*
 * Binds PhotoActivity's list and floating button from a view tree, and sends debounced button taps
 * to target.onClick; unbind reverses each step. The constructor must run before unbind, and unbind
 * may run only once, because a second call finds target cleared and throws.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valsavio.hszm.R;

public final class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Held so unbind can still detach the click listener after the target's button field has been
   * nulled.
   */
  private View floatingButtonView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // The window's decor view is the search root, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fab_photo_floating, "field 'mFloatingView' and method 'onClick'");
    target.mFloatingView = Utils.castView(view, R.id.fab_photo_floating, "field 'mFloatingView'", FloatingActionButton.class);
    floatingButtonView = view;
    // A debouncing listener swallows rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later second unbind throw instead of nulling fields
    // again.
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingView = null;

    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
  }
}
