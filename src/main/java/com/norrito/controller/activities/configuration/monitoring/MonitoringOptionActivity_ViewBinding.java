/*
 * Binds MonitoringOptionActivity's option list to its layout through ButterKnife, finding the
 * ListView by ID under a root view and clearing it in unbind.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class MonitoringOptionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MonitoringOptionActivity target;

  @UiThread
  public MonitoringOptionActivity_ViewBinding(MonitoringOptionActivity target) {
    // The window's decor view serves as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringOptionActivity_ViewBinding(MonitoringOptionActivity target, View source) {
    super(target, source);

    this.target = target;

    // This lookup throws if option_list is absent or is not a ListView, so setup in the activity
    // can use listOptions directly.
    target.listOptions = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'listOptions'", ListView.class);
  }

  @Override
  public void unbind() {
    MonitoringOptionActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOptions = null;

    super.unbind();
  }
}
