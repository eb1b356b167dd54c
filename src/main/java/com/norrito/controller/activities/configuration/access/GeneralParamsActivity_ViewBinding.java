/*
 * Binds the views of the general-parameters screen to the fields of a GeneralParamsActivity, wires
 * two click handlers, and undoes both on unbind. The constructor looks up every view under a root
 * view and stores it on the target. It also keeps the two clickable views in its own fields, so
 * unbind can still detach their listeners after the target's fields are cleared. Only the
 * send-SMS-events and SMS-test-duration buttons get handlers; the other buttons are stored as
 * plain views. The toolbar parent's bindings are set up first by the super constructor and
 * released last by super.unbind.
 */
package com.norrito.controller.activities.configuration.access;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class GeneralParamsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private GeneralParamsActivity target;

  private View view2131296705;

  private View view2131296749;

  /**
   * Uses the activity window's decor view as the root, so a view anywhere in the window can be
   * found.
   */
  @UiThread
  public GeneralParamsActivity_ViewBinding(GeneralParamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralParamsActivity_ViewBinding(final GeneralParamsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout. A layout change that drops one of these ids therefore stops the screen from being
    // created, rather than leaving a null field.
    target.inputGprsTestPeriod = Utils.findRequiredViewAsType(source, R.id.gprs_test_period_input, "field 'inputGprsTestPeriod'", EditText.class);
    target.inputSmsModeSwitchCount = Utils.findRequiredViewAsType(source, R.id.sms_mode_switch_count_input, "field 'inputSmsModeSwitchCount'", EditText.class);
    target.smsModeSwitchBtn = Utils.findRequiredView(source, R.id.sms_mode_switch_btn, "field 'smsModeSwitchBtn'");
    target.inputSmsTestPeriod = Utils.findRequiredViewAsType(source, R.id.sms_test_period_input, "field 'inputSmsTestPeriod'", EditText.class);
    target.smsTesPeriodBtn = Utils.findRequiredView(source, R.id.sms_test_period_btn, "field 'smsTesPeriodBtn'");
    target.inputServerPhone = Utils.findRequiredViewAsType(source, R.id.server_phone_input, "field 'inputServerPhone'", EditText.class);
    target.checkSendSmsEvents = Utils.findRequiredView(source, R.id.send_sms_events_check, "field 'checkSendSmsEvents'");
    // The same view is stored on the target and kept here; unbind uses the kept copy to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.send_sms_events_btn, "field 'sendSMSEventsBtn' and method 'onSendSmsEventsClick'");
    target.sendSMSEventsBtn = view;
    view2131296705 = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching onSendSmsEventsClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsEventsClick(p0);
      }
    });
    target.smsTestDuration = Utils.findRequiredView(source, R.id.sms_test_duration_check, "field 'smsTestDuration'");
    view = Utils.findRequiredView(source, R.id.sms_test_duration_btn, "field 'smsTestDurationBtn' and method 'onSmsTestDurationClick'");
    target.smsTestDurationBtn = view;
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsTestDurationClick(p0);
      }
    });
    target.disconnectDelayBtn = Utils.findRequiredView(source, R.id.disconnect_delay_btn, "field 'disconnectDelayBtn'");
    target.gprsTestPeriodBtn = Utils.findRequiredView(source, R.id.gprs_test_period_btn, "field 'gprsTestPeriodBtn'");
  }

  @Override
  public void unbind() {
    GeneralParamsActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputGprsTestPeriod = null;
    target.inputSmsModeSwitchCount = null;
    target.smsModeSwitchBtn = null;
    target.inputSmsTestPeriod = null;
    target.smsTesPeriodBtn = null;
    target.inputServerPhone = null;
    target.checkSendSmsEvents = null;
    target.sendSMSEventsBtn = null;
    target.smsTestDuration = null;
    target.smsTestDurationBtn = null;
    target.disconnectDelayBtn = null;
    target.gprsTestPeriodBtn = null;

    // Removing the listeners drops the references that the views held to the activity through the
    // anonymous handlers.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;

    super.unbind();
  }
}
