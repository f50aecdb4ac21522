/*
 * Generated binding for MultiPositionEntranceActivity. It finds the title bar and the two room
 * buttons, assigns them to the activity's fields and sends clicks on both buttons to
 * onViewClicked. unbind clears all of it.
 */
package com.valsavio.hszm.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.valsavio.hszm.R;

public class MultiPositionEntranceActivity_ViewBinding implements Unbinder {
  private MultiPositionEntranceActivity target;

  private View tvCreateARoomView;

  private View tvToJoinTheRoomView;

  @UiThread
  public MultiPositionEntranceActivity_ViewBinding(MultiPositionEntranceActivity target) {
    // Uses the window's decor view as the search root for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPositionEntranceActivity_ViewBinding(final MultiPositionEntranceActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_Create_a_room, "field 'tvCreateARoom' and method 'onViewClicked'");
    target.tvCreateARoom = Utils.castView(view, R.id.tv_Create_a_room, "field 'tvCreateARoom'", TextView.class);
    tvCreateARoomView = view;
    // Both buttons share the debounced path into onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_To_join_the_room, "field 'tvToJoinTheRoom' and method 'onViewClicked'");
    target.tvToJoinTheRoom = Utils.castView(view, R.id.tv_To_join_the_room, "field 'tvToJoinTheRoom'", TextView.class);
    tvToJoinTheRoomView = view;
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
    MultiPositionEntranceActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCreateARoom = null;
    target.tvToJoinTheRoom = null;

    // Listeners are removed so the views stop holding the anonymous classes that capture the
    // activity.
    tvCreateARoomView.setOnClickListener(null);
    tvCreateARoomView = null;
    tvToJoinTheRoomView.setOnClickListener(null);
    tvToJoinTheRoomView = null;
  }
}
