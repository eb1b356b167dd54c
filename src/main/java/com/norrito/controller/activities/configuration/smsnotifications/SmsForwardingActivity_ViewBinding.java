/*
 * Binds SmsForwardingActivity's SwipeMenuListView field to item_list and routes clicks on add_btn
 * to onAddClick, after the parent binding has run. The add button is kept in a field so that
 * unbind can remove its listener. unbind clears the list field, detaches and drops the button, and
 * then unbinds the parent. Calling unbind a second time throws IllegalStateException.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SmsForwardingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SmsForwardingActivity target;

  private View addBtn;

  @UiThread
  public SmsForwardingActivity_ViewBinding(SmsForwardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsForwardingActivity_ViewBinding(final SmsForwardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", SwipeMenuListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClick'");
    addBtn = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a rapid
    // double tap does not reach onAddClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsForwardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    // The listener is removed before the reference is dropped, so later clicks no longer reach the
    // released activity.
    addBtn.setOnClickListener(null);
    addBtn = null;

    super.unbind();
  }
}
