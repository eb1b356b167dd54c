/*
 * Binds NewInstalationActivity's list view through Butterknife, on top of the toolbar bindings,
 * and clears it on unbind, which can run only once.
 */
package com.norrito.controller.activities.instalation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class NewInstalationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private NewInstalationActivity target;

  @UiThread
  public NewInstalationActivity_ViewBinding(NewInstalationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInstalationActivity_ViewBinding(NewInstalationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming listItems, if item_list is missing or is not a ListView.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", ListView.class);
  }

  @Override
  public void unbind() {
    NewInstalationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    super.unbind();
  }
}
