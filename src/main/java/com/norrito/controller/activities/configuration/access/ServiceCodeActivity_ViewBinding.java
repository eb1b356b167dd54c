/*
 * Binds ServiceCodeActivity's three EditText fields (inputServiceCode, inputInstallatorServiceCode
 * and inputSimCard) to views found under a root view, after the parent binding has run. unbind
 * works in the opposite order: it clears the activity's fields first and then lets the parent
 * clear its own.
 */
package com.norrito.controller.activities.configuration.access;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class ServiceCodeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ServiceCodeActivity target;

  @UiThread
  public ServiceCodeActivity_ViewBinding(ServiceCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCodeActivity_ViewBinding(ServiceCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, naming the field in the message.
    target.inputServiceCode = Utils.findRequiredViewAsType(source, R.id.service_code_input, "field 'inputServiceCode'", EditText.class);
    target.inputInstallatorServiceCode = Utils.findRequiredViewAsType(source, R.id.installator_service_code_input, "field 'inputInstallatorServiceCode'", EditText.class);
    target.inputSimCard = Utils.findRequiredViewAsType(source, R.id.sim_card_pin_input, "field 'inputSimCard'", EditText.class);
  }

  @Override
  public void unbind() {
    ServiceCodeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputServiceCode = null;
    target.inputInstallatorServiceCode = null;
    target.inputSimCard = null;

    super.unbind();
  }
}
