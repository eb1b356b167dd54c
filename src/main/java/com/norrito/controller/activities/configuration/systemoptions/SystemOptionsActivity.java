/*
 * Shows a device's system options as a list of toggle and number rows and writes the user's
 * choices back into the shared configuration model. onCreate injects ViewUtil and
 * ConfigurationManager, then setup builds the rows from the configuration's SystemOptionModel
 * through createListItem and hands them to a SystemOptionsAdapterNew. Which rows exist depends on
 * the device type and on some current option values. For that reason most toggles save all rows
 * into the model and then rebuild the list from it. saveData reads rows back by id through
 * getSelectableTextItems. It writes an option only when its row is present or the device type
 * guarantees the row.
 */
package com.norrito.controller.activities.configuration.systemoptions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.controller.adapters.SystemOptionsAdapterNew;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.SelectableNumberEditText;
import com.norrito.model.SelectableSpinNumberItem;
import com.norrito.model.SelectableTextItem;
import com.norrito.model.SystemOptionIndex;
import com.norrito.utils.MathUtil;
import com.norrito.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.paramscontainers.ByteParamsContainer;
import pl.obdafen.cpxlib.models.systemoption.SystemOptionModel;

public class SystemOptionsActivity extends BaseConfigurationActiviti {

    @Inject
    protected ViewUtil viewUtil;

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.option_list)
    protected ListView listOptions;

    /**
     * Created in setup; saveData and every row lookup read its current values list, so they rely
     * on setup having run.
     */
    private SystemOptionsAdapterNew adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_options;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setTitle(R.string.system_options);
        // Fills viewUtil and configurationManager; the check below and setup need both, so
        // injection must come first.
        AvaApplication.getAvaApplication(this)
                .getSingleComponent().inject(this);
        // createListItem and saveData call methods on the device type to choose rows, so without
        // one the screen closes instead of building the list.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        setup();
    }

    private void setup() {
        SystemOptionModel systemOptionModel = configurationManager.getConfiguration().getSystemOptions();
        ArrayList<SelectableTextItem> selectableTextItems = new ArrayList<>();
        createListItem(systemOptionModel, selectableTextItems);
        adapter = new SystemOptionsAdapterNew(this, selectableTextItems);
        listOptions.setAdapter(adapter);

        listOptions.setOnItemClickListener((parent, view, position, id) -> onListItemClick(adapter, view, position));
        // With no divider and zero divider height the ListView draws no separators of its own;
        // createListItem sets each row's divided flag instead.
        listOptions.setDivider(null);
        listOptions.setDividerHeight(0);
    }

    /**
     * Appends rows in display order to the given list, which during a rebuild is the adapter's own
     * values list. The first three rows are added for every device, so the list is never empty at
     * the end. Row ids are SystemOptionIndex constants, and saveData finds rows by these ids, so
     * each row added here needs a matching read there.
     */
    private void createListItem(SystemOptionModel systemOptionModel, List<SelectableTextItem> selectableTextItems) {
        int[] integers = configurationManager.getDeviceType() == DeviceType.CPX230NWB
            ? new int[]{R.string.arm_without_confirmation, R.string.confirm_arming, R.string.prevent_arming}
            : new int[]{R.string.arm_without_confirmation, R.string.confirm_arming};

        selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.SHOW_FAILURES_HISTORY_WITH_SYSTEM_DIODE, R.string.system_options_0, systemOptionModel.getShowFailuresHistoryWithSystemDiode()));
        selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.IGNORE_ATS_FAILURE, R.string.system_options_1, systemOptionModel.getIgnoreATSFailure()));
        selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.TURN_AUTOMATIC_PREVENTION_OVERRIDE_FOR_FAILURE_OFF, R.string.confirm_arming_in_case_failure, systemOptionModel.getTurnAutomaticPreventionOverrideForFailureOff()));
        // Only CPX200NB, CPX200NWB, CPX220NWB and CPX230NWB get these four rows.
        if (isAdditionalOptionsForDevice(configurationManager.getDeviceType())) {
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.ACCESS_TO_ALARM_AND_FAULT_MEMORY_REQUIRES_AUTHORIZATION, R.string.system_options_3, systemOptionModel.getAccessToAlarmAndFaultMemoryRequiresAuthorization()));
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.ALARMS_AND_INPUTS_INTERLOCKING_STATES_ARE_NOT_DISPLAYED, R.string.system_options_4, systemOptionModel.getAlarmsAndInputsInterlockingStatesAreNotDisplayed()));
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.TEMPORARY_KEYBOARD_LOCK_AFTER_THREE_ACCESS_FAILURES, R.string.system_options_5, systemOptionModel.getTemporaryKeyboardLockAfterThreeAccessFailures()));
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.USE_DURESS_CODE, R.string.system_options_6, systemOptionModel.getUseDuressCode()));
        }
        // This row depends on the saved value of the interlocking option, so it appears or
        // disappears only after a toggle has saved that option and rebuilt the list.
        if (configurationManager.getDeviceType() != DeviceType.CPX230NWB && !systemOptionModel.getAlarmsAndInputsInterlockingStatesAreNotDisplayed()) {
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.SHOW_PARTITION_ARMING_MODE_INSTEAD_OF_INPUTS_INTERLOCKING_STATES, R.string.system_options_7, systemOptionModel.getShowPartitionArmingModeInsteadOfInputsInterlockingStates()));
        }
        if (isPremisesLockAvailable(configurationManager.getDeviceType())) {
            // A locked premises row goes to the top, an unlocked one after the rows added so far;
            // with eight rows present it is inserted at index 0 when locked and at index 8 when
            // unlocked, so toggling it moves it on the rebuild.
            selectableTextItems.add(systemOptionModel.getPremisesLocked() ? 0 : selectableTextItems.size(), viewUtil.createOptionItem(SystemOptionIndex.PREMISES_LOCK, R.string.premises_locked, systemOptionModel.getPremisesLocked()));
        }
        if (configurationManager.getDeviceType().isGlobalQuickArmingEnable()) {
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.GLOBAL_OPTIONS_QUICK_ARMING, R.string.system_options_9, systemOptionModel.getGlobalOptionsQuickArming()));
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.COMMUNICATION_PARAMETERS_LOCK, R.string.system_options_communication_lock, systemOptionModel.getCommunicationLock()));
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK, R.string.system_options_10, systemOptionModel.getAuthorizationOptionsDefaultsRestoralLock()));
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.ALARM_HISTORY_CLEARING, R.string.system_options_alarm_history_clearing, systemOptionModel.getAlarmHistoryClearing()));
            // The delay row exists only while alarm history clearing is on; it takes the model's
            // min, max and default limits and a seconds suffix.
            if (systemOptionModel.getAlarmHistoryClearing()) {
                selectableTextItems.add(new SelectableNumberEditText(SystemOptionIndex.ALARM_HISTORY_CLEARING_DELAY, getString(R.string.system_options_alarm_history_clearing_delay), systemOptionModel.getAlarmHistoryClearingDelay(), SystemOptionModel.ALARM_HISTORY_CLEARING_DELAY_MIN, SystemOptionModel.ALARM_HISTORY_CLEARING_DELAY_MAX, SystemOptionModel.ALARM_HISTORY_CLEARING_DELAY_DEFAULT, getString(R.string.sec_sufix)));
            }
            selectableTextItems.add(viewUtil.createOptionItem(SystemOptionIndex.OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE, R.string.system_options_arm_impossible_on_failure, systemOptionModel.isArmSystemOptionsArmImpossibleOnFailure()));
            // The code length row is built from ByteParamsContainer.EF_USER_CODE_ARRAY and the
            // model's current code length.
            selectableTextItems.add(new SelectableSpinNumberItem(SystemOptionIndex.USER_CODE_LENGTH, getString(R.string.access_code_length), ByteParamsContainer.EF_USER_CODE_ARRAY, systemOptionModel.getUserCodeLength()));
        }
        if (configurationManager.getDeviceType().supportedWirelessInputLossTimeout()) {
            // The model's timeout is divided by TIMEOUTC_TO_Hour and rounded to give whole hours
            // for this row; saveData multiplies back by the same constant.
            SelectableNumberEditText selectableNumberEditText = new SelectableNumberEditText(SystemOptionIndex.WIRELESS_INPUT_LOSS_TIMEOUT, getString(R.string.time_to_detect_loss_of_wireless_detection), Math.round(systemOptionModel.getWirelessInputLossTimeout() / SystemOptionModel.TIMEOUTC_TO_Hour), SystemOptionModel.WIRELESS_INPUT_LOSS_TIMEOUT_MIN, SystemOptionModel.WIRELESS_INPUT_LOSS_TIMEOUT_MAX, SystemOptionModel.WIRELESS_INPUT_LOSS_TIMEOUT_DEFAULT, getString(R.string.h_sufix));
            selectableNumberEditText.setDivided(false);
            selectableTextItems.add(selectableNumberEditText);
            SelectableTextItem repeatEveryOn = viewUtil.createOptionItem(SystemOptionIndex.REAPEAT_EVERY_ON, getString(R.string.repeat), systemOptionModel.isRepeatEveryOn());
            repeatEveryOn.setDivided(false);
            selectableTextItems.add(repeatEveryOn);
            if (systemOptionModel.isRepeatEveryOn()) {
                // The repeat interval row appears only while repeat is on; its hours value,
                // converted like the timeout, passes through MathUtil.changeMinMax with 2, 24 and
                // 6, and the row is given 2 and 24 hours as limits and 6 as default.
                selectableTextItems.add(new SelectableNumberEditText(SystemOptionIndex.REAPEAT_EVERY_H, getString(R.string.repeat_every), MathUtil.changeMinMax(2, 24, Math.round(systemOptionModel.getRepeatEveryH() / SystemOptionModel.TIMEOUTC_TO_Hour), 6), 2, 24, 6, getString(R.string.h_sufix)));
            }
        }

        // The list holds at least the three rows added first, so this index is always valid and
        // the last row is always undivided.
        selectableTextItems.get(selectableTextItems.size() - 1).setDivided(false);
    }

    private boolean isAdditionalOptionsForDevice(DeviceType deviceType) {
        return deviceType.equals(DeviceType.CPX200NB) || deviceType.equals(DeviceType.CPX200NWB) || deviceType.equals(DeviceType.CPX220NWB) || deviceType.equals(DeviceType.CPX230NWB);
    }

    private boolean isPremisesLockAvailable(DeviceType deviceType) {
        return deviceType.equals(DeviceType.CPX230NWB);
    }

    /**
     * Flips the tapped row's boolean state. For any row other than the clearing delay and the code
     * length, it then saves every row into the model and rebuilds the list in place from the
     * model, which is how dependent rows appear or vanish. For example, turning alarm history
     * clearing on saves true, so createListItem adds the delay row. The delay and code length rows
     * are left as they are and reach the model on the next saveData call.
     */
    private void onListItemClick(SystemOptionsAdapterNew adapter, View view, int position) {
        SelectableTextItem item = adapter.getItem(position);
        item.setState(!item.isState());
        // Refreshes the list at once for the interlocking option; the rebuild below refreshes it
        // again.
        if (item.getId() == SystemOptionIndex.ALARMS_AND_INPUTS_INTERLOCKING_STATES_ARE_NOT_DISPLAYED) {
            adapter.notifyDataSetChanged();
        }
        if (item.getId() != SystemOptionIndex.ALARM_HISTORY_CLEARING_DELAY && item.getId() != SystemOptionIndex.USER_CODE_LENGTH) {
            saveData();
            // Clearing and refilling adapter.getValues() in place keeps the adapter, and the
            // lookups that read its list, on the same list object.
            adapter.getValues().clear();
            createListItem(configurationManager.getConfiguration().getSystemOptions(), adapter.getValues());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies row values into the configuration's SystemOptionModel. Options whose rows
     * createListItem adds under the same device-type test are read directly. Options whose rows
     * may be absent are written only when the row is found, so a missing row leaves the model
     * value unchanged.
     */
    @Override
    public void saveData() {
        boolean isAdditionalConfigurationAvailable = isAdditionalOptionsForDevice(configurationManager.getDeviceType());

        SystemOptionModel model = configurationManager.getConfiguration().getSystemOptions();
        model.setShowFailuresHistoryWithSystemDiode(getState(SystemOptionIndex.SHOW_FAILURES_HISTORY_WITH_SYSTEM_DIODE));
        model.setIgnoreATSFailure(getState(SystemOptionIndex.IGNORE_ATS_FAILURE));
        model.setTurnAutomaticPreventionOverrideForFailureOff(getState(SystemOptionIndex.TURN_AUTOMATIC_PREVENTION_OVERRIDE_FOR_FAILURE_OFF));
        if (getSelectableTextItems(SystemOptionIndex.ACCESS_TO_ALARM_AND_FAULT_MEMORY_REQUIRES_AUTHORIZATION) != null) {
            model.setAccessToAlarmAndFaultMemoryRequiresAuthorization(getState(SystemOptionIndex.ACCESS_TO_ALARM_AND_FAULT_MEMORY_REQUIRES_AUTHORIZATION));
        }
        if (getSelectableTextItems(SystemOptionIndex.ALARMS_AND_INPUTS_INTERLOCKING_STATES_ARE_NOT_DISPLAYED) != null) {
            model.setAlarmsAndInputsInterlockingStatesAreNotDisplayed(getState(SystemOptionIndex.ALARMS_AND_INPUTS_INTERLOCKING_STATES_ARE_NOT_DISPLAYED));
        }
        if (getSelectableTextItems(SystemOptionIndex.TEMPORARY_KEYBOARD_LOCK_AFTER_THREE_ACCESS_FAILURES) != null) {
            model.setTemporaryKeyboardLockAfterThreeAccessFailures(getState(SystemOptionIndex.TEMPORARY_KEYBOARD_LOCK_AFTER_THREE_ACCESS_FAILURES));
        }
        if (getSelectableTextItems(SystemOptionIndex.USE_DURESS_CODE) != null) {
            model.setUseDuressCode(getState(SystemOptionIndex.USE_DURESS_CODE));
        }
        if (getSelectableTextItems(SystemOptionIndex.COMMUNICATION_PARAMETERS_LOCK) != null) {
            model.setCommunicationLock(getState(SystemOptionIndex.COMMUNICATION_PARAMETERS_LOCK));
        }
        if (getSelectableTextItems(SystemOptionIndex.ALARM_HISTORY_CLEARING) != null) {
            model.setAlarmHistoryClearing(getState(SystemOptionIndex.ALARM_HISTORY_CLEARING));
        }
        if (configurationManager.getDeviceType().isGlobalQuickArmingEnable()) {
            model.setGlobalOptionsQuickArming(getState(SystemOptionIndex.GLOBAL_OPTIONS_QUICK_ARMING));
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            model.setAuthorizationOptionsDefaultsRestoralLock(getState(SystemOptionIndex.AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK));
        }
        if (getSelectableTextItems(SystemOptionIndex.SHOW_PARTITION_ARMING_MODE_INSTEAD_OF_INPUTS_INTERLOCKING_STATES) != null) {
            model.setShowPartitionArmingModeInsteadOfInputsInterlockingStates(getState(SystemOptionIndex.SHOW_PARTITION_ARMING_MODE_INSTEAD_OF_INPUTS_INTERLOCKING_STATES));
        }
        if (getSelectableTextItems(SystemOptionIndex.PREMISES_LOCK) != null) {
            model.setPremisesLocked(getState(SystemOptionIndex.PREMISES_LOCK));
        }
        SelectableTextItem selectableTextItems = getSelectableTextItems(SystemOptionIndex.TURN_AUTOMATIC_PREVENTION_OVERRIDE_FOR_FAILURE_OFF);
        if (selectableTextItems != null) {
            if (selectableTextItems.getTypeInt() == 0) {
                model.setTurnAutomaticPreventionOverrideForFailureOff(getState(SystemOptionIndex.TURN_AUTOMATIC_PREVENTION_OVERRIDE_FOR_FAILURE_OFF));
            }
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            SelectableTextItem userCodeLength = getSelectableTextItems(SystemOptionIndex.USER_CODE_LENGTH);
            if (userCodeLength != null) {
                // The instanceof checks guard the casts, since the lookup matches rows only by id.
                if (userCodeLength instanceof SelectableSpinNumberItem)
                    model.setUserCodeLength(((SelectableSpinNumberItem) userCodeLength).getSelectValues());
            }
            SelectableTextItem clearingDelay = getSelectableTextItems(SystemOptionIndex.ALARM_HISTORY_CLEARING_DELAY);
            if (clearingDelay != null) {
                if (clearingDelay instanceof SelectableNumberEditText)
                    model.setAlarmHistoryClearingDelay(((SelectableNumberEditText) clearingDelay).getValue());
            }
            if (getSelectableTextItems(SystemOptionIndex.OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE) != null) {
                model.setArmSystemOptionsArmImpossibleOnFailure(getState(SystemOptionIndex.OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE));
            }
        }
        SelectableTextItem detectionTimeout = getSelectableTextItems(SystemOptionIndex.WIRELESS_INPUT_LOSS_TIMEOUT);
        if (detectionTimeout != null) {
            if (detectionTimeout instanceof SelectableNumberEditText)
                model.setWirelessInputLossTimeout(Math.round(((SelectableNumberEditText) detectionTimeout).getValue() * SystemOptionModel.TIMEOUTC_TO_Hour));
        }
        // The repeat toggle row is created together with the timeout row, so the timeout row's
        // presence decides whether it is read.
        if (getSelectableTextItems(SystemOptionIndex.WIRELESS_INPUT_LOSS_TIMEOUT) != null) {
            model.setRepeatEveryOn(getState(SystemOptionIndex.REAPEAT_EVERY_ON));
        }
        SelectableTextItem repeatEvery = getSelectableTextItems(SystemOptionIndex.REAPEAT_EVERY_H);
        if (repeatEvery != null) {
            if (repeatEvery instanceof SelectableNumberEditText)
                model.setRepeatEveryH(Math.round(((SelectableNumberEditText) repeatEvery).getValue() * SystemOptionModel.TIMEOUTC_TO_Hour));
        }
    }

    /**
     * Looks the row up by id on every call and returns its boolean state.
     */
    private boolean getState(int index) {
        return getSelectableTextItems(index).isState();
    }

    @NonNull
    private SelectableTextItem getSelectableTextItems(int index) {
        List<SelectableTextItem> items = adapter.getValues();
        for (SelectableTextItem item : items) {
            if (item.getId() == index) {
                return item;
            }
        }
        return null;
    }
}
