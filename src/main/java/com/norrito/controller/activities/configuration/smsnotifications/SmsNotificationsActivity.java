/*
 * Shows three on/off notification options and four buttons that open the phones, messages, events
 * and SMS forwarding screens. Each option's state is kept as the selected flag of a view. setup()
 * copies the smartphone cooperation, call-before-SMS and delete-unsent-SMS-on-disarming flags from
 * the notification model into the check views, then hides the rows the device type does not offer.
 * Row clicks only flip the selected flag. saveData, an override of the base configuration screen,
 * writes the three flags back to the model.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.core.managers.ConfigurationManager;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.notification.NotificationModel;

public class SmsNotificationsActivity extends BaseConfigurationActiviti {

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.phone_coop_check)
    protected View checkPhoneCoop;

    @BindView(R.id.phone_coop_btn)
    protected View phoneCoopBtn;

    @BindView(R.id.call_before_sms_check)
    protected View checkCallBeforeSms;

    @BindView(R.id.call_before_sms_btn)
    protected View callBeforeSmsBtn;

    @BindView(R.id.delete_sms_when_disarming_check)
    protected View checkDeleteSmsWhenDisarming;

    @BindView(R.id.delete_sms_when_disarming_btn)
    protected View deleteSmsWhenDisarmingBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_notifications;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sms_notifications);
        // Injection has to come before the null check, because this call is what fills
        // configurationManager.
        getSingleComponent().inject(this);

        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setup();
    }

    private void setup() {
        NotificationModel notification = configurationManager.getConfiguration().getNotifications();

        // State is loaded even for rows hidden below, so saveData writes those flags back with the
        // values read here.
        checkPhoneCoop.setSelected(notification.getCooperationWithTheSmartphone());
        checkCallBeforeSms.setSelected(notification.getCallBeforeSendingSMS());
        checkDeleteSmsWhenDisarming.setSelected(notification.getRemoveUnsentSMSMessagesOnPartitionsDisarming());

        // The call-before-SMS and delete-on-disarming rows stay only for CPX200NB, CPX200NWB,
        // CPX220NWB and CPX230NWB. Every other device type hides both rows.
        if(!isAdditionalOptionsForDevice(configurationManager.getDeviceType())) {
            callBeforeSmsBtn.setVisibility(View.GONE);
            deleteSmsWhenDisarmingBtn.setVisibility(View.GONE);
        }

        // CPX230NWB loses only the smartphone cooperation row and still keeps the two additional
        // rows above.
        if(hideSmartphoneCoopForDevice(configurationManager.getDeviceType())) {
            phoneCoopBtn.setVisibility(View.GONE);
        }
    }

    private boolean isAdditionalOptionsForDevice(DeviceType deviceType) {
        // Needs a non-null deviceType; onCreate has already finished the screen when the type is
        // null.
        return deviceType.equals(DeviceType.CPX200NB) || deviceType.equals(DeviceType.CPX200NWB) || deviceType.equals(DeviceType.CPX220NWB) || deviceType.equals(DeviceType.CPX230NWB);
    }

    private boolean hideSmartphoneCoopForDevice(DeviceType deviceType) {
        return deviceType.equals(DeviceType.CPX230NWB);
    }

    @OnClick(R.id.phones_btn)
    protected void onPhonesClick(View v) {
        // The sub-screens save on their own: the phones and messages screens write back in
        // onPause, and forwarding edits its list directly.
        sendIntent(PhonesActivity.class);
    }

    @OnClick(R.id.messages_btn)
    protected void onMessagesClick(View v) {
        sendIntent(MessagesActivity.class);
    }

    @OnClick(R.id.events_btn)
    protected void onEventsClick(View v) {
        sendIntent(EventsActivity.class);
    }

    @OnClick(R.id.sms_forwarding_btn)
    protected void onSMSForwardingClick(View v) {
        sendIntent(SmsForwardingActivity.class);
    }

    @OnClick(R.id.phone_coop_btn)
    protected void onPhoneCoopClick(View v) {
        // Only the view's selected flag changes; the model is updated when saveData runs.
        checkPhoneCoop.setSelected(!checkPhoneCoop.isSelected());
    }

    @OnClick(R.id.call_before_sms_btn)
    protected void onCallBeforeSmsClick(View v) {
        checkCallBeforeSms.setSelected(!checkCallBeforeSms.isSelected());
    }

    @OnClick(R.id.delete_sms_when_disarming_btn)
    protected void onDeleteSmsWhenDisarmingClick(View v) {
        checkDeleteSmsWhenDisarming.setSelected(!checkDeleteSmsWhenDisarming.isSelected());
    }

    @Override
    public void saveData() {
        // Each flag is read from its check view's selected state, which setup() loaded and the row
        // clicks toggled.
        NotificationModel notification = configurationManager.getConfiguration().getNotifications();
        notification.setCooperationWithTheSmartphone(checkPhoneCoop.isSelected());
        notification.setCallBeforeSendingSMS(checkCallBeforeSms.isSelected());
        notification.setRemoveUnsentSMSMessagesOnPartitionsDisarming(checkDeleteSmsWhenDisarming.isSelected());
    }

}
