/*
 * Connects LoginCodesActivity to its layout. The three code inputs are looked up by id and
 * assigned to the activity, and the confirm button forwards debounced clicks to onConfirmClick.
 * The button view is kept only so unbind can remove its listener; unbind clears the inputs, drops
 * the listener and the stored view, then runs the parent cleanup.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class LoginCodesActivity_ViewBinding extends ToolbarActivity_ViewBinding {
 private LoginCodesActivity target;

 private View view2131296388;

 @UiThread
 public LoginCodesActivity_ViewBinding(LoginCodesActivity target)
  {
      // Searches from the window's decor view, so setContentView must have run before this
      // constructor.
      this(target,  target .getWindow() .getDecorView());
 }

 @UiThread
 public LoginCodesActivity_ViewBinding(final LoginCodesActivity target, View source)
  {
      super(target, source );
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or of the wrong type, so a layout change fails at
    // bind time rather than on a later click.
    target.inputOldAccessCode = Utils.findRequiredViewAsType(source, R.id.old_access_code_input, "field 'inputOldAccessCode'", EditText.class);
    target.inputNewAccessCode = Utils.findRequiredViewAsType(source, R.id.new_access_code_input, "field 'inputNewAccessCode'", EditText.class);
    target.inputRepeatAccessCode = Utils.findRequiredViewAsType(source, R.id.repeat_access_code_input, "field 'inputRepeatAccessCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
    view2131296388 = view;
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
   LoginCodesActivity target = this.target;
   // Unbinding twice throws, because target is already null after the first call.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.inputOldAccessCode = null;
    target.inputNewAccessCode = null;
    target.inputRepeatAccessCode = null;

    view2131296388.setOnClickListener(null);
    this.view2131296388 = null;

    super.unbind();
  }
}
