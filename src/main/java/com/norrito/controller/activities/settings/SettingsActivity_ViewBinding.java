/*
 * Binds SettingsActivity's listItems field to the item_list view and releases it on unbind. The
 * click listener is attached in setup rather than here, so unbind only nulls the field before
 * handing over to the parent binding.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
 private SettingsActivity target;

 @UiThread
 public SettingsActivity_ViewBinding(SettingsActivity target)
  {
      this(target,  target .getWindow() .getDecorView());
 }

 @UiThread
 public SettingsActivity_ViewBinding(SettingsActivity target, View source)
  {
      super(target, source );
    this.target = target;

    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", ListView.class);
   }

  @Override
 public void unbind()
  {
   SettingsActivity target = this.target;
   // A second unbind throws, because target was nulled the first time.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.listItems = null;

    super.unbind();
  }
}
