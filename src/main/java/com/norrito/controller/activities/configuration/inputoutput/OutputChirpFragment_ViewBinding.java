/*
 * Looks up the sensitivity and delay text fields under a given root view and stores them on an
 * OutputChirpFragment, then clears those fields on unbind so the fragment no longer holds its
 * views.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrito.R;

public class OutputChirpFragment_ViewBinding implements Unbinder {
  private OutputChirpFragment target;

  @UiThread
  public OutputChirpFragment_ViewBinding(OutputChirpFragment target, View source) {
    this.target = target;

    target.inputSensitivity = Utils.findRequiredViewAsType(source, R.id.sensitivity_input, "field 'inputSensitivity'", EditText.class);
    target.inputDelay = Utils.findRequiredViewAsType(source, R.id.delay_input, "field 'inputDelay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutputChirpFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSensitivity = null;
    target.inputDelay = null;
  }
}
