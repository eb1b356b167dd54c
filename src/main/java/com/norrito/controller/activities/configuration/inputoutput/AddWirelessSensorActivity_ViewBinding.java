/*
 * Connects AddWirelessSensorActivity to its layout. After the parent binding runs, it looks up the
 * input spinner and the type and serial labels. It then attaches debounced click listeners to the
 * input number, confirm and upload buttons, which forward to onInputNrClick, onConfirmClick and
 * onUploadClick. The three clicked views are kept in fields so unbind can detach their listeners,
 * clear the activity's view fields and then call the parent's unbind.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AddWirelessSensorActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private AddWirelessSensorActivity target;

  private View view2131296516;

  private View view2131296388;

  private View view2131296831;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public AddWirelessSensorActivity_ViewBinding(AddWirelessSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWirelessSensorActivity_ViewBinding(final AddWirelessSensorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
    // findRequiredView throws if the id is missing; the message names the field or method.
    target.dropInputNr = Utils.findRequiredViewAsType(source, R.id.input_nr_drop, "field 'dropInputNr'", Spinner.class);
    target.lblType = Utils.findRequiredViewAsType(source, R.id.type_lbl, "field 'lblType'", TextView.class);
    target.lblSerial = Utils.findRequiredViewAsType(source, R.id.serial_lbl, "field 'lblSerial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_nr_btn, "method 'onInputNrClick'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputNrClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onUploadClick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWirelessSensorActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropInputNr = null;
    target.lblType = null;
    target.lblSerial = null;

    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;

    super.unbind();
  }
}
