/*
 * Lets the user choose which parts of a device configuration to send, then runs the upload through
 * BluetoothService. onCreate injects dependencies and closes the screen when no device type is
 * known; otherwise it preselects and shows only the toggles the device type supports. The read
 * button turns the selected toggles into JSON, starts and binds the service with the service PIN,
 * and shows a cancellable progress dialog. Progress and the final status come back as
 * "ConfigurationUploadBT" broadcasts, which are listened for only between onResume and onPause,
 * and the last one missed while paused is replayed on resume. Status and progress handling act
 * only once the dialog field has been created by an upload.
 */
package com.norrito.controller.activities.configuration;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.BluetoothCommand;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.model.UploadConfigData;
import com.norrito.utils.BluetoothUtil;
import com.google.gson.Gson;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.UsersFormatType;

public class UploadConfigurationActivity extends ToolbarWithBackActivity {

    /**
     * The text here is sent as the "ConfigurationPin" extra, and an empty value stops the upload
     * before anything starts.
     */
    @BindView(R.id.service_code_input)
    protected EditText inputServiceCode;

    /**
     * The check views hold their state in the View selected flag, and prepareConfigData reads
     * those flags when the upload starts.
     */
    @BindView(R.id.remotes_check)
    protected View checkRemotes;

    @BindView(R.id.wireless_controllers_check)
    protected View checkWirelessControllers;

    @BindView(R.id.users_check)
    protected View checkUsers;

    @BindView(R.id.date_check)
    protected View checkDate;

    /**
     * These buttons flip the matching check view, and setupTransferItems hides those for features
     * the device type lacks.
     */
    @BindView(R.id.remotes_btn)
    protected View remotesBtn;

    @BindView(R.id.users_btn)
    protected View usersBtn;

    @BindView(R.id.wireless_controllers_btn)
    protected View controllersBtn;

    /**
     * Created once in setupReceiver, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver receiver;
    private BroadcastReceiver bluetoothDialogReceiver;
    private BroadcastReceiver bluetoothDialogUpdateReceiver;

    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected BluetoothUtil bluetoothUtil;

    @Inject
    protected BroadcastHistoryManager broadcastHistoryManager;

    /**
     * Set by the service connection and null before it connects or after it disconnects; the
     * cancel button then falls back to stopService.
     */
    private IDiagnosticProvider iDiagnosticProvider;
    /**
     * A new dialog is built on each upload start, so broadcasts that arrive before the first
     * upload update nothing.
     */
    private ProgressDialog dialog;
    /**
     * Replaced on each upload after the previous one is unbound; onDestroy unbinds whichever one
     * is current.
     */
    private ServiceConnection serviceConnection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.configuration_upload);
        // Injection must come before the check below, because that check reads the injected
        // manager.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        // Without a device type there is nothing to configure, so the activity finishes and no
        // receivers or toggles are set up.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
        } else {
            setupInput();
            setupReceiver();
            setupTransferItems();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void setupInput() {
        
    }

    @Override
    protected void onDestroy() {
        // unbindService throws for a connection that is not bound, so the error is caught and
        // logged rather than stopping onDestroy.
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A dialog still showing when the activity is destroyed would leak its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A toggle starts selected and its button is shown only when the device supports that feature.
     * For example, a device with wireless inputs, no remote support and a users format other than
     * NOCRC gets the controllers toggle selected and shown, while remotes and users stay
     * unselected and hidden. The date toggle is selected whatever the device type.
     */
    private void setupTransferItems() {
        DeviceType deviceType = configurationManager.getDeviceType();
        if (deviceType.isRemoteControllersCompatible()) {
            checkRemotes.setSelected(true);
        }
        if (deviceType.isWirelessInputsCompatible()) {
            checkWirelessControllers.setSelected(true);
        }
        if (UsersFormatType.NOCRC.equals(deviceType.getUsersFormatType())) {
            checkUsers.setSelected(UsersFormatType.NOCRC.equals(deviceType.getUsersFormatType()));
        }
        checkDate.setSelected(true);
        controllersBtn.setVisibility(deviceType.isWirelessInputsCompatible() ? View.VISIBLE : View.GONE);
        remotesBtn.setVisibility(deviceType.isRemoteControllersCompatible() ? View.VISIBLE : View.GONE);
        usersBtn.setVisibility(UsersFormatType.NOCRC.equals(deviceType.getUsersFormatType()) ? View.VISIBLE : View.GONE);
    }

    private void setupReceiver() {
        // A single extra can carry both a status and progress; the status is handled first.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pops the history for this action on every live delivery, as onResume does, so a
                // broadcast handled here is not passed to the receiver again on resume.
                broadcastHistoryManager.popLastBroadcast("ConfigurationUploadBT");
                // -1 marks an absent extra, so status and progress are each handled only when
                // their extra is present and non-negative.
                int progress = intent.getIntExtra("Progress", -1);
                int progressMax = intent.getIntExtra("ProgressMax", -1);
                String statusMessage = intent.getStringExtra("StatusMsg");
                int configStatus = intent.getIntExtra("ConfigStatus", -1);
                if (configStatus >= 0) {
                    onConfigurationStatus(configStatus);
                }
                if (progress >= 0) {
                    if (dialog != null) {
                        dialog.setMessage(statusMessage == null ? "progress" : statusMessage);
                        // Progress is set to zero before the max changes so that a value from an
                        // earlier, larger max is not clamped against the new one; for example,
                        // progress 30 with ProgressMax 60 fills half the bar.
                        dialog.setProgress(0);
                        dialog.setMax(progressMax);
                        dialog.setProgress(progress);
                    }
                }
            }

        };
        // Lets other parts of the app open or refresh the Bluetooth device picker on top of this
        // activity while it is resumed.
        bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.showDeviceListDialog(UploadConfigurationActivity.this);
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
     * statusId is compared with ConfigurationLoadStatus ordinals, so the sender must put the
     * ordinal in "ConfigStatus". Nothing happens until an upload has created the dialog, and any
     * status that matches none of the branches just dismisses it.
     */
    private void onConfigurationStatus(int statusId) {
        if (dialog != null) {
            dialog.dismiss();
            if (statusId == ConfigurationLoadStatus.INVALID_PIN.ordinal()) {
                showSnackMessage(R.string.invalid_service_code);
            } else if (statusId == ConfigurationLoadStatus.INVALID_DEVICE_TYPE.ordinal()) {
                showSnackMessage(R.string.wrong_device_type);
            } else if (statusId == ConfigurationLoadStatus.ERROR.ordinal()) {
                showSnackMessage(R.string.communication_error);
            } else if (statusId == ConfigurationLoadStatus.WRONG_ACCESS_DATA.ordinal()) {
                showSnackMessage(R.string.access_error);
            } else if(statusId == ConfigurationLoadStatus.SUCCESS.ordinal()){
                // The success alert cannot be cancelled, so the user can leave only through OK,
                // which finishes the activity.
                new AlertDialog.Builder(this)
                    .setMessage(R.string.upload_configuration_success)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        finish();
                    })
                        .setCancelable(false)
                        .create()
                        .show();
            }

        }
    }

    /**
     * Each click flips the toggle, and the new state is read only when an upload starts.
     */
    @OnClick(R.id.remotes_btn)
    protected void onRemotesClick(View view) {
        checkRemotes.setSelected(!checkRemotes.isSelected());
    }

    @OnClick(R.id.wireless_controllers_btn)
    protected void onWirelessControllersClick(View view) {
        checkWirelessControllers.setSelected(!checkWirelessControllers.isSelected());
    }

    @OnClick(R.id.users_btn)
    protected void onUsersClick(View view) {
        checkUsers.setSelected(!checkUsers.isSelected());
    }

    @OnClick(R.id.date_btn)
    protected void onDateClick(View view) {
        checkDate.setSelected(!checkDate.isSelected());
    }

    /**
     * An empty PIN shows a message and starts nothing. Otherwise the progress dialog is shown, the
     * service is started and then bound. Because it was started, the service does not depend on
     * the binding to keep running, and the binding only supplies the proxy the cancel button
     * needs.
     */
    @OnClick(R.id.read_btn)
    protected void onReadClick(View view) {
        String servicePin = inputServiceCode.getText().toString();
        if (TextUtils.isEmpty(servicePin)) {
            showSnackMessage(R.string.invalid_service_code);
        } else {
            String configData = prepareConfigData();
            final Intent intent = new Intent(this, BluetoothService.class);
            intent.putExtra("ConfigurationPin", servicePin);
            intent.putExtra("UploadConfigData", configData);
            intent.putExtra("Command", BluetoothCommand.UPLOAD_CONFIGURATION.ordinal());
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.configuration_uploading));
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setIndeterminate(false);
            dialog.setProgress(0);
            dialog.setMax(100);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // Cancel asks the running service to stop through the binder. If the binder is not
            // connected yet, or the call fails, the service is stopped directly instead.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.i("SNAP", "Stop Service");
                    if (iDiagnosticProvider != null) {
                        try {
                            iDiagnosticProvider.send(BluetoothCommand.CANCEL.getIndex());
                        } catch (RemoteException e) {
                            stopService(intent);
                            e.printStackTrace();
                        }
                    } else {
                        stopService(intent);
                    }
                }
            });
            dialog.show();
            startService(intent);
            // Only one connection is kept, so the one from an earlier upload is unbound first.
            if (serviceConnection != null) {
                try {
                    unbindService(serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className,
                                               IBinder service) {
                    iDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    iDiagnosticProvider = null;
                }
            };
            // BIND_ABOVE_CLIENT makes the platform rank the service as more important than this
            // activity when it frees memory.
            bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
        }

    }

    /**
     * Builds four booleans from the toggle states and returns them as JSON. For example, with only
     * remotes and date selected, two of the four flags are true.
     */
    private String prepareConfigData() {
        Gson gson = new Gson();
        UploadConfigData uploadConfigData = new UploadConfigData();
        uploadConfigData.setHasRemotes(checkRemotes.isSelected());
        uploadConfigData.setHasWirelessControllers(checkWirelessControllers.isSelected());
        uploadConfigData.setHasUsers(checkUsers.isSelected());
        uploadConfigData.setSendTime(checkDate.isSelected());
        return gson.toJson(uploadConfigData, UploadConfigData.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The custom receivers are registered only while the activity is visible, and onPause must
        // remove each of them.
        registerReceiver(receiver, new IntentFilter("ConfigurationUploadBT"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
        // A broadcast sent while the activity was paused was not received, so the last one stored
        // for this action goes through the same receiver.
        Intent messageDiagnose = broadcastHistoryManager.popLastBroadcast("ConfigurationUploadBT");
        if (messageDiagnose != null) {
            receiver.onReceive(this, messageDiagnose);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
        unregisterReceiver(bluetoothDialogReceiver);
        unregisterReceiver(bluetoothDialogUpdateReceiver);
    }
}
