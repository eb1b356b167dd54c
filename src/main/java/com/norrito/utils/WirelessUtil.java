/*
 * Turns a wireless sensor serial number, whether scanned as a QR code, typed into a hex dialog or
 * reported by Bluetooth detection, into a launch of AddWirelessSensorActivity. It also sends
 * detect, delete, update and cancel commands to BluetoothService, each behind a cancellable
 * progress dialog. Every serial entry path ends in setupSerial, which rejects unknown, non-input,
 * already-listed or unsupported models with a snackbar before launching. Activities are started
 * through requestActivity so their results return to the requesting activity or fragment, while
 * activity supplies the context, strings and snackbars.
 */
package com.norrito.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity;
import com.norrito.controller.activities.configuration.BarCodeActivity;
import com.norrito.controller.activities.configuration.inputoutput.AddWirelessSensorActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationFragment;
import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationFragment;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.model.BluetoothCommand;
import com.google.gson.Gson;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

public class WirelessUtil {

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches it to
     * resume the QR scan.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1123;
    @Inject
    protected DefaultDataUtil defaultDataUtil;
    @Inject
    protected PermissionUtil permissionUtil;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected ConfigurationManager configurationManager;
    /**
     * Serializes detector and controller models to JSON for the DeviceData extra sent to
     * BluetoothService.
     */
    Gson gson = new Gson();
    /**
     * Host used as the Context for intents, dialogs, strings and snackbars.
     */
    private ToolbarActivity activity;
    /**
     * Target for startActivityForResult; only ToolbarActivity, InputConfigurationFragment and
     * PilotsConfigurationFragment instances are checked for, and another type launches nothing.
     */
    private Object requestActivity;

    /**
     * Injection runs last, so the injected fields stay null until the constructor returns; the
     * one-argument form uses the activity as both host and request target.
     */
    public WirelessUtil(ToolbarActivity activity, Object requestActivity) {
        this.activity = activity;
        this.requestActivity = requestActivity;
        AvaApplication.getAvaApplication(activity.getApplicationContext()).getSingleComponent().inject(this);

    }

    public WirelessUtil(ToolbarActivity activity) {
        this(activity, activity);
    }

    public void onBarCode(Intent data) {
        // Defaults to input number 0.
        onBarCode(data, 0);
    }

    public void onBarCode(Intent data, int InputNumber) {
        // A null result intent yields an empty serial instead of an exception; an unrecognised
        // code shows qr_code_unrecognized.
        String serialNumber = (data != null ? data.getStringExtra("DataCode") : "");
        setupSerial(serialNumber, R.string.qr_code_unrecognized, InputNumber);
    }

    /**
     * The number is upper-cased first, so the model lookup, duplicate check and SerialExtra all
     * see the same form. Checks run in a fixed order and the first failure shows its snackbar and
     * stops: a valid wireless input serial that is both already named in the list and unsupported
     * reports bar_code_alredy_on_list, not wrong_device_type.
     */
    private void setupSerial(String number, int messageId, int InputNumber) {
        number = number.toUpperCase();
        // The model is looked up from defaultDataUtil's transform of the number, not from the raw
        // text; a null model means no match.
        WiLessDeviceInfo.DeviceModel deviceModel = WiLessDeviceInfo.DeviceModel.fromSerialNumber(defaultDataUtil.getSerialNumber(number));
        DeviceType deviceType = configurationManager.getDeviceType();
        // Only this first rejection uses the caller's messageId, so each entry path can word the
        // unrecognised case its own way.
        if (deviceModel == null) {
            activity.showSnackMessage(messageId);
            return;
        }
        if (!deviceModel.getType().equals(WiLessDeviceInfo.DeviceType.WIRELESS_INPUT)) {
            activity.showSnackMessage(R.string.unrecognized_wireless_input);
            return;
        }
        if (isSerialAlreadyOnList(number)) {
            activity.showSnackMessage(R.string.bar_code_alredy_on_list);
            return;
        }
        // Checked against the device type held by configurationManager, so one serial can pass on
        // one device type and fail on another.
        if (!deviceType.getSupportedWirelessDevices().contains(deviceModel)) {
            activity.showSnackMessage(R.string.wrong_device_type);
            return;
        }
        Intent intent = new Intent(activity, AddWirelessSensorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("SerialExtra", number);
        // Carries the input slot: 0 by default from the barcode and manual paths, -1 from
        // onWirelessDetected(String).
        intent.putExtra("SelectedInputExtra", InputNumber);

        // Both host kinds use request code 2131, so the result arrives under that one value
        // whichever host started it.
        if (requestActivity instanceof ToolbarActivity) {
            ((ToolbarActivity) requestActivity).startActivityForResult(intent, 2131);
        }
        if (requestActivity instanceof InputConfigurationFragment) {
            ((InputConfigurationFragment) requestActivity).startActivityForResult(intent, 2131);
        }
    }

    // Only detectors that already have a name count as occupying the serial number
    private boolean isSerialAlreadyOnList(String number) {
        // Scans the current configuration's wireless detector list in order and stops at the first
        // match.
        for (WirelessDetectorModel.WirelessDetector detector : configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors()) {
            // equalsIgnoreCase also matches stored serials kept in lower case, since number is
            // already upper-cased.
            if (!TextUtils.isEmpty(detector.getName()) && number.equalsIgnoreCase(detector.getSerialNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the scanner; its result comes back to requestActivity under request code 2343.
     */
    private void startQrActivity() {
        Intent intent = new Intent(activity, BarCodeActivity.class);
        if (requestActivity instanceof ToolbarActivity) {
            ((ToolbarActivity) requestActivity).startActivityForResult(intent, 2343);
        }
        if (requestActivity instanceof InputConfigurationFragment) {
            ((InputConfigurationFragment) requestActivity).startActivityForResult(intent, 2343);
        }
        if (requestActivity instanceof PilotsConfigurationFragment) {
            ((PilotsConfigurationFragment) requestActivity).startActivityForResult(intent, 2343);
        }

    }

    /**
     * Without camera permission only the request is made; the scanner opens later once the host
     * forwards the grant to onRequestPermissionsResult.
     */
    public void onAddQRClick(View view) {
        if (permissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            startQrActivity();
        } else {
            permissionUtil.requestPermission(activity, Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void onAddClick(View root, int inputNumber) {
        // Each value the hex input dialog emits goes through onMessageAdded to setupSerial with
        // the given input number.
        viewUtil.createHexInputDialog(activity, R.string.add_wireless_input_serial_number, R.layout.dialog_serialnumber_input).subscribe(s -> onMessageAdded(s, root, inputNumber));
    }

    public void onAddClick(View root) {
        onAddClick(root, 0);
    }

    public ProgressDialog onDetectWirelessClick(View root) {
        return onDetectWirelessClick();
    }

    public ProgressDialog onDetectWirelessClick() {
        return onDetectWirelessClick((Integer) null);
    }

    /**
     * messageID is added only when non-null, so the no-argument overloads send no messageID extra.
     * The dialog is shown before the service starts and this class dismisses it nowhere; back
     * press or the Cancel button sends a CANCEL command.
     */
    public ProgressDialog onDetectWirelessClick(Integer messageID) {
        Intent intent = new Intent(activity, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.DETECT_WIRELESS_DEVICE.ordinal());
        if (messageID != null) {
            intent.putExtra("messageID", messageID);
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.detect_wireless));
        dialog.setIndeterminate(false);
        // Touch outside is ignored while back press still cancels, so each way the user closes the
        // dialog here sends CANCEL.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelService(intent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelService(intent);
            }
        });
        dialog.show();
        activity.startService(intent);
        return dialog;
    }

    /**
     * Sends a separate intent carrying only the CANCEL command; the cancelled operation is not
     * identified by any extra.
     */
    private void cancelService(Intent intent) {
        Intent intent1 = new Intent(activity, BluetoothService.class);
        intent1.putExtra("Command", BluetoothCommand.CANCEL.ordinal());
        activity.startService(intent1);
    }

    public void onWirelessDetected(String data, int inputNumber) {
        // Bluetooth-reported serials go through the same checks as scanned ones; an unrecognised
        // one shows invalid_wireless_input.
        setupSerial(data, R.string.invalid_wireless_input, inputNumber);
    }

    public void onWirelessDetected(String data) {
        onWirelessDetected(data, -1);
    }


    /**
     * Manual hex entries share the invalid_wireless_input message with detected serials.
     */
    private void onMessageAdded(String number, View root, int inputNumber) {
        setupSerial(number, R.string.invalid_wireless_input, inputNumber);

    }

    /**
     * Other request codes are ignored, so the host can forward all permission results here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            if (permissionUtil.permissionWasGranted(grantResults)) {
                startQrActivity();
            }
        }
    }


    /**
     * Sends DELETE_DEVICE with the detector as JSON in DeviceData, behind the same cancellable
     * dialog as detection but with the connecting message.
     */
    public ProgressDialog onDeleteFromDevice(WirelessDetectorModel.WirelessDetector deleteItem) {
        Intent intent = new Intent(activity, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.DELETE_DEVICE.getIndex());
        intent.putExtra("DeviceData", gson.toJson(deleteItem));
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.connecting));
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelService(intent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelService(intent);
            }
        });
        dialog.show();
        activity.startService(intent);
        return dialog;

    }

    /**
     * Same flow as onDeleteFromDevice, sending UPDATE_DEVICE with the edited detector's JSON.
     */
    public ProgressDialog onUpdateWirlessDevice(WirelessDetectorModel.WirelessDetector wirelessDevice) {
        Intent intent = new Intent(activity, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.UPDATE_DEVICE.getIndex());
        intent.putExtra("DeviceData", gson.toJson(wirelessDevice));
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.connecting));
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelService(intent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelService(intent);
            }
        });
        dialog.show();
        activity.startService(intent);
        return dialog;
    }

    /**
     * Same flow for a remote controller, sending DELETE_REMOTE_CONTROLLER with the controller's
     * JSON.
     */
    public ProgressDialog onDeleteControlerFromDevice(RemoteControllerModel.RemoteControllerBasic controllerbasic) {
        Intent intent = new Intent(activity, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.DELETE_REMOTE_CONTROLLER.getIndex());
        intent.putExtra("DeviceData", gson.toJson(controllerbasic));
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.connecting));
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelService(intent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelService(intent);
            }
        });
        dialog.show();
        activity.startService(intent);
        return dialog;

    }

    /**
     * Same flow, sending UPDATE_REMOTE_CONTROLLER with the controller's JSON.
     */
    public ProgressDialog onUpdateRemoteDevice(RemoteControllerModel.RemoteControllerBasic deviceData) {
        Intent intent = new Intent(activity, BluetoothService.class);
        intent.putExtra("Command", BluetoothCommand.UPDATE_REMOTE_CONTROLLER.getIndex());
        intent.putExtra("DeviceData", gson.toJson(deviceData));
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.connecting));
        dialog.setIndeterminate(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelService(intent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelService(intent);
            }
        });
        dialog.show();
        activity.startService(intent);
        return dialog;
    }
}
