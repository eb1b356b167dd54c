/*
 * Lets the user enter a service code, pick configuration or events, and start a download through
 * BluetoothService while a cancellable horizontal progress dialog is shown. Progress and the final
 * status come back as "ConfigurationDownloadBT" broadcasts. The receiver writes progress into the
 * dialog and turns a status into a snackbar or a move to the next screen. Receivers are registered
 * in onResume and unregistered in onPause, and on resume the most recent stored download
 * broadcast, if any, is replayed through the same receiver. A bound service connection supplies a
 * binder so that cancelling can send a command rather than stop the service.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.EventLogActivity;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.BluetoothCommand;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.BluetoothUtil;

import javax.inject.Inject;

public class ConfigurationActivity extends ToolbarWithBackActivity {

    @BindView(R.id.service_code_input) protected EditText inputServiceCode;
    @BindView(R.id.btn_configuration) protected RadioButton radioBtnConfiguration;
    @BindView(R.id.btn_events) protected RadioButton radioBtnEvents;
    @BindView(R.id.rootView) protected View rootView;

    @Inject protected ConfigurationManager configurationManager;
    @Inject protected BroadcastHistoryManager broadcastHistoryManager;
    @Inject protected BluetoothUtil bluetoothUtil;

    private  ProgressDialog dialog;
    private  BroadcastReceiver receiver;
    private  BroadcastReceiver bluetoothDialogReceiver;
    private  BroadcastReceiver bluetoothDialogUpdateReceiver;
    private ServiceConnection serviceConnection;
    private IDiagnosticProvider mIDiagnosticProvider;
    /**
     * Request code passed when the event log is opened after an EVENTS_READY status.
     */
    private int EventLogActivity_RQCODE = 316;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.configuration_download);

        // Injection must come before setupReceiver and any click, because the receivers and the
        // read handler use broadcastHistoryManager and bluetoothUtil.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(ConfigurationActivity.this);

        setupInput();
        setupReceiver();
        // Keeps the screen on while this activity is visible, so a long transfer is not
        // interrupted by the display sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setupInput(){
        ArrayAdapter adapter = ArrayAdapter.createFromResource(ConfigurationActivity.this, R.array.download_options, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // Configuration is the default choice, so the download intent asks for configuration
        // unless the user switches to events.
        radioBtnConfiguration.setChecked(true);
        radioBtnEvents.setChecked(false);
    }


    @Override
    protected void onDestroy(){
        // A connection exists only after a read click; unbindService throws if the service is not
        // bound, which is caught here.
        if(serviceConnection != null) {
            try{
                unbindService(serviceConnection);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // Dismissing a still-visible dialog avoids leaking its window when the activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void setupReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    // Removes the stored copy of the latest download broadcast, which onResume
                    // would otherwise hand to this receiver a second time.
                    broadcastHistoryManager.popLastBroadcast("ConfigurationDownloadBT");
                    // With no dialog, no download was started from this screen, so the broadcast
                    // is dropped.
                    if (dialog != null) {
                    int progress = intent.getIntExtra("Progress", -1);
                    int progressMax = intent.getIntExtra("ProgressMax", -1);
                    String statusMessage = intent.getStringExtra("StatusMsg");
                    // A missing extra gives -1, so a negative value means "not sent". Status is
                    // handled before progress, so a final status dismisses the dialog before any
                    // progress in the same broadcast is applied.
                    int configurationStatus = intent.getIntExtra("ConfigStatus", -1);

                    if (configurationStatus >= 0) {
                        onConfigurationStatus(configurationStatus);
                    }

                    if (progress >= 0) {
                        // For example, Progress 30 with ProgressMax 120 shows 30 of 120 with the
                        // sent message, or "progress" if none was sent.
                        dialog.setMessage(statusMessage != null ? statusMessage : "progress");
                        dialog.setProgress(0);
                        dialog.setMax(progressMax);
                        dialog.setProgress(progress);
                    }
                }
            }
        };

        bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Another component asks this screen to show the Bluetooth device picker.
                bluetoothUtil.showDeviceListDialog(ConfigurationActivity.this);
            }
        };

        bluetoothDialogUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refreshes the device picker's contents when an update broadcast arrives.
                bluetoothUtil.updateData();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The int is a ConfigurationLoadStatus ordinal, so reordering that enum changes which branch a
     * sender's value reaches.
     */
    private void onConfigurationStatus(int configurationStatusIndex) {
        if (dialog != null) {
            // The dialog is dismissed for every status, including values that match no branch
            // below.
            dialog.dismiss();
            // A cancelled download ends quietly, with no message.
            if (configurationStatusIndex == ConfigurationLoadStatus.CANCEL.ordinal()) {
                return;
            }
            if (configurationStatusIndex == ConfigurationLoadStatus.INVALID_PIN.ordinal()) {
                showSnackMessage(R.string.invalid_service_code, rootView);
                return;
            }
            if (configurationStatusIndex == ConfigurationLoadStatus.INVALID_DEVICE_TYPE.ordinal()) {
                showSnackMessage(R.string.wrong_device_type, rootView );
                return;
            }
            if (configurationStatusIndex == ConfigurationLoadStatus.ERROR.ordinal()) {
                showSnackMessage(R.string.communication_error, rootView);
                return;
            }
            // On success, the input/output configuration screen opens with its drawer-open extra.
            // CLEAR_TOP removes any activities above an existing instance, and this screen
            // finishes.
            if (configurationStatusIndex == ConfigurationLoadStatus.SUCCESS.ordinal()) {
                Intent intent = new Intent(ConfigurationActivity.this, InputOutputConfigurationActivity.class);
                intent.putExtra("OpenDrawerExtra",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            // When events are ready, the event log opens with request code 316 and this screen
            // finishes.
            if (configurationStatusIndex == ConfigurationLoadStatus.EVENTS_READY.ordinal()) {
                Intent intent = new Intent(ConfigurationActivity.this, EventLogActivity.class);
                startActivityForResult(intent, EventLogActivity_RQCODE);
                finish();
            }
        }
    }

    @OnClick(R.id.read_btn)
    protected void onReadClick(View view){
        // An empty service code shows a snackbar and starts nothing.
        String pin = inputServiceCode.getText().toString();
        if(TextUtils.isEmpty(pin)){
            showSnackMessage(R.string.invalid_pin);
            return;
        }
        // The intent carries the PIN and whether the configuration radio button is checked.
        final Intent intent = BluetoothService.createDownloadIntent(this,pin,radioBtnConfiguration.isChecked());
        // Each click creates a new dialog in this field, and the receiver updates whichever one is
        // current.
        dialog = new ProgressDialog(ConfigurationActivity.this);

        dialog.setMessage("");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.setCanceledOnTouchOutside(false);
        // Back-key cancel and the Cancel button both go to cancelDialog with the same download
        // intent.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            public void onCancel(DialogInterface dialog ){
                Log.i("SNAP", "Stop Service");
                cancelDialog(intent);
            }});
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Log.i("SNAP", "Stop Service");
                cancelDialog(intent);
            }
        });
        dialog.show();

        // The same intent is used to start and to bind. Starting keeps the service running on its
        // own, and binding supplies the binder for cancel; BIND_ABOVE_CLIENT ranks the service
        // above this activity in importance.
        startService(intent);
        // The connection is created once and reused on later clicks, and onDestroy unbinds it.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                public void onServiceConnected(ComponentName className,
                                               IBinder service) {
                    mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(service);
                }
                public void onServiceDisconnected(ComponentName className) {
                    mIDiagnosticProvider = null;
                }
            };
        }
        bindService(intent, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /**
     * If the binder is connected, the CANCEL command index is sent through it, and a
     * RemoteException is only logged. Otherwise the download service is stopped. In both cases
     * diagnostic mode is then requested with a fresh start intent.
     */
    public void cancelDialog(Intent intent){
        if(mIDiagnosticProvider != null) {
            try {
                mIDiagnosticProvider.send(BluetoothCommand.CANCEL.getIndex());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            stopService(intent);
        }
        startService(BluetoothService.createSetDiagnosticModeIntent(ConfigurationActivity.this));
    }

    @Override
    protected void onResume(){
        super.onResume();
        // These registrations are paired with the unregistrations in onPause.
        BluetoothUtil.registerAppReceiver(this, receiver, new IntentFilter("ConfigurationDownloadBT"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(this, bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
        // Replays the latest download broadcast stored while no receiver was registered, so the
        // dialog and status handling catch up.
        Intent intent = broadcastHistoryManager.popLastBroadcast("ConfigurationDownloadBT");
        if(intent != null){
            receiver.onReceive(ConfigurationActivity.this,intent);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Stops progress and dialog broadcasts from reaching a paused screen; onResume
        // re-registers them.
        unregisterReceiver(receiver);
        unregisterReceiver(bluetoothDialogReceiver);
        unregisterReceiver(bluetoothDialogUpdateReceiver);
    }

    @Override
    protected int getLayoutId(){
        // Layout supplied to the toolbar base class, which must contain every view this screen
        // binds.
        return R.layout.activity_configuration;
    }

}
