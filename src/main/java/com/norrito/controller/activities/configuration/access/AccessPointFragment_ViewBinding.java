/*
 * Connects an AccessPointFragment's five input fields to the EditTexts in its inflated view and
 * clears them on unbind. It has no parent binding and no click listeners, so unbind only nulls the
 * fields. It throws if unbind is called twice.
 */
package com.norrito.controller.activities.configuration.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrito.R;

public class AccessPointFragment_ViewBinding implements Unbinder {
  private AccessPointFragment target;

  @UiThread
  public AccessPointFragment_ViewBinding(AccessPointFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or is not an EditText.
    target.inputApn = Utils.findRequiredViewAsType(source, R.id.apn_input, "field 'inputApn'", EditText.class);
    target.inputUserId = Utils.findRequiredViewAsType(source, R.id.user_id_input, "field 'inputUserId'", EditText.class);
    target.inputUserPass = Utils.findRequiredViewAsType(source, R.id.user_pass_input, "field 'inputUserPass'", EditText.class);
    target.inputDns1 = Utils.findRequiredViewAsType(source, R.id.dns1_input, "field 'inputDns1'", EditText.class);
    target.inputDns2 = Utils.findRequiredViewAsType(source, R.id.dns2_input, "field 'inputDns2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessPointFragment target = this.target;
    // target serves as the bound flag: it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputApn = null;
    target.inputUserId = null;
    target.inputUserPass = null;
    target.inputDns1 = null;
    target.inputDns2 = null;
  }
}
