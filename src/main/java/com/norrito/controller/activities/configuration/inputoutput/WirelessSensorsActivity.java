/*
 * Screen that lists the wireless detectors of the current device configuration and lets the user
 * open, edit or delete them, either locally or on the device. onCreate injects dependencies, then
 * either finishes when there is no configuration manager or device type, or builds the list
 * through setup. Adding, scanning and device-side deletion are handed to WirelessUtil, and their
 * status comes back as broadcasts. Four receivers, created and registered in onResume and
 * unregistered in onPause, route those broadcasts to onConfigurationStatus or to the Bluetooth
 * device dialog. Local deletions change the configuration's own detector list in place, and
 * refreshData then rebuilds the adapter's filtered copy.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.WirelessSensorAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.WirelessUtil;
import com.norrito.view.WirelessDeviceSwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;

public class WirelessSensorsActivity extends ToolbarWithBackActivity {
    public static final int REQUEST_CODE = 4236;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected BluetoothUtil bluetoothUtil;
    @Inject
    Gson gson;

    @BindView(R.id.item_list)
    protected SwipeMenuListView listItems;
    @BindView(R.id.option_unavailable)
    protected View lyOption;
    @BindView(R.id.add_btn)
    protected View btnAdd;

    private WirelessSensorAdapter adapter;
    WirelessUtil wirelessUtil;
    /**
     * The progress dialog last returned by wirelessUtil for a scan or a device-side delete.
     * onConfigurationStatus updates or dismisses it, and it stays null until one of those actions
     * runs.
     */
    private ProgressDialog dialog;
    /**
     * onResume replaces all four receivers with new instances and onPause unregisters them, so
     * they exist only while the screen is in the foreground.
     */
    private BroadcastReceiver receiver;
    private BroadcastReceiver receiverDelete;
    private BroadcastReceiver bluetoothDialogReceiver;
    private BroadcastReceiver bluetoothDialogUpdateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wireless_sensors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wireless_sensors);

        // Injection has to happen before the null check below, which reads configurationManager.
        getSingleComponent().inject(this);

        wirelessUtil = new WirelessUtil(this);

        // With no configuration manager or no device type there is nothing to list, so the screen
        // closes at once and setup never creates the adapter.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
        } else {
            setup();
        }
    }

    private void setup() {
        // The device type chooses between the list UI and the option_unavailable notice. When the
        // type is not compatible, adapter stays null and no list listeners are attached.
        boolean isAvailable = configurationManager.getDeviceType().isRemoteControllersCompatible();

        lyOption.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        listItems.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility(isAvailable ? View.VISIBLE : View.GONE);

        if (!isAvailable) return;

        // The adapter gets a filtered copy, not the configuration's list itself. refreshData must
        // be called after any change to the underlying list before the change shows up.
        adapter = new WirelessSensorAdapter(this, cleanList(), configurationManager);
        listItems.setAdapter(adapter);
        listItems.setMenuCreator(new WirelessDeviceSwipeMenuCreator(this));
        listItems.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        listItems.setOnMenuItemClickListener((position, menu, index) -> onMenuItemClick(position, index));
    }

    private void setupReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing ConfigStatus extra gives -1. That matches no ConfigurationLoadStatus
                // ordinal and does not dismiss the dialog, so at most the progress message
                // changes.
                int status = intent.getIntExtra("ConfigStatus", -1);
                onConfigurationStatus(status, intent);
            }
        };

        // Handled the same way as receiver; onConfigurationStatus tells the two apart by the
        // intent action.
        receiverDelete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra("ConfigStatus", -1);
                onConfigurationStatus(status, intent);
            }
        };

        // Lets the Bluetooth code ask this screen to show its device list by passing this activity
        // to showDeviceListDialog.
        bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.showDeviceListDialog(WirelessSensorsActivity.this);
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
     * Status codes are compared with ConfigurationLoadStatus ordinals, so senders must send a
     * status as its ordinal, and reordering that enum would change which message is shown.
     */
    private void onConfigurationStatus(int status, Intent intent) {
        int progress = intent.getIntExtra("Progress", -1);
        String msg = intent.getStringExtra("StatusMsg");

        // Any non-negative status closes the dialog. A non-negative Progress extra sets its
        // message, and "progress" is used when StatusMsg is absent. Example: status -1, Progress
        // 40 and no StatusMsg keep the dialog open showing "progress".
        if (dialog != null) {
            if (status >= 0) dialog.dismiss();
            if (progress >= 0) dialog.setMessage(msg == null ? "progress" : msg);
        }

        if (status == ConfigurationLoadStatus.INVALID_PIN.ordinal()) {
            showSnackMessage(R.string.invalid_service_code);
        } else if (status == ConfigurationLoadStatus.ERROR.ordinal()) {
            showSnackMessage(R.string.communication_error);
        } else if (status == ConfigurationLoadStatus.OUT_OF_SPACE.ordinal()) {
            showSnackMessage(R.string.communication_error);
        } else if (status == ConfigurationLoadStatus.DEVICE_DONT_EXIST.ordinal()) {
            showSnackMessage(R.string.device_no_existen_with_id);
        } else if (status == ConfigurationLoadStatus.DEVICE_WITH_ID_ALREADY_EXIST.ordinal()) {
            showSnackMessage(R.string.device_already_with_id);
        } else if (status == ConfigurationLoadStatus.DEVICE_WITH_SN_ALREADY_EXIST.ordinal()) {
            showSnackMessage(R.string.device_already_with_sn);
        } else if (status == ConfigurationLoadStatus.WROND_DEVICE_TYPE.ordinal()) {
            showSnackMessage(R.string.wrong_device_type);
        } else if (status == ConfigurationLoadStatus.FLASH_MEMORY_ERROR.ordinal()) {
            showSnackMessage(R.string.communication_error);
        } else if(status == ConfigurationLoadStatus.SUCCESS.ordinal()) {
            // On success the action decides the path. A DeleteWirelessDevice broadcast carries the
            // removed device as JSON in DeviceData, which is parsed and removed from the local
            // list. Any other action passes the detected device string to wirelessUtil when that
            // string is present.
            if("DeleteWirelessDevice".equals(intent.getAction())) {
                String data = intent.getStringExtra("DeviceData");

                onDeleteClick(gson.fromJson(data, WirelessDetectorModel.WirelessDetector.class));
            } else {
                String device = intent.getStringExtra("DetectedWirelessDevice");

                if(device != null) {
                    wirelessUtil.onWirelessDetected(device);
                }
            }
        }
    }

    private void onItemClick(int position) {
        Intent intent = new Intent(this, InputConfigurationActivity.class);
        // Reads the detector at this position in the configuration's full list and passes its
        // input number as a zero-based index, so input 3 is sent as 2.
        int selectedInput = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors().get(position).getNumberOfInput();

        intent.putExtra("SelectedInputExtra", selectedInput - 1);
        startActivity(intent);
    }

    private boolean onMenuItemClick(int position, int index) {
        // Index follows the swipe menu button order: 0 edits, 1 deletes locally and 2 deletes from
        // the device. Any other index does nothing.
        switch (index) {
            case 0:
                onEditClick(position);
                break;
            case 1:
                onDeleteClick(position);
                break;
            case 2:
                onDeleteFromDeviceClick(position);
        }
        return false;
    }

    private boolean onEditClick(int position) {
        Intent intent = new Intent(this, AddWirelessSensorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("SelectedSensorExtra", position);

        // Request code 2131 is checked in onActivityResult, where result code 3243 refreshes the
        // list.
        startActivityForResult(intent, 2131);
        return false;
    }

    /**
     * Removes by index from the configuration's own list, so the shared configuration changes. A
     * position out of range removes nothing but still refreshes the list and closes the open swipe
     * menu.
     */
    private boolean onDeleteClick(int position) {
        List<WirelessDetectorModel.WirelessDetector> detectors = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();

        if (position < detectors.size() && position >= 0) {
            detectors.remove(position);
        }

        refreshData();
        listItems.smoothCloseMenu();
        return false;
    }

    /**
     * Matches by input number rather than by object identity, because the device arrives parsed
     * from JSON. Only the first match is removed, and nothing is refreshed when there is no match.
     */
    private boolean onDeleteClick(WirelessDetectorModel.WirelessDetector deviceToRemove) {
        List<WirelessDetectorModel.WirelessDetector> detectors = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();
        Optional<WirelessDetectorModel.WirelessDetector> optional = Stream.of(detectors)
                .filter(item -> item.getNumberOfInput() == deviceToRemove.getNumberOfInput())
                .findFirst();

        if (optional.isPresent()) {
            detectors.remove(optional.get());

            refreshData();
            listItems.smoothCloseMenu();
        }

        return false;
    }

    /**
     * Leaves the local list unchanged: it starts the device-side deletion and keeps the returned
     * dialog. A successful DeleteWirelessDevice broadcast later removes the entry through
     * onDeleteClick(WirelessDetector).
     */
    private void onDeleteFromDeviceClick(int position) {
        List<WirelessDetectorModel.WirelessDetector> detectors = configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors();

        if (position < detectors.size() && position >= 0) {
            WirelessDetectorModel.WirelessDetector device = detectors.get(position);

            Log.d(WirelessSensorsActivity.class.getSimpleName(), device.toString());

            dialog = wirelessUtil.onDeleteFromDevice(device);
        }
    }

    private void refreshData() {
        // Rebuilds the filtered copy from the current configuration and gives it to the adapter.
        adapter.setValues(cleanList());
    }

    /**
     * Leaves out entries whose name is null or empty. Example: names "Door", "" and null give a
     * one-element list.
     */
    private List<WirelessDetectorModel.WirelessDetector> cleanList() {
        List<WirelessDetectorModel.WirelessDetector> cleanList = new ArrayList<>();

        for (WirelessDetectorModel.WirelessDetector detector : configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors()) {
            if (!TextUtils.isEmpty(detector.getName()))
                cleanList.add(detector);
        }

        return cleanList;
    }

    @OnClick(R.id.add_btn_qr)
    protected void onAddQRClick(View source) {
        wirelessUtil.onAddQRClick(source);
    }

    @OnClick(R.id.add_btn)
    protected void onAddClick(View source) {
        wirelessUtil.onAddClick(source);
    }

    @OnClick(R.id.detect_wireless_btn)
    protected void onDetectWirelessClick(View view) {
        // Keeps the returned progress dialog so that status broadcasts can update or dismiss it.
        dialog = wirelessUtil.onDetectWirelessClick(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        wirelessUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2343 with result 3242 carries a scanned code for wirelessUtil. Request 2131 with
        // result 3243 comes back from the edit screen and refreshes the list. Any other pair goes
        // to the superclass.
        if (requestCode == 2343 && resultCode == 3242) {
            wirelessUtil.onBarCode(data);
        } else if (requestCode == 2131 && resultCode == 3243) {
            refreshData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters the four receivers registered in onResume, so none stays attached while the
        // screen is paused.
        unregisterReceiver(receiver);
        unregisterReceiver(bluetoothDialogReceiver);
        unregisterReceiver(receiverDelete);
        unregisterReceiver(bluetoothDialogUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // New receivers are built before each registration. Their action names must match what the
        // senders broadcast: BtDetectWirelessDevice, DeleteWirelessDevice,
        // ShowBluetoothDeviceDialog and UpdateBluetoothDeviceDialog.
        setupReceivers();

        BluetoothUtil.registerAppReceiver(this, receiver, new IntentFilter("BtDetectWirelessDevice"));
        BluetoothUtil.registerAppReceiver(this, receiverDelete, new IntentFilter("DeleteWirelessDevice"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
    }
}
