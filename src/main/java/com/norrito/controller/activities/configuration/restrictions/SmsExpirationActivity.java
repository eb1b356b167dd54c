/*
 * Edits four SMS validity-period settings, one spinner each. onCreate injects dependencies and
 * closes the screen when no manager or device type is available. setup reads the stored string for
 * each setting and selects the matching spinner position through the conversion table. The side
 * buttons open their spinner, and onPause writes each selection back into the same model as a
 * string taken from the table. The screen works on the configuration model in place and relies on
 * the spinner option order matching the table.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.restriction.SMSValidityPeriodModel;

public class SmsExpirationActivity extends ToolbarWithBackActivity {

    /**
     * Ascending stored values, indexed by spinner position: position i saves
     * convert_SMS_VP_table[i]. The sms_expiration_options array must therefore list its options in
     * this order.
     */
    private int[] convert_SMS_VP_table = {0, 1, 2, 5, 11, 23, 71, 143, 167, 173, 255};

    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected DefaultDataUtil defaultDataUtil;

    @BindView(R.id.sms_tests_drop)
    protected Spinner dropSmsTests;
    @BindView(R.id.sms_events_server_drop)
    protected Spinner dropSmsEventsServer;
    @BindView(R.id.sms_events_user_drop)
    protected Spinner dropSmsEventsUser;
    @BindView(R.id.command_answers_drop)
    protected Spinner dropCommandAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sms_expiration_short);
        getSingleComponent().inject(this);
        // Injection has to come before this check. Returning here skips setup, so the spinners
        // stay unpopulated while the activity finishes.
        if (null == configurationManager || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        setup();
    }

    private void setup() {
        SMSValidityPeriodModel smsLimits = configurationManager.getConfiguration().getRestrictions().getSmsValidityPeriod();
        setupDropDown(dropSmsTests, R.array.sms_expiration_options, smsLimits.getCyclicSMSTestsSendToServer());
        setupDropDown(dropSmsEventsServer, R.array.sms_expiration_options, smsLimits.getSMSEventsSentToserver());
        setupDropDown(dropSmsEventsUser, R.array.sms_expiration_options, smsLimits.getSMSEventsSentToUser());
        setupDropDown(dropCommandAnswers, R.array.sms_expiration_options, smsLimits.getCommandAnswers());
    }

    private void setupDropDown(Spinner view, int resourceID, String selected) {
        viewUtil.setupDropDown(view, resourceID);
        // The list is populated before selecting because setSelection needs an adapter that
        // already contains that position.
        view.setSelection(getIndexFromString(selected));
    }

    @OnClick(R.id.sms_tests_btn)
    protected void onSmsTestsClick(View view) {
        viewUtil.clickSpinner(dropSmsTests);
    }

    @OnClick(R.id.sms_events_server_btn)
    protected void onSmsEventsServerClick(View view) {
        viewUtil.clickSpinner(dropSmsEventsServer);
    }

    @OnClick(R.id.sms_events_user_btn)
    protected void onSmsEventsUserClick(View view) {
        viewUtil.clickSpinner(dropSmsEventsUser);
    }

    @OnClick(R.id.command_answers_btn)
    protected void onCommandAnswersClick(View view) {
        viewUtil.clickSpinner(dropCommandAnswers);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSValidityPeriodModel smsLimits = configurationManager.getConfiguration().getRestrictions().getSmsValidityPeriod();
        // Each setting is saved as the table value of the chosen position, not as the position
        // itself.
        smsLimits.setCyclicSMSTestsSendToServer(getSmsExpirationOption(dropSmsTests));
        smsLimits.setSMSEventsSentToserver(getSmsExpirationOption(dropSmsEventsServer));
        smsLimits.setSMSEventsSentToUser(getSmsExpirationOption(dropSmsEventsUser));
        smsLimits.setCommandAnswers(getSmsExpirationOption(dropCommandAnswers));
    }

    private String getSmsExpirationOption(Spinner drop) {
        // With nothing selected the position is -1 (AdapterView.INVALID_POSITION), which
        // getStringFromIndex turns into the last table value.
        return getStringFromIndex(drop.getSelectedItemPosition());
    }

    /**
     * Finds the largest table entry that is not above the parsed number, relying on the table
     * being ascending. For "100" the index keeps moving up to position 6 (value 71), and any value
     * of 255 or more gives position 10. A negative number matches no entry and, like unparsable
     * text, keeps the default last index.
     */
    private int getIndexFromString(String value) {
        int index = convert_SMS_VP_table.length - 1;
        try {
            int num = Integer.parseInt(value);
            for (int i = 0; i < convert_SMS_VP_table.length; i++) {
                if (convert_SMS_VP_table[i] <= num) {
                    index = i;
                }
            }
        } catch (NumberFormatException e) {
            // unparsable value falls back to the last option
        }
        return index;
    }

    /**
     * Reverses getIndexFromString for in-range positions: index 3 gives "5". Any out-of-range
     * index, such as -1, gives "255", the last entry.
     */
    private String getStringFromIndex(int index) {
        // in case of error/default
        int value = convert_SMS_VP_table[convert_SMS_VP_table.length - 1];
        if (index < convert_SMS_VP_table.length && index >= 0) {
            value = convert_SMS_VP_table[index];
        }
        return String.valueOf(value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_expiration;
    }
}
