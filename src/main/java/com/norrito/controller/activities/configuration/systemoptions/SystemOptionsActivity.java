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

    private SystemOptionsAdapterNew adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_options;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setTitle(R.string.system_options);
        AvaApplication.getAvaApplication(this)
                .getSingleComponent().inject(this);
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
        listOptions.setDivider(null);
        listOptions.setDividerHeight(0);
    }

    private void createListItem(SystemOptionModel systemOptionModel, List<SelectableTextItem> selectableTextItems) {
        int[] integers = configurationManager.getDeviceType() == DeviceType.CPX230NWB
            ? new int[]{R.string.arm_without_confirmation, R.string.confirm_arming, R.string.prevent_arming}
            : new int[]{R.string.arm_without_confirmation, R.string.confirm_arming};

        selectableTextItems.add(viewUtil.createOptionItem(0, R.string.system_options_0, systemOptionModel.getShowFailuresHistoryWithSystemDiode()));
        selectableTextItems.add(viewUtil.createOptionItem(1, R.string.system_options_1, systemOptionModel.getIgnoreATSFailure()));
        selectableTextItems.add(viewUtil.createOptionItem(2, R.string.confirm_arming_in_case_failure, systemOptionModel.getTurnAutomaticPreventionOverrideForFailureOff()));
        if (isAdditionalOptionsForDevice(configurationManager.getDeviceType())) {
            selectableTextItems.add(viewUtil.createOptionItem(3, R.string.system_options_3, systemOptionModel.getAccessToAlarmAndFaultMemoryRequiresAuthorization()));
            selectableTextItems.add(viewUtil.createOptionItem(4, R.string.system_options_4, systemOptionModel.getAlarmsAndInputsInterlockingStatesAreNotDisplayed()));
            selectableTextItems.add(viewUtil.createOptionItem(5, R.string.system_options_5, systemOptionModel.getTemporaryKeyboardLockAfterThreeAccessFailures()));
            selectableTextItems.add(viewUtil.createOptionItem(6, R.string.system_options_6, systemOptionModel.getUseDuressCode()));
        }
        if (configurationManager.getDeviceType() != DeviceType.CPX230NWB && !systemOptionModel.getAlarmsAndInputsInterlockingStatesAreNotDisplayed()) {
            selectableTextItems.add(viewUtil.createOptionItem(7, R.string.system_options_7, systemOptionModel.getShowPartitionArmingModeInsteadOfInputsInterlockingStates()));
        }
        if (isPremisesLockAvailable(configurationManager.getDeviceType())) {
            selectableTextItems.add(systemOptionModel.getPremisesLocked() ? 0 : selectableTextItems.size(), viewUtil.createOptionItem(8, R.string.premises_locked, systemOptionModel.getPremisesLocked()));
        }
        if (configurationManager.getDeviceType().isGlobalQuickArmingEnable()) {
            selectableTextItems.add(viewUtil.createOptionItem(10, R.string.system_options_9, systemOptionModel.getGlobalOptionsQuickArming()));
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            selectableTextItems.add(viewUtil.createOptionItem(9, R.string.system_options_communication_lock, systemOptionModel.getCommunicationLock()));
            selectableTextItems.add(viewUtil.createOptionItem(11, R.string.system_options_10, systemOptionModel.getAuthorizationOptionsDefaultsRestoralLock()));
            selectableTextItems.add(viewUtil.createOptionItem(12, R.string.system_options_alarm_history_clearing, systemOptionModel.getAlarmHistoryClearing()));
            if (systemOptionModel.getAlarmHistoryClearing()) {
                selectableTextItems.add(new SelectableNumberEditText(14, getString(R.string.system_options_alarm_history_clearing_delay), systemOptionModel.getAlarmHistoryClearingDelay(), 0, 9999999, 60, getString(R.string.sec_sufix)));
            }
            selectableTextItems.add(viewUtil.createOptionItem(15, R.string.system_options_arm_impossible_on_failure, systemOptionModel.isArmSystemOptionsArmImpossibleOnFailure()));
            selectableTextItems.add(new SelectableSpinNumberItem(13, getString(R.string.access_code_length), ByteParamsContainer.EF_USER_CODE_ARRAY, systemOptionModel.getUserCodeLength()));
        }
        if (configurationManager.getDeviceType().supportedWirelessInputLossTimeout()) {
            SelectableNumberEditText selectableNumberEditText = new SelectableNumberEditText(16, getString(R.string.time_to_detect_loss_of_wireless_detection), Math.round((float) systemOptionModel.getWirelessInputLossTimeout() / 360000f), 2, 24, 6, getString(R.string.h_sufix));
            selectableNumberEditText.setDivided(false);
            selectableTextItems.add(selectableNumberEditText);
            SelectableTextItem repeatEveryOn = viewUtil.createOptionItem(17, getString(R.string.repeat), systemOptionModel.isRepeatEveryOn());
            repeatEveryOn.setDivided(false);
            selectableTextItems.add(repeatEveryOn);
            if (systemOptionModel.isRepeatEveryOn()) {
                selectableTextItems.add(new SelectableNumberEditText(18, getString(R.string.repeat_every), MathUtil.changeMinMax(2, 24, Math.round((float) systemOptionModel.getRepeatEveryH() / 360000f), 6), 2, 24, 6, getString(R.string.h_sufix)));
            }
        }

        selectableTextItems.get(selectableTextItems.size() - 1).setDivided(false);
    }

    private boolean isAdditionalOptionsForDevice(DeviceType deviceType) {
        return deviceType.equals(DeviceType.CPX200NB) || deviceType.equals(DeviceType.CPX200NWB) || deviceType.equals(DeviceType.CPX220NWB) || deviceType.equals(DeviceType.CPX230NWB);
    }

    private boolean isPremisesLockAvailable(DeviceType deviceType) {
        return deviceType.equals(DeviceType.CPX230NWB);
    }

    private void onListItemClick(SystemOptionsAdapterNew adapter, View view, int position) {
        SelectableTextItem item = adapter.getItem(position);
        item.setState(!item.isState());
        if (item.getId() == 4) {
            adapter.notifyDataSetChanged();
        }
        if (item.getId() != 14 && item.getId() != 13) {
            saveData();
            adapter.getValues().clear();
            createListItem(configurationManager.getConfiguration().getSystemOptions(), adapter.getValues());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void saveData() {
        boolean isAdditionalConfigurationAvailable = isAdditionalOptionsForDevice(configurationManager.getDeviceType());

        SystemOptionModel model = configurationManager.getConfiguration().getSystemOptions();
        model.setShowFailuresHistoryWithSystemDiode(getState(0));
        model.setIgnoreATSFailure(getState(1));
        model.setTurnAutomaticPreventionOverrideForFailureOff(getState(2));
        if (getSelectableTextItems(3) != null) {
            model.setAccessToAlarmAndFaultMemoryRequiresAuthorization(getState(3));
        }
        if (getSelectableTextItems(4) != null) {
            model.setAlarmsAndInputsInterlockingStatesAreNotDisplayed(getState(4));
        }
        if (getSelectableTextItems(5) != null) {
            model.setTemporaryKeyboardLockAfterThreeAccessFailures(getState(5));
        }
        if (getSelectableTextItems(6) != null) {
            model.setUseDuressCode(getState(6));
        }
        if (getSelectableTextItems(9) != null) {
            model.setCommunicationLock(getState(9));
        }
        if (getSelectableTextItems(12) != null) {
            model.setAlarmHistoryClearing(getState(12));
        }
        if (configurationManager.getDeviceType().isGlobalQuickArmingEnable()) {
            model.setGlobalOptionsQuickArming(getState(10));
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            model.setAuthorizationOptionsDefaultsRestoralLock(getState(11));
        }
        if (getSelectableTextItems(7) != null) {
            model.setShowPartitionArmingModeInsteadOfInputsInterlockingStates(getState(7));
        }
        if (getSelectableTextItems(8) != null) {
            model.setPremisesLocked(getState(8));
        }
        SelectableTextItem selectableTextItems = getSelectableTextItems(2);
        if (selectableTextItems != null) {
            if (selectableTextItems.getTypeInt() == 0) {
                model.setTurnAutomaticPreventionOverrideForFailureOff(getState(2));
            }
        }
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            SelectableTextItem userCodeLength = getSelectableTextItems(13);
            if (userCodeLength != null) {
                if (userCodeLength instanceof SelectableSpinNumberItem)
                    model.setUserCodeLength(((SelectableSpinNumberItem) userCodeLength).getSelectValues());
            }
            SelectableTextItem clearingDelay = getSelectableTextItems(14);
            if (clearingDelay != null) {
                if (clearingDelay instanceof SelectableNumberEditText)
                    model.setAlarmHistoryClearingDelay(((SelectableNumberEditText) clearingDelay).getValue());
            }
            if (getSelectableTextItems(15) != null) {
                model.setArmSystemOptionsArmImpossibleOnFailure(getState(15));
            }
        }
        SelectableTextItem detectionTimeout = getSelectableTextItems(16);
        if (detectionTimeout != null) {
            if (detectionTimeout instanceof SelectableNumberEditText)
                model.setWirelessInputLossTimeout(Math.round(((SelectableNumberEditText) detectionTimeout).getValue() * 360000f));
        }
        if (getSelectableTextItems(16) != null) {
            model.setRepeatEveryOn(getState(17));
        }
        SelectableTextItem repeatEvery = getSelectableTextItems(18);
        if (repeatEvery != null) {
            if (repeatEvery instanceof SelectableNumberEditText)
                model.setRepeatEveryH(Math.round(((SelectableNumberEditText) repeatEvery).getValue() * 360000f));
        }
    }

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
