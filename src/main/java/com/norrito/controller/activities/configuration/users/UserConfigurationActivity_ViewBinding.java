/*
 * Binds the list view of UserConfigurationActivity and releases it again. Construction runs the
 * parent binding first, then looks up item_list in the source view. unbind clears the field and
 * then hands over to the parent; it may run only once.
 */
package com.norrito.controller.activities.configuration.users;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class UserConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UserConfigurationActivity target;

  @UiThread
  public UserConfigurationActivity_ViewBinding(UserConfigurationActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserConfigurationActivity_ViewBinding(UserConfigurationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if item_list is missing or is not a ListView.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", ListView.class);
  }

  @Override
  public void unbind() {
    UserConfigurationActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    super.unbind();
  }
}
