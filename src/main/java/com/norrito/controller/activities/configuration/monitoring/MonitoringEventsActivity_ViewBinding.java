/*
 * Binds MonitoringEventsActivity's option ListView from its layout and nulls it again on unbind.
 * There are no click bindings, because the activity sets its own item listener. A second unbind
 * throws.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class MonitoringEventsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MonitoringEventsActivity target;

  @UiThread
  public MonitoringEventsActivity_ViewBinding(MonitoringEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringEventsActivity_ViewBinding(MonitoringEventsActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the id is missing or the view is not a ListView.
    target.listOptions = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'listOptions'", ListView.class);
  }

  @Override
  public void unbind() {
    MonitoringEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOptions = null;

    super.unbind();
  }
}
