/*
 * Screen that assigns a wireless detector to an input line of the loaded configuration. It either
 * edits a detector already in the list, whose index arrives in SELECTED_SENSOR_EXTRA, or adds a
 * new one identified by the hex serial in SERIAL_EXTRA. onCreate injects dependencies, and setup
 * then fills the input spinner and the serial and type labels and creates the broadcast receivers;
 * onResume recreates and registers those receivers and onPause unregisters them. The shared
 * positions list maps each spinner row to a 1-based input line number, and every save and upload
 * path reads it. Upload sends the detector through WirelessUtil and keeps the progress dialog it
 * returns; status broadcasts then update that dialog, show an error snackbar, or on success save
 * and finish with RESULT_CODE.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.WiLessDeviceUtils;
import com.norrito.utils.WirelessUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

public class AddWirelessSensorActivity extends ToolbarWithBackActivity {

    public static final int REQUEST_CODE = 2131;
    @BindView(R.id.input_nr_drop)
    protected Spinner dropInputNr;
    @BindView(R.id.serial_lbl)
    protected TextView lblSerial;
    @BindView(R.id.type_lbl)
    protected TextView lblType;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected DefaultDataUtil defaultDataUtil;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected BluetoothUtil bluetoothUtil;
    protected WirelessUtil wirelessUtil;

    /**
     * Maps spinner row index to 1-based input line number; setupDrop rebuilds it, and
     * saveConfiguration and onUploadClick check that it is not empty before any lookup.
     */
    ArrayList<Integer> positions = new ArrayList<>();

    /**
     * Passed to setResult on confirm, so the caller can tell a confirmed exit from other exits.
     */
    public static final int RESULT_CODE = 3243;
    public static final String SELECTED_SENSOR_EXTRA = "SelectedSensorExtra";
    public static final String SELECTED_INPUT_EXTRA = "SelectedInputExtra";
    public static final String SERIAL_EXTRA = "SerialExtra";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.detected_sensor);
        // Injection must run before the null check below, because configurationManager is only set
        // here.
        getSingleComponent().inject(this);

        wirelessUtil = new WirelessUtil(this);
        // Without a manager or a device type, none of the configuration lookups in setup can run,
        // so the screen closes at once; the return keeps setup from running after finish.
        if(configurationManager == null ||
                configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the same receiver objects that onResume registered; onResume rebuilds these
        // fields before registering them.
        unregisterReceiver(receiver);
        unregisterReceiver(bluetoothDialogReceiver);
        unregisterReceiver(bluetoothDialogUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fresh receiver objects are created on every resume, so the three instances registered
        // below are the ones onPause later unregisters.
        setupReceivers();

        BluetoothUtil.registerAppReceiver(this, receiver, new IntentFilter("UpdateDevice"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogReceiver,
                new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogUpdateReceiver,
                new IntentFilter("UpdateBluetoothDeviceDialog"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wireless_sensor;
    }

    private BroadcastReceiver receiver;
    private BroadcastReceiver bluetoothDialogReceiver;
    private BroadcastReceiver bluetoothDialogUpdateReceiver;
    /**
     * Progress dialog returned by the last upload; it is null until an upload starts, and status
     * broadcasts only touch it once it is set.
     */
    private ProgressDialog dialog;

    private void setup() {
        setupDrop();
        setupLblFields();
        setupReceivers();
    }

    /**
     * Each receiver only forwards its broadcast. UpdateDevice goes to onConfigurationStatus,
     * ShowBluetoothDeviceDialog opens BluetoothUtil's device list over this activity, and
     * UpdateBluetoothDeviceDialog asks BluetoothUtil to refresh its data.
     */
    private void setupReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConfigurationStatus(intent);
            }
        };

        bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.showDeviceListDialog(AddWirelessSensorActivity.this);
            }
        };

        bluetoothDialogUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.updateData();
            }
        };
    }

    /**
     * ConfigStatus and Progress default to -1 when absent. A progress-only broadcast (status -1,
     * progress 0 or more) therefore only changes the dialog text, while any status of 0 or more
     * closes the dialog and is then matched below.
     */
    private void onConfigurationStatus(Intent intent) {
        int status = intent.getIntExtra("ConfigStatus", -1);
        int progress = intent.getIntExtra("Progress", -1);
        String msg = intent.getStringExtra("StatusMsg");

        if(dialog != null) {
            if (status >= 0) {
                dialog.dismiss();
            }
            // A missing StatusMsg falls back to the literal text "progress".
            if(progress >= 0)
                dialog.setMessage(msg != null ? msg : "progress");
        }

        // Status is compared with ConfigurationLoadStatus ordinals, so the order of those enum
        // constants is what the ConfigStatus extra must match. A status matching none of these
        // branches shows nothing.
        if(status == ConfigurationLoadStatus.INVALID_PIN.ordinal())
            showSnackMessage(R.string.invalid_service_code);
        else if(status == ConfigurationLoadStatus.ERROR.ordinal())
            showSnackMessage(R.string.communication_error);
        else if(status == ConfigurationLoadStatus.OUT_OF_SPACE.ordinal())
            showSnackMessage(R.string.communication_error);
        else if(status == ConfigurationLoadStatus.DEVICE_DONT_EXIST.ordinal())
            showSnackMessage(R.string.device_no_existen_with_id);
        else if(status == ConfigurationLoadStatus.DEVICE_WITH_ID_ALREADY_EXIST.ordinal())
            showSnackMessage(R.string.device_already_with_id);
        else if(status == ConfigurationLoadStatus.DEVICE_WITH_SN_ALREADY_EXIST.ordinal())
            showSnackMessage(R.string.device_already_with_sn);
        else if(status == ConfigurationLoadStatus.WROND_DEVICE_TYPE.ordinal())
            showSnackMessage(R.string.wrong_device_type);
        else if(status == ConfigurationLoadStatus.FLASH_MEMORY_ERROR.ordinal())
            showSnackMessage(R.string.communication_error);
        else if(status == ConfigurationLoadStatus.SUCCESS.ordinal()) {
            // Success reuses the confirm path, so the detector is saved and the screen finishes
            // with RESULT_CODE; the null view is not used there.
            onConfirmClick(null);
        }
    }

    /**
     * Builds the detector to upload. In editing mode it takes the detector at the given index from
     * the configuration's list and sets its input line. In adding mode it gets an instance keyed
     * by the serial label read as hexadecimal: for example "1A2F" gives 6703, and an empty or
     * non-hex label makes Long.parseLong throw NumberFormatException.
     */
    private WirelessDetectorModel.WirelessDetector getWirelessDetector() {
        WirelessDetectorModel.WirelessDetector wirelessDetector;
        int index = getIntent().getIntExtra(SELECTED_SENSOR_EXTRA, -1);
        if(index != -1) {
            List<WirelessDetectorModel.WirelessDetector> detectors = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();

            wirelessDetector = detectors.get(index);
            wirelessDetector.setNumberOfInput(positions.get(dropInputNr.getSelectedItemPosition()));
            return wirelessDetector;
        } else {
            wirelessDetector = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectorInstance();
            String serialNumber = lblSerial.getText().toString();
            wirelessDetector = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectorInstance(Long.parseLong(serialNumber, 16));
            wirelessDetector.setSerialNumber(serialNumber);
            wirelessDetector.setNumberOfInput(positions.get(dropInputNr.getSelectedItemPosition()));
            return wirelessDetector;
        }
    }

    /**
     * The serial comes from the existing detector when editing, or from SERIAL_EXTRA when adding.
     * The type label is derived from that serial through DefaultDataUtil and
     * DeviceModel.fromSerialNumber, and stays empty when no model matches.
     */
    private void setupLblFields() {
        String serial;

        int index = getIntent().getIntExtra(SELECTED_SENSOR_EXTRA, -1);
        if(index != -1) {
            serial = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors().get(index).getSerialNumber();
        } else {
            serial = getIntent().getStringExtra(SERIAL_EXTRA);
        }

        lblSerial.setText(serial);


        WiLessDeviceInfo.DeviceModel type = WiLessDeviceInfo.DeviceModel.fromSerialNumber(defaultDataUtil.getSerialNumber(serial));
        String typeName = type != null ? WiLessDeviceUtils.getDeviceFullName(type, this) : "";
        lblType.setText(typeName);
    }

    private void setupDrop() {
        int selectedNumber = -1;
        int selectedInputIndex = getIntent().getIntExtra(SELECTED_SENSOR_EXTRA, -1);
        if(selectedInputIndex != -1) {
            selectedNumber = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors().get(selectedInputIndex).getNumberOfInput();
        }

        positions = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();

        // index is the line number and advances for every input, skipped ones included, so it
        // stays aligned with the inputs list.
        int index = 1;
        WirelessDetectorModel wirelessDetectorModel = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors();
        for (InputModel.Input input : configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs()) {
            if (input.getMode() == 6 && (!wirelessDetectorModel.hasLine(index) || index == selectedNumber)) {
                arrayList.add(input.getNameWithLineNumber(configurationManager.getConfiguration().getDeviceType(), index));
                positions.add(index);
            }
            index++;
        }

        viewUtil.setupDropDown(dropInputNr, arrayList);

        // Preselects the row whose line equals the edited detector's line or SELECTED_INPUT_EXTRA.
        // Later matches win, and with no match row 0 stays selected; in the example above,
        // SELECTED_INPUT_EXTRA 4 selects row 1.
        int selected = getIntent().getIntExtra(SELECTED_INPUT_EXTRA, -1);
        int setIndex = 0;
        for(int i = 0; i < positions.size(); i++) {
            if(positions.get(i) == selectedNumber || positions.get(i) == selected) {
                setIndex = i;
            }
        }
        dropInputNr.setSelection(setIndex);
    }

    @OnClick(R.id.input_nr_btn)
    protected void onInputNrClick(View view) {
        viewUtil.clickSpinner(dropInputNr);
    }

    @OnClick(R.id.confirm_btn)
    protected void onConfirmClick(View view) {
        saveConfiguration();
        setResult(RESULT_CODE);
        finish();
    }

    @OnClick(R.id.upload_btn)
    protected void onUploadClick(View view) {
        // With no listed lines there is nothing to select and positions.get would fail, so upload
        // does nothing.
        if(positions.isEmpty()) return;
        // The dialog is kept so later UpdateDevice broadcasts can update and dismiss it.
        dialog = wirelessUtil.onUpdateWirlessDevice(getWirelessDetector());
    }

    /**
     * In editing mode this changes the input line of the detector at the given index. In adding
     * mode it builds a detector from the hex serial label, sets its serial and input line, and
     * appends it to the configuration's detector list.
     */
    private void saveConfiguration() {
        if(positions.isEmpty()) return;
        int index = getIntent().getIntExtra(SELECTED_SENSOR_EXTRA, -1);
        if(index != -1) {
            configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors().get(index).setNumberOfInput(positions.get(dropInputNr.getSelectedItemPosition()));
        } else {
            String serialNumber = lblSerial.getText().toString();
            WirelessDetectorModel.WirelessDetector detector = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectorInstance(Long.parseLong(serialNumber, 16));
            detector.setSerialNumber(serialNumber);
            detector.setNumberOfInput(positions.get(dropInputNr.getSelectedItemPosition()));
            configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors().add(detector);
        }
    }
}
