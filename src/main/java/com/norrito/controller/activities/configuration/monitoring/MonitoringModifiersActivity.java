/*
 * Shows and edits the monitoring options of the device configuration held by ConfigurationManager.
 * onCreate injects the manager and closes the screen if it or its device type is missing;
 * otherwise setupButtons copies MonitoringModel flags into the selected state of check views.
 * Clicks only flip that selected state, and saveData writes it back into the same model. For the
 * CPX230NWB device type a contact ID section is also shown: three hex fields and three checks,
 * whose enabled and selected states cidUpdate keeps consistent so that the second and third fields
 * and the system-events check depend on the first check.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.text.HexWithStartVauleTextWatcher;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;

public class MonitoringModifiersActivity extends ToolbarWithBackActivity {

    /**
     * Shown only for CPX230NWB; for other device types both groups are GONE and none of the cid
     * views below are read or written.
     */
    @BindView(R.id.contact_id_label)
    ViewGroup contactIdLabel;
    @BindView(R.id.contact_id_layout)
    ViewGroup contactIdLayout;

    /**
     * The selected state of each check view is the only record of the user's choice until saveData
     * copies it into the model.
     */
    @BindView(R.id.test_battery_voltage_check)
    protected View checkTestBatteryVoltage;
    @BindView(R.id.test_gsm_signal_level_quality_check)
    protected View checkTestGsmSignalLevelQuality;
    @BindView(R.id.test_gsm_status_check)
    protected View checkTestGsmStatus;
    @BindView(R.id.test_power_supply_voltage_check)
    protected View checkTestPowerSupplyVoltage;

    @BindView(R.id.other_battery_voltage_check)
    protected View checkOtherBatteryVoltage;
    @BindView(R.id.other_gsm_signal_level_quality_check)
    protected View checkOtherGsmSignalLevelQuality;
    @BindView(R.id.other_gsm_status_check)
    protected View checkOtherGsmStatus;
    @BindView(R.id.other_power_supply_voltage_check)
    protected View checkOtherPowerSupplyVoltage;

    /**
     * First contact ID group; its check enables the cid0 field and gates everything under cid23.
     */
    @BindView(R.id.cid0_relative_layout)
    RelativeLayout cid0RelativeLayout;
    @BindView(R.id.cid0_relative_layout_edit_text)
    EditText cid0RelativeLayoutEditText;
    @BindView(R.id.cid0_relative_layout_text_view)
    TextView cid0RelativeLayoutTextView;
    @BindView(R.id.cid0_relative_layout_check)
    ImageView cid0RelativeLayoutCheck;

    /**
     * Its check enables the cid1 and cid2 fields and the system-events check, but it only counts
     * while the cid0 check is also selected.
     */
    @BindView(R.id.cid23_relative_layout)
    RelativeLayout cid23RelativeLayout;
    @BindView(R.id.cid23_text_view)
    TextView cid23RelativeLayoutTextView;
    @BindView(R.id.cid23_relative_layout_check)
    ImageView cid23RelativeLayoutCheck;

    @BindView(R.id.cid_sys_events_relative_layout)
    RelativeLayout cid_sys_events_TextRelativeLayout;
    @BindView(R.id.cid_sys_events_layout_text_view)
    TextView cid_sys_events_RelativeLayoutTextView;
    @BindView(R.id.cid_sys_events_relative_layout_check)
    ImageView cid_sys_events_3RelativeLayoutCheck;

    /**
     * Tapping these rows moves focus to the matching edit text and opens the keyboard, see
     * onViewClicked.
     */
    @BindView(R.id.cid0_text_relative_layout)
    RelativeLayout cid0TextRelativeLayout;
    @BindView(R.id.cid1_text_relative_layout)
    RelativeLayout cid1TextRelativeLayout;
    @BindView(R.id.cid2_text_relative_layout)
    RelativeLayout cid2TextRelativeLayout;

    @BindView(R.id.cid1_relative_layout_edit_text)
    EditText cid1RelativeLayoutEditText;
    @BindView(R.id.cid2_relative_layout_edit_text)
    EditText cid2RelativeLayoutEditText;
    @BindView(R.id.cid1_relative_layout_text_view)
    TextView cid1RelativeLayoutTextView;
    @BindView(R.id.cid2_relative_layout_text_view)
    TextView cid2RelativeLayoutTextView;

    /**
     * Filled by getSingleComponent().inject(this) in onCreate; it stays null until then.
     */
    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring_modifiers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.modifiers);

        // Must run before the null check below, because injection is what sets
        // configurationManager.
        getSingleComponent().inject(this);

        // Leaving here skips setupButtons, which would otherwise dereference the manager and its
        // configuration.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setupButtons();

    }

    private void setupButtons() {
        // The same model object is later written by saveData, so edits on this screen reach it
        // only through that method.
        MonitoringModel monitoringModel = configurationManager.getConfiguration().getMonitoring();

        checkTestBatteryVoltage.setSelected(monitoringModel.isTestBatteryVoltage());
        checkTestGsmSignalLevelQuality.setSelected(monitoringModel.isTestGsmSignalLevelQuality());
        checkTestGsmStatus.setSelected(monitoringModel.isTestGsmStatus());
        checkTestPowerSupplyVoltage.setSelected(monitoringModel.isTestPowerSupplyVoltage());

        checkOtherBatteryVoltage.setSelected(monitoringModel.isOtherBatteryVoltage());
        checkOtherGsmSignalLevelQuality.setSelected(monitoringModel.isOtherGsmSignalLevelQuality());
        checkOtherGsmStatus.setSelected(monitoringModel.isOtherGsmStatus());
        checkOtherPowerSupplyVoltage.setSelected(monitoringModel.isOtherPowerSupplyVoltage());

        // saveData repeats this same device-type test, so cid values are neither shown nor stored
        // for other devices.
        boolean isCpx230 = configurationManager.getDeviceType() == DeviceType.CPX230NWB;
        contactIdLabel.setVisibility(isCpx230 ? View.VISIBLE : View.GONE);
        contactIdLayout.setVisibility(isCpx230 ? View.VISIBLE : View.GONE);

        if (isCpx230) {
            cid0RelativeLayoutCheck.setSelected(monitoringModel.isCid0Enable());
            // Selected only if both stored flags are true, which mirrors saveData storing cid12 as
            // cid0 check AND cid23 check.
            cid23RelativeLayoutCheck.setSelected(monitoringModel.isCid0Enable() && monitoringModel.isCid12Enable());
            cid_sys_events_3RelativeLayoutCheck.setSelected(monitoringModel.getCidSysEventsLogic());

            // The watchers are attached before the setText calls below, so the initial values also
            // pass through them.
            cid0RelativeLayoutEditText.addTextChangedListener(new HexWithStartVauleTextWatcher(cid0RelativeLayoutEditText));
            cid1RelativeLayoutEditText.addTextChangedListener(new HexWithStartVauleTextWatcher(cid1RelativeLayoutEditText));
            cid2RelativeLayoutEditText.addTextChangedListener(new HexWithStartVauleTextWatcher(cid2RelativeLayoutEditText));

            // The mask keeps the low 16 bits, so a stored -1 gives 65535 and the text FFFF instead
            // of FFFFFFFF.
            cid0RelativeLayoutEditText.setText(Integer.toHexString(monitoringModel.getCid0() & 0xFFFF).toUpperCase());
            cid1RelativeLayoutEditText.setText(Integer.toHexString(monitoringModel.getCid1() & 0xFFFF).toUpperCase());
            cid2RelativeLayoutEditText.setText(Integer.toHexString(monitoringModel.getCid2() & 0xFFFF).toUpperCase());

            // Runs after the fields are filled so that a disabled cid0 or cid23 state clears the
            // text just loaded.
            cidUpdate();

        }
    }

    /*
     * CLICK LISTENERS
     * ========================================================================================== */

    @OnClick(R.id.cid0_relative_layout)
    protected void onCid0RelativeLayout(View view) {
        // Each cid toggle is followed by cidUpdate so the dependent fields and checks follow the
        // new state.
        cid0RelativeLayoutCheck.setSelected(!cid0RelativeLayoutCheck.isSelected());
        cidUpdate();
    }

    @OnClick(R.id.cid23_relative_layout)
    protected void onCid23RelativeLayout(View view) {
        cid23RelativeLayoutCheck.setSelected(!cid23RelativeLayoutCheck.isSelected());
        cidUpdate();
    }


    @OnClick(R.id.cid_sys_events_relative_layout)
    protected void onCidsysRelativeLayout(View view) {
        cid_sys_events_3RelativeLayoutCheck.setSelected(!cid_sys_events_3RelativeLayoutCheck.isSelected());
        cidUpdate();
    }

    /**
     * Derives enabled states from the checks. Unselecting cid0 disables and unselects the cid23
     * check and, through cid12, the system-events check, so selecting cid0 again leaves both of
     * them off.
     */
    private void cidUpdate() {
        boolean cid0Enable = cid0RelativeLayoutCheck.isSelected();
        cid0RelativeLayoutEditText.setEnabled(cid0Enable);
        cid0TextRelativeLayout.setEnabled(cid0Enable);
        cid0RelativeLayoutTextView.setEnabled(cid0Enable);
        updateCheckEnable(cid0Enable, cid23RelativeLayoutCheck);
        cid23RelativeLayout.setEnabled(cid0Enable);
        cid23RelativeLayoutTextView.setEnabled(cid0Enable);

        // Cleared text makes getShort fail to parse it, so saveData stores 0 for a disabled field.
        if (!cid0Enable) {
            cid0RelativeLayoutEditText.setText("");
        }

        // When cid0 is off, updateCheckEnable above has already unselected cid23; the AND still
        // makes cid0 a precondition on its own.
        boolean cid12Enable = cid0Enable && cid23RelativeLayoutCheck.isSelected();

        if (!cid12Enable) {
            cid1RelativeLayoutEditText.setText("");
            cid2RelativeLayoutEditText.setText("");
        }

        cid1RelativeLayoutEditText.setEnabled(cid12Enable);
        cid1TextRelativeLayout.setEnabled(cid12Enable);
        cid2RelativeLayoutEditText.setEnabled(cid12Enable);
        cid2TextRelativeLayout.setEnabled(cid12Enable);
        cid1RelativeLayoutTextView.setEnabled(cid12Enable);
        cid2RelativeLayoutTextView.setEnabled(cid12Enable);

        // When cid1 and cid2 are disabled the system-events check is also disabled and unselected.
        updateCheckEnable(cid12Enable, cid_sys_events_3RelativeLayoutCheck);

        cid_sys_events_RelativeLayoutTextView.setEnabled(cid12Enable);
        cid_sys_events_TextRelativeLayout.setEnabled(cid12Enable);
    }

    /**
     * Disabling a check also unselects it; enabling keeps its current selection, so the user's
     * earlier choice survives only while the check stays enabled.
     */
    private static void updateCheckEnable(boolean enable, ImageView checkBox) {
        checkBox.setEnabled(enable);
        checkBox.setSelected(enable ? checkBox.isSelected() : enable);
    }

    @OnClick(R.id.test_battery_voltage_btn)
    protected void onTestBatteryVoltage(View view) {
        checkTestBatteryVoltage.setSelected(!checkTestBatteryVoltage.isSelected());
    }

    @OnClick(R.id.test_gsm_signal_level_quality_btn)
    protected void onTestGsmSignalLevelQuality(View view) {
        checkTestGsmSignalLevelQuality.setSelected(!checkTestGsmSignalLevelQuality.isSelected());
    }

    @OnClick(R.id.test_gsm_status_btn)
    protected void onTestGsmStatus(View view) {
        checkTestGsmStatus.setSelected(!checkTestGsmStatus.isSelected());
    }

    @OnClick(R.id.test_power_supply_voltage_btn)
    protected void onTestPowerSupplyVoltage(View view) {
        checkTestPowerSupplyVoltage.setSelected(!checkTestPowerSupplyVoltage.isSelected());
    }

    @OnClick(R.id.other_battery_voltage_btn)
    protected void onOtherBatteryVoltage(View view) {
        checkOtherBatteryVoltage.setSelected(!checkOtherBatteryVoltage.isSelected());
    }

    @OnClick(R.id.other_gsm_signal_level_quality_btn)
    protected void onOtherGsmSignalLevelQuality(View view) {
        checkOtherGsmSignalLevelQuality.setSelected(!checkOtherGsmSignalLevelQuality.isSelected());
    }

    @OnClick(R.id.other_gsm_status_btn)
    protected void onOtherGsmStatus(View view) {
        checkOtherGsmStatus.setSelected(!checkOtherGsmStatus.isSelected());
    }

    @OnClick(R.id.other_power_supply_voltage_btn)
    protected void onOtherPowerSupplyVoltage(View view) {
        checkOtherPowerSupplyVoltage.setSelected(!checkOtherPowerSupplyVoltage.isSelected());
    }

    /*
     * SAVE DATA
     * ========================================================================================== */

    @Override
    public void saveData() {
        // Writes every check back into the model read by setupButtons; this method does not
        // persist the model itself.
        MonitoringModel monitoringModel = configurationManager.getConfiguration().getMonitoring();

        monitoringModel.setTestBatteryVoltage(checkTestBatteryVoltage.isSelected());
        monitoringModel.setTestGsmSignalLevelQuality(checkTestGsmSignalLevelQuality.isSelected());
        monitoringModel.setTestGsmStatus(checkTestGsmStatus.isSelected());
        monitoringModel.setTestPowerSupplyVoltage(checkTestPowerSupplyVoltage.isSelected());

        monitoringModel.setOtherBatteryVoltage(checkOtherBatteryVoltage.isSelected());
        monitoringModel.setOtherGsmSignalLevelQuality(checkOtherGsmSignalLevelQuality.isSelected());
        monitoringModel.setOtherGsmStatus(checkOtherGsmStatus.isSelected());
        monitoringModel.setOtherPowerSupplyVoltage(checkOtherPowerSupplyVoltage.isSelected());

        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            monitoringModel.setCid0Enable(cid0RelativeLayoutCheck.isSelected());
            // Same rule as cidUpdate: cid12 counts only when both the cid0 and cid23 checks are
            // selected.
            monitoringModel.setCid12Enable(cid0RelativeLayoutCheck.isSelected() && cid23RelativeLayoutCheck.isSelected());

            // Fields emptied by cidUpdate parse to 0 here.
            monitoringModel.setCid0(getShort(cid0RelativeLayoutEditText));
            monitoringModel.setCid1(getShort(cid1RelativeLayoutEditText));
            monitoringModel.setCid2(getShort(cid2RelativeLayoutEditText));

            // Stored as false unless both contact ID checks are on, even if the system-events
            // check view is still selected.
            monitoringModel.setCidSysEventsLogic(cid0RelativeLayoutCheck.isSelected() && cid23RelativeLayoutCheck.isSelected() ? cid_sys_events_3RelativeLayoutCheck.isSelected() : false);
        }
    }

    /**
     * Parses the field as hex and keeps the low 16 bits, so FFFF gives 65535 and then the short
     * -1. Empty or non-hex text throws NumberFormatException, which is printed, and 0 is returned.
     */
    private short getShort(EditText cid0RelativeLayoutEditText) {
        try {
            return (short) Integer.parseInt(cid0RelativeLayoutEditText.getText().toString(), 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @OnClick({R.id.cid0_text_relative_layout, R.id.cid1_text_relative_layout, R.id.cid2_text_relative_layout})
    public void onViewClicked(View view) {
        // The keyboard is requested only when the field actually took focus; the three cases
        // differ only in which edit text they target.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.cid0_text_relative_layout:
                if (cid0RelativeLayoutEditText.requestFocus()) {
                    imm.showSoftInput(cid0RelativeLayoutEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.cid1_text_relative_layout:
                if (cid1RelativeLayoutEditText.requestFocus()) {
                    imm.showSoftInput(cid1RelativeLayoutEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.cid2_text_relative_layout:
                if (cid2RelativeLayoutEditText.requestFocus()) {
                    imm.showSoftInput(cid2RelativeLayoutEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }
    }
}
