/*
 * Connects PhonesActivity's listItems field to the ListView with id phones_list, after the parent
 * binding has handled the toolbar views. The one-argument constructor searches the window's decor
 * view. unbind clears the field and then unbinds the parent. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class PhonesActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PhonesActivity target;

  @UiThread
  public PhonesActivity_ViewBinding(PhonesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonesActivity_ViewBinding(PhonesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails when phones_list is absent or is not a ListView; the quoted text names the field in
    // that error.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.phones_list, "field 'listItems'", ListView.class);
  }

  @Override
  public void unbind() {
    PhonesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    super.unbind();
  }
}
