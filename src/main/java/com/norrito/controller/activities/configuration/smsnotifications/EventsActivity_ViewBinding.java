/*
 * Binds EventsActivity's option list view on top of the toolbar bindings and clears it again in
 * unbind.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class EventsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EventsActivity target;

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no option_list view or that view is not a ListView.
    target.listOptions = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'listOptions'", ListView.class);
  }

  @Override
  public void unbind() {
    EventsActivity target = this.target;
    // Clearing target before the fields makes any repeat unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOptions = null;

    super.unbind();
  }
}
