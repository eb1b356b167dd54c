/*
 * Binds the activity's item ListView on top of the views bound by ToolbarActivity_ViewBinding, and
 * clears it again on unbind.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class InputOutputConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InputOutputConfigurationActivity target;

  @UiThread
  public InputOutputConfigurationActivity_ViewBinding(InputOutputConfigurationActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputOutputConfigurationActivity_ViewBinding(InputOutputConfigurationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_list, "field 'listItems'");
    target.listItems = Utils.castView(view, R.id.item_list, "field 'listItems'", ListView.class);
  }

  @Override
  public void unbind() {
    InputOutputConfigurationActivity target = this.target;
    // A second unbind throws here instead of reaching the superclass twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    // The superclass is unbound last, after this class's own field is cleared.
    super.unbind();
  }
}
