/*
 * Binds the fragment's message dropdown and phone list from its inflated root and clears them in
 * unbind. Unlike the activity bindings it has no parent binding, so unbind resets only these two
 * fields.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrito.R;

public class EventsOptionFragment_ViewBinding implements Unbinder {
  private EventsOptionFragment target;

  @UiThread
  public EventsOptionFragment_ViewBinding(EventsOptionFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong widget type fails here.
    target.dropMessage = Utils.findRequiredViewAsType(source, R.id.message_drop, "field 'dropMessage'", Spinner.class);
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsOptionFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropMessage = null;
    target.listItems = null;
  }
}
