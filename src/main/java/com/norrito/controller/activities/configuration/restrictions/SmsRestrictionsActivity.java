/*
 * Edits the SMS limit settings: a master switch, four per-message-type switches drawn as views
 * whose selected state means checked, a maximum SMS amount and a counter reset period in minutes.
 * setup copies the stored model into the views. handleRestrictionEnable enables or disables the
 * dependent rows according to the master switch. onPause copies the views back into the same model
 * and converts minutes to the model's 10 ms units. With the master switch off the per-type
 * switches are cleared, and any disabled input is saved as 0.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.restriction.SMSLimitsModel;

public class SmsRestrictionsActivity extends ToolbarWithBackActivity {

    /**
     * The minimums and maximums go to the focus listeners attached in onCreate. The defaults are
     * what SetDefaultValues writes into the inputs.
     */
    private static final int SMS_COUNTER_MIN_VALUE = 0;
    private static final int SMS_COUNTER_MAX_VALUE = 5100;
    private static final int SMS_COUNTER_DEFAULT_VALUE = 60; // in minutes
    private static final int MAX_AMOUNT_MIN_VALUE = 0;
    private static final int MAX_AMOUNT_MAX_VALUE = 255;
    private static final int MAX_AMOUNT_DEFAULT_VALUE = 10;

    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected DefaultDataUtil defaultDataUtil;
    @Inject
    protected ViewUtil viewUtil;

    @BindView(R.id.enable_restriction_check)
    protected View checkEnableRestriction;

    @BindView(R.id.sms_server_test_btn)
    protected ViewGroup btnSmsServerTest;
    @BindView(R.id.sms_server_test_check)
    protected View checkSmsServerTest;
    @BindView(R.id.sms_events_server_btn)
    protected ViewGroup btnSmsEventsServer;
    @BindView(R.id.sms_events_server_check)
    protected View checkSmsEventsServer;
    @BindView(R.id.sms_events_user_btn)
    protected ViewGroup btnSmsEventsUser;
    @BindView(R.id.sms_events_user_check)
    protected View checkSmsEventsUser;
    @BindView(R.id.command_responses_btn)
    protected ViewGroup btnCommandResponses;
    @BindView(R.id.command_responses_check)
    protected View checkCommandResponses;

    @BindView(R.id.sms_counter_container)
    protected ViewGroup lySmsCounter;
    @BindView(R.id.sms_counter_input)
    protected EditText inputSmsCounter;

    @BindView(R.id.max_amount_container)
    protected ViewGroup lyMaxAmount;
    @BindView(R.id.max_amount_input)
    protected EditText inputMaxAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sms_restrictions_short);
        getSingleComponent().inject(this);
        if (null == configurationManager || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        // Each input gets a focus listener built with its own range: 0 to 255 for the amount and 0
        // to 5100 minutes for the counter.
        inputMaxAmount.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputMaxAmount, MAX_AMOUNT_MIN_VALUE, MAX_AMOUNT_MAX_VALUE));
        inputSmsCounter.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputSmsCounter, SMS_COUNTER_MIN_VALUE, SMS_COUNTER_MAX_VALUE));
        viewUtil.preventKeyboardDisplayOnCreate(this);
        setup();
    }

    private void setup() {
        SMSLimitsModel smsLimits = configurationManager.getConfiguration().getRestrictions().getSmsLimits();
        // The master switch must be set before handleRestrictionEnable, which reads it to decide
        // the enabled state of every row.
        checkEnableRestriction.setSelected(smsLimits.getTurnOnSMSLimits());
        handleRestrictionEnable();
        // When the switch is off, the stored per-type flags and numbers are not shown. The inputs
        // get the defaults 10 and 60, and the switches stay cleared by handleRestrictionEnable.
        if (!checkEnableRestriction.isSelected()) {
            SetDefaultValues();
            return;
        }
        checkSmsServerTest.setSelected(smsLimits.getCyclicSMSTestsSendToserver());
        checkSmsEventsServer.setSelected(smsLimits.getSMSEventsSentToServer());
        checkSmsEventsUser.setSelected(smsLimits.getSMSEventsSentToUser());
        checkCommandResponses.setSelected(smsLimits.getCommandAnswers());
        inputMaxAmount.setText(smsLimits.getMaxSMSQuantity() + "");
        // stored counter is in units of 10 ms, shown in minutes
        inputSmsCounter.setText(TimeUnit.MILLISECONDS.toMinutes(smsLimits.getSMSCounterReset() * 10L) + "");
    }

    /**
     * Toggles each row together with its children. When turning off, it also clears that row's
     * switch, so a disabled row cannot be saved as checked. The two input containers only change
     * enabled state and keep their text.
     */
    private void handleRestrictionEnable() {
        boolean enable = checkEnableRestriction.isSelected();
        enableViewAndChildren(btnSmsServerTest, enable);
        if (!enable) {
            checkSmsServerTest.setSelected(false);
        }
        enableViewAndChildren(btnSmsEventsServer, enable);
        if (!enable) {
            checkSmsEventsServer.setSelected(false);
        }
        enableViewAndChildren(btnSmsEventsUser, enable);
        if (!enable) {
            checkSmsEventsUser.setSelected(false);
        }
        enableViewAndChildren(btnCommandResponses, enable);
        if (!enable) {
            checkCommandResponses.setSelected(false);
        }
        enableViewAndChildren(lyMaxAmount, enable);
        enableViewAndChildren(lySmsCounter, enable);
    }

    /**
     * Goes only one level deep, so grandchildren keep their own enabled state.
     */
    private void enableViewAndChildren(ViewGroup view, boolean enable) {
        view.setEnabled(enable);
        for (int i = 0; i < view.getChildCount(); ++i) {
            view.getChildAt(i).setEnabled(enable);
        }
    }

    @OnClick(R.id.enable_restriction_btn)
    protected void onEnableRestrictionsClick(View view) {
        // Order matters: the switch flips first so that handleRestrictionEnable sees the new
        // state. The inputs are then reset to 10 and 60 in either direction, discarding what was
        // typed.
        onCheckClick(checkEnableRestriction);
        handleRestrictionEnable();
        SetDefaultValues();
    }

    @OnClick(R.id.sms_server_test_btn)
    protected void onTestServerClick(View view) {
        onCheckClick(checkSmsServerTest);
    }

    @OnClick(R.id.sms_events_server_btn)
    protected void onEventServerClick(View view) {
        onCheckClick(checkSmsEventsServer);
    }

    @OnClick(R.id.sms_events_user_btn)
    protected void onEventUserClick(View view) {
        onCheckClick(checkSmsEventsUser);
    }

    @OnClick(R.id.command_responses_btn)
    protected void onCommandResponsesClick(View view) {
        onCheckClick(checkCommandResponses);
    }

    private void onCheckClick(View view) {
        // Selected state stands in for a checked box, and each tap inverts it.
        view.setSelected(!view.isSelected());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSLimitsModel smsLimits = configurationManager.getConfiguration().getRestrictions().getSmsLimits();
        // Writes back into the model object held by the configuration, replacing each field with
        // the current view state.
        smsLimits.setTurnOnSMSLimits(checkEnableRestriction.isSelected());
        smsLimits.setCyclicSMSTestsSendToserver(isSelectedAndEnabled(checkSmsServerTest));
        smsLimits.setSMSEventsSentToServer(isSelectedAndEnabled(checkSmsEventsServer));
        smsLimits.setSMSEventsSentToUser(isSelectedAndEnabled(checkSmsEventsUser));
        smsLimits.setCommandAnswers(isSelectedAndEnabled(checkCommandResponses));
        // An input whose view is disabled yields 0 here, whatever text it shows.
        smsLimits.setMaxSMSQuantity(isSelectedAndEnabled(inputMaxAmount));
        long minutes = isSelectedAndEnabled(inputSmsCounter);
        // Converts minutes to the model's 10 ms units: 60 minutes is 3,600,000 ms, stored as
        // 360000, and the 5100 maximum becomes 30,600,000. setup truncates back to whole minutes,
        // so a stored 5999 (59,990 ms) would show as 0.
        smsLimits.setSMSCounterReset(TimeUnit.MINUTES.toMillis(minutes) / 10L);
    }

    private boolean isSelectedAndEnabled(View view) {
        // A switch counts as on only while its view is also enabled.
        return view.isSelected() && view.isEnabled();
    }

    /**
     * Overload for inputs: returns the number parsed by string2Number when the field is enabled,
     * and 0 otherwise.
     */
    private int isSelectedAndEnabled(EditText editText) {
        if (editText.isEnabled()) {
            return defaultDataUtil.string2Number(editText.getText().toString());
        }
        return 0;
    }

    /**
     * Changes only the input fields, not the model. The values reach the model on the next
     * onPause.
     */
    private void SetDefaultValues() {
        configurationManager.getConfiguration().getRestrictions().getSmsLimits();
        inputMaxAmount.setText(MAX_AMOUNT_DEFAULT_VALUE + "");
        inputSmsCounter.setText(SMS_COUNTER_DEFAULT_VALUE + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_restrictions;
    }
}
