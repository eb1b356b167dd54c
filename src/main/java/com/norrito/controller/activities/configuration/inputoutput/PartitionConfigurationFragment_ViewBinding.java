/*
 * ButterKnife binding for PartitionConfigurationFragment. The constructor finds each annotated
 * view in the inflated layout and stores it in the fragment's fields. It also attaches click
 * handlers that forward the two buzzer buttons to onBuzzInputClick and onBuzzOutputClick. unbind
 * reverses this: it nulls the fields and detaches the handlers, and it may run only once.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class PartitionConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment. It is nulled there to mark the binding as cleared.
   */
  private PartitionConfigurationFragment target;

  /**
   * The two buzzer button views are held so unbind can remove their click listeners later. The
   * suffix is the same value as R.id.buzzer_input_btn.
   */
  private View view2131296333;

  private View view2131296335;

  @UiThread
  public PartitionConfigurationFragment_ViewBinding(final PartitionConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout. The AsType form also checks the view's class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.partition_name_input, "field 'inputName'", EditText.class);
    target.inputTimeForOutput = Utils.findRequiredViewAsType(source, R.id.time_for_output_input, "field 'inputTimeForOutput'", EditText.class);
    target.inputAlarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_time_input, "field 'inputAlarmTime'", EditText.class);
    // These fields are typed as plain View, so no class check is needed. Their selected state is
    // what the fragment reads and writes.
    target.checkBuzzerInput = Utils.findRequiredView(source, R.id.buzzer_input_check, "field 'checkBuzzerInput'");
    target.checkBuzzerOutput = Utils.findRequiredView(source, R.id.buzzer_output_check, "field 'checkBuzzerOutput'");
    target.btnAutoArm = Utils.findRequiredView(source, R.id.auto_arm_btn, "field 'btnAutoArm'");
    target.checkAutoArm = Utils.findRequiredView(source, R.id.auto_arm_check, "field 'checkAutoArm'");
    target.btnAutoDisarm = Utils.findRequiredView(source, R.id.auto_disarm_btn, "field 'btnAutoDisarm'");
    target.checkAutoDisarm = Utils.findRequiredView(source, R.id.auto_disarm_check, "field 'checkAutoDisarm'");
    target.lblAutoArm = Utils.findRequiredViewAsType(source, R.id.auto_arm_lbl, "field 'lblAutoArm'", TextView.class);
    target.lblAutoDisarm = Utils.findRequiredViewAsType(source, R.id.auto_disarm_lbl, "field 'lblAutoDisarm'", TextView.class);
    target.listLine = Utils.findRequiredViewAsType(source, R.id.line_list, "field 'listLine'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buzzer_input_btn, "method 'onBuzzInputClick'");
    view2131296333 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another before it calls
    // doClick, so fast double taps toggle the buzzer check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuzzInputClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buzzer_output_btn, "method 'onBuzzOutputClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuzzOutputClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartitionConfigurationFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the view tree can be
    // freed while the fragment lives on.
    target.scrollView = null;
    target.inputName = null;
    target.inputTimeForOutput = null;
    target.inputAlarmTime = null;
    target.checkBuzzerInput = null;
    target.checkBuzzerOutput = null;
    target.btnAutoArm = null;
    target.checkAutoArm = null;
    target.btnAutoDisarm = null;
    target.checkAutoDisarm = null;
    target.lblAutoArm = null;
    target.lblAutoDisarm = null;
    target.listLine = null;

    // Removing the listeners stops the buttons from calling back into the fragment after unbind.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
