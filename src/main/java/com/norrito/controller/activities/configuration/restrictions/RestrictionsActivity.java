/*
 * Restrictions menu screen with a remote user management toggle and buttons that open the SMS
 * authorization, GSM authorization, SMS expiration and SMS restriction screens. onCreate sets the
 * toggle from the RestrictionModel of the current configuration. Clicks flip the toggle locally,
 * and saveData, an override of BaseConfigurationActiviti, copies it back into the model. When the
 * configuration marks the user as restricted, the options are hidden and a notice is shown
 * instead.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.core.managers.ConfigurationManager;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.restriction.RestrictionModel;

public class RestrictionsActivity extends BaseConfigurationActiviti {

    @Inject protected ConfigurationManager configurationManager;

    @BindView(R.id.user_management_enabled_check) protected View checkUserManagementEnabled;
    @BindView(R.id.options_container) protected View optionsContainer;
    @BindView(R.id.options_unavailable_layout) protected View optionUnavailable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.restrictions);
        getSingleComponent().inject(this);
        // Checks getConfiguration, which both setup and the restricted-user test read. A null
        // manager or configuration closes the activity.
        if (configurationManager == null || configurationManager.getConfiguration() == null) {
            Log.wtf("RestrictionsActivity","Fail Dagger inject this should not happen reset app");
            finish();
        } else {
            // setup runs before the visibility switch, so the toggle holds the stored value even
            // when it is hidden.
            setup();
            if (configurationManager.getConfiguration().isRestrictedUser()) {
                optionsContainer.setVisibility(View.GONE);
                optionUnavailable.setVisibility(View.VISIBLE);
            } else {
                optionsContainer.setVisibility(View.VISIBLE);
                optionUnavailable.setVisibility(View.GONE);
            }
        }
    }

    private void setup() {
        RestrictionModel model = configurationManager.getConfiguration().getRestrictions();

        // The toggle's on/off state lives in the view's selected flag, and saveData reads the same
        // flag.
        checkUserManagementEnabled.setSelected(model.getUsersRemoteManagementEnable());
    }



    @OnClick(R.id.sms_authorization_btn)
    protected void onSMSAuthorizationClick(View v) {
        sendIntent(SmsAuthorizationActivity.class);
    }
    @OnClick(R.id.gsm_authorization_btn)
    protected void onGSMAuthorizationClick(View v) {
        sendIntent(GsmAuthorizationActivity.class);
    }

    @OnClick(R.id.sms_expiration_btn)
    protected void onSMSExpirationClick(View v) {
        sendIntent(SmsExpirationActivity.class);
    }

    @OnClick(R.id.sms_restrictions_btn)
    protected void onSMSRestrictionsClick(View v) {
        sendIntent(SmsRestrictionsActivity.class);
    }

    @OnClick(R.id.user_management_enabled_btn)
    protected void onUserManagementEnabledClick(View v) {
        // Flips only the selected flag; the model is not updated until saveData runs.
        checkUserManagementEnabled.setSelected(!checkUserManagementEnabled.isSelected());
    }

    @Override
    public void saveData() {
        RestrictionModel model = configurationManager.getConfiguration().getRestrictions();
        // Only the toggle is saved here, because the sub-screens write their own parts of the
        // model when they pause.
        model.setUsersRemoteManagementEnable(checkUserManagementEnabled.isSelected());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restrictions;
    }
}
