/*
 * Binds LanguageActivity's list view by id when created and clears it on unbind, leaving the rest
 * to the parent binding. unbind may run only once; a second call throws.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class LanguageActivity_ViewBinding extends ToolbarActivity_ViewBinding {
 private LanguageActivity target;

 @UiThread
 public LanguageActivity_ViewBinding(LanguageActivity target)
  {
      this(target,  target .getWindow() .getDecorView());
 }

 @UiThread
 public LanguageActivity_ViewBinding(LanguageActivity target, View source)
  {
      super(target, source );
    this.target = target;

    // Fails with an error naming listItems if the layout lacks item_list or if that view is not a
    // ListView.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", ListView.class);
   }

  @Override
 public void unbind()
  {
   LanguageActivity target = this.target;
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.listItems = null;

    super.unbind();
  }
}
