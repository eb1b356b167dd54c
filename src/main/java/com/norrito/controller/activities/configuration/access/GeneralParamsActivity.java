/*
 * Edits the access section's general parameters: GPRS test period, SMS switch attempts, SMS test
 * period, server phone and the send-events-via-SMS flag. onCreate injects dependencies, attaches
 * range checks to three numeric fields and fills the form from the configuration. onPause writes
 * the form back into the same Parameters object. The device mode decides which rows are shown. The
 * SMS test duration toggle shows or hides the SMS test period row and adjusts its value.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.Parameters;

public class GeneralParamsActivity extends ToolbarWithBackActivity {

  /**
   * Min-max ranges, in pairs, each handed to the filter on one numeric field.
   */
  private static final int GPRS_TEST_TIME_MIN_VALUE = 20;
  private static final int GPRS_TEST_TIME_MAX_VALUE = 259200;
  private static final int FAILED_CONNECTION_ATTEMPTS_MIN_VALUE = 1;
  private static final int FAILED_CONNECTION_ATTEMPTS_MAX_VALUE = 2000;
  private static final int SMS_TEST_TIME_MIN_VALUE = 1;
  private static final int SMS_TEST_TIME_MAX_VALUE = 65535;

  @Inject protected ConfigurationManager configurationManager;
  @Inject protected DefaultDataUtil defaultDataUtil;

  @BindView(R.id.gprs_test_period_input) protected EditText inputGprsTestPeriod;
  @BindView(R.id.gprs_test_period_btn) protected View gprsTestPeriodBtn;
  @BindView(R.id.sms_mode_switch_count_input) protected EditText inputSmsModeSwitchCount;
  @BindView(R.id.sms_mode_switch_btn) protected View smsModeSwitchBtn;
  @BindView(R.id.sms_test_duration_check) protected View smsTestDuration;
  @BindView(R.id.sms_test_duration_btn) protected View smsTestDurationBtn;
  @BindView(R.id.sms_test_period_btn) protected View smsTesPeriodBtn;
  @BindView(R.id.sms_test_period_input) protected EditText inputSmsTestPeriod;
  @BindView(R.id.disconnect_delay_btn) protected View disconnectDelayBtn;
  @BindView(R.id.send_sms_events_btn) protected View sendSMSEventsBtn;
  @BindView(R.id.send_sms_events_check) protected View checkSendSmsEvents;
  @BindView(R.id.server_phone_input) protected EditText inputServerPhone;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_general_params;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.general_params);
    // Injection must come before setup, which reads configurationManager.
    getSingleComponent().inject(this);

    setInputMinMax(inputGprsTestPeriod, GPRS_TEST_TIME_MIN_VALUE, GPRS_TEST_TIME_MAX_VALUE);
    setInputMinMax(inputSmsModeSwitchCount, FAILED_CONNECTION_ATTEMPTS_MIN_VALUE, FAILED_CONNECTION_ATTEMPTS_MAX_VALUE);
    setInputMinMax(inputSmsTestPeriod, SMS_TEST_TIME_MIN_VALUE, SMS_TEST_TIME_MAX_VALUE);
    setup();
  }

  /**
   * One filter object handles both focus loss and the Enter key, so leaving the field and pressing
   * Enter both run its valid check.
   */
  private void setInputMinMax(final EditText input, final int minValue, final int maxValue) {
    final InputFilterMinMaxFocusChangeListener filter = new InputFilterMinMaxFocusChangeListener(input, minValue, maxValue);
    input.setOnFocusChangeListener(filter);
    input.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Only the key-down of Enter is consumed; its key-up and all other keys return false and
        // reach the field as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
          filter.valid(input);
          return true;
        }
        return false;
      }
    });
  }

  private void setup() {
    Parameters parameters = configurationManager.getConfiguration().getAccess().getParameters();
    inputGprsTestPeriod.setText("" + parameters.getGprsTestTime());
    // The stored SMS test time times 10 gives milliseconds, shown as whole minutes. For example,
    // 6000 becomes 60000 ms and shows as 1, while 5999 becomes 59990 ms and is truncated to 0.
    inputSmsTestPeriod.setText("" + TimeUnit.MILLISECONDS.toMinutes(parameters.getSmsTestTime() * 10L));
    inputSmsModeSwitchCount.setText("" + parameters.getSmsAttempts());
    inputServerPhone.setText(parameters.getServerPhone());
    checkSendSmsEvents.setSelected(parameters.isSendEventsViaSmsImmediately());
    // A stored time of zero or less clears the toggle and hides the period row.
    smsTestDuration.setSelected(parameters.getSmsTestTime() > 0);
    smsTesPeriodBtn.setVisibility(parameters.getSmsTestTime() <= 0 ? View.GONE : View.VISIBLE);

    // Runs last because it reads the period row visibility set just above and can only hide that
    // row further.
    setVisibleFromDeviceMode(parameters);
  }

  @OnClick(R.id.send_sms_events_btn)
  protected void onSendSmsEventsClick(final View view) {
    checkSendSmsEvents.setSelected(!checkSendSmsEvents.isSelected());
  }

  /**
   * Switching the test on while the period reads "0" fills in 10. Switching it off writes "0",
   * which onPause stores and the next setup reads as off.
   */
  @OnClick(R.id.sms_test_duration_btn)
  protected void onSmsTestDurationClick(final View view) {
    smsTestDuration.setSelected(!smsTestDuration.isSelected());
    smsTesPeriodBtn.setVisibility(smsTestDuration.isSelected() ? View.VISIBLE : View.GONE);
    if (smsTestDuration.isSelected() && inputSmsTestPeriod.getText().toString().equals("0")) {
      inputSmsTestPeriod.setText("10");
    } else if (!smsTestDuration.isSelected()) {
      inputSmsTestPeriod.setText("0");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    Parameters parameters = configurationManager.getConfiguration().getAccess().getParameters();
    parameters.setGprsTestTime(input2Number(inputGprsTestPeriod));
    parameters.setSmsAttempts(input2Number(inputSmsModeSwitchCount));
    // Reverses the display conversion: 1 minute becomes 60000 ms and is stored as 6000.
    parameters.setSmsTestTime(TimeUnit.MINUTES.toMillis(input2Number(inputSmsTestPeriod)) / 10L);
    parameters.setServerPhone(inputServerPhone.getText().toString());
    parameters.setSendEventsViaSmsImmediately(checkSendSmsEvents.isSelected());
  }

  /**
   * Parsing is left to string2Number, which decides what an empty or non-numeric field yields.
   */
  private int input2Number(final EditText text) {
    return defaultDataUtil.string2Number(text.getText().toString());
  }

  private void setVisibleFromDeviceMode(final Parameters parameters) {
    gprsTestPeriodBtn.setVisibility(parameters.getDeviceMode().isGprs() ? View.VISIBLE : View.GONE);
    // The SMS mode switch row needs both GPRS and SMS, and so does the send-events row below,
    // whose condition is written in negated form.
    smsModeSwitchBtn.setVisibility(parameters.getDeviceMode().isGprs() && parameters.getDeviceMode().isSms() ? View.VISIBLE : View.GONE);
    smsTestDurationBtn.setVisibility(parameters.getDeviceMode().isSms() ? View.VISIBLE : View.GONE);
    smsTesPeriodBtn.setVisibility(smsTesPeriodBtn.getVisibility() == View.VISIBLE && parameters.getDeviceMode().isSms() ? View.VISIBLE : View.GONE);
    disconnectDelayBtn.setVisibility(parameters.getDeviceMode().isSms() ? View.VISIBLE : View.GONE);
    sendSMSEventsBtn.setVisibility(!parameters.getDeviceMode().isGprs() || !parameters.getDeviceMode().isSms() ? View.GONE : View.VISIBLE);
  }
}
