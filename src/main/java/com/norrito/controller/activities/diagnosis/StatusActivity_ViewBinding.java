/*
 * Binds the status screen's views to fields of a StatusActivity through Butterknife lookups and
 * clears them again on unbind. The constructor first lets the toolbar binding superclass bind its
 * own views, then finds each view by id under the source view. unbind reverses this: it nulls the
 * activity's fields and then delegates to the superclass. A binding can be unbound only once.
 */
package com.norrito.controller.activities.diagnosis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class StatusActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private StatusActivity target;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target, View source) {
    // The superclass runs first, so the toolbar fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted string names
    // the field in that error. The container and divider views are bound as plain View, with no
    // type check.
    target.lyServerConnection = Utils.findRequiredView(source, R.id.server_connection_container, "field 'lyServerConnection'");
    target.divServerConnection = Utils.findRequiredView(source, R.id.server_connection_divider, "field 'divServerConnection'");
    target.lyPartitionOne = Utils.findRequiredView(source, R.id.partition_one_container, "field 'lyPartitionOne'");
    target.divPartitionOne = Utils.findRequiredView(source, R.id.partition_one_divider, "field 'divPartitionOne'");
    target.lyPartitionTwo = Utils.findRequiredView(source, R.id.partition_two_container, "field 'lyPartitionTwo'");
    target.divPartitiontwo = Utils.findRequiredView(source, R.id.partition_two_divider, "field 'divPartitiontwo'");
    // The AsType variant also casts the found view and fails, naming the field, if the view is of
    // another class.
    target.lblType = Utils.findRequiredViewAsType(source, R.id.type_lbl, "field 'lblType'", TextView.class);
    target.lblSerial = Utils.findRequiredViewAsType(source, R.id.serial_lbl, "field 'lblSerial'", TextView.class);
    target.lblAc = Utils.findRequiredViewAsType(source, R.id.ac_lbl, "field 'lblAc'", TextView.class);
    target.lblBatery = Utils.findRequiredViewAsType(source, R.id.batery_lbl, "field 'lblBatery'", TextView.class);
    target.progressGsm = Utils.findRequiredViewAsType(source, R.id.gsm_progress, "field 'progressGsm'", ProgressBar.class);
    target.lblProgressGsm = Utils.findRequiredViewAsType(source, R.id.gsm_progress_lbl, "field 'lblProgressGsm'", TextView.class);
    target.checkServerConnection = Utils.findRequiredViewAsType(source, R.id.server_connection_check, "field 'checkServerConnection'", TextView.class);
    target.checkPartitionOne = Utils.findRequiredViewAsType(source, R.id.partition_one_check, "field 'checkPartitionOne'", TextView.class);
    target.checkPartitionTwo = Utils.findRequiredViewAsType(source, R.id.partition_two_check, "field 'checkPartitionTwo'", TextView.class);
    target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", TextView.class);
    target.hardwareVersion = Utils.findRequiredViewAsType(source, R.id.hardware_version, "field 'hardwareVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to views from this layout.
    target.lyServerConnection = null;
    target.divServerConnection = null;
    target.lyPartitionOne = null;
    target.divPartitionOne = null;
    target.lyPartitionTwo = null;
    target.divPartitiontwo = null;
    target.lblType = null;
    target.lblSerial = null;
    target.lblAc = null;
    target.lblBatery = null;
    target.progressGsm = null;
    target.lblProgressGsm = null;
    target.checkServerConnection = null;
    target.checkPartitionOne = null;
    target.checkPartitionTwo = null;
    target.firmwareVersion = null;
    target.hardwareVersion = null;

    // The superclass unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
