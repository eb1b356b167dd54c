/*
 * Binds AddSupportPhoneActivity's name and phone fields by id and routes the confirm button's
 * clicks to onConfirmClick through a debouncing listener. unbind reverses this: it nulls the
 * activity's fields, removes the click listener and releases the stored button before handing over
 * to the parent binding.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AddSupportPhoneActivity_ViewBinding extends ToolbarActivity_ViewBinding {
 private AddSupportPhoneActivity target;

 private View view2131296388;

 @UiThread
 public AddSupportPhoneActivity_ViewBinding(AddSupportPhoneActivity target)
  {
      this(target,  target .getWindow() .getDecorView());
 }

 @UiThread
 public AddSupportPhoneActivity_ViewBinding(final AddSupportPhoneActivity target, View source)
  {
      super(target, source );
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
    view2131296388 = view;
    // The debouncing listener filters rapid repeated taps before they reach onConfirmClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0)
      {
        target.onConfirmClick(p0);
      }
    });
   }

  @Override
 public void unbind()
  {
   AddSupportPhoneActivity target = this.target;
   // Guards against unbinding twice; target is nulled first, so this check holds on any later
   // call.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.name = null;
    target.phone = null;

    view2131296388.setOnClickListener(null);
    this.view2131296388 = null;

    super.unbind();
  }
}
