/*
 * Runs the main menu screen: it binds the views, injects its helpers, starts the Bluetooth service
 * once location permission is held, and while in the foreground listens for broadcasts that drive
 * the pairing and connecting dialogs and the colour of the Bluetooth icon. The receivers are built
 * once in onCreate, registered in onResume and unregistered in onPause, so dialogs and the icon
 * only react while the screen is visible. onResume also asks the service for its current status,
 * so the icon catches up on changes missed while paused. Menu buttons open other screens with
 * FLAG_ACTIVITY_CLEAR_TOP, and onDestroy stops the service.
 */
package com.norrito.controller.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.configuration.ConfigurationActivity;
import com.norrito.controller.activities.diagnosis.StatusActivity;
import com.norrito.controller.activities.instalation.NewInstalationActivity;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.settings.SettingsActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.BtStatus;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.LocaleUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.user.UserModel;

public class MainActivity extends Activity {

    /**
     * Links the location request made in startBluetoothServiceWithPermission to the check in
     * onRequestPermissionsResult; results arriving with any other code are ignored there.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 3224;
    /**
     * Refreshes the open device list dialog through BluetoothUtil.updateData; registered only
     * between onResume and onPause.
     */
    private BroadcastReceiver bluetoothDialogUpdateReceiver;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.bluetooth_img)
    protected ImageView imgBluetooth;

    @BindView(R.id.logo_title_img)
    protected ImageView imgLogoTitle;

    @BindView(R.id.textView_new_inst)
    protected TextView textViewNewInst;

    @BindView(R.id.textView_download)
    protected TextView textViewDownload;

    @BindView(R.id.textView_diagnostics)
    protected TextView textViewDiagnostics;

    @BindView(R.id.textView_library)
    protected TextView textViewLibrary;

    @BindView(R.id.textView_help)
    protected TextView textViewHelp;

    @BindView(R.id.textView_settings)
    protected TextView textViewSettings;

    @Inject
    protected BluetoothUtil bluetoothUtil;

    @Inject
    protected PermissionUtil permissionUtil;

    @Inject
    protected BluetoothManager bluetoothManager;

    @Inject
    protected ViewUtil viewUtil;

    private BroadcastReceiver bluetoothDialogReceiver;
    private BroadcastReceiver progressDialogReceiver;
    private BroadcastReceiver bluetoothStateReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context goes through LocaleUtil before the framework attaches it, so resource
        // lookups in this activity go through the returned context.
        super.attachBaseContext(LocaleUtil.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection has to run before setupReceivers and the permission check, because both use
        // the injected permissionUtil and bluetoothUtil fields.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        ButterKnife.bind(this);

        // The receivers must exist before onResume registers them; onCreate always runs first, so
        // building them here is enough.
        setupReceivers();
        startBluetoothServiceWithPermission();
    }

    private void startBluetoothServiceWithPermission() {
        // Without location permission the service is not started here; the request's answer
        // arrives in onRequestPermissionsResult, which starts it only on a grant, so a denial
        // leaves the service stopped for this activity instance.
        if (permissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            startBluetoothService();
        } else {
            permissionUtil.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    private UserModel createModel(int fnKey) {
        return new UserModel();
    }

    private void startBluetoothService() {
        startService(new Intent(this, BluetoothService.class));
    }

    private void setupReceivers() {
        // Opens the device list and sets the icon with status 3, the same value used when the
        // connecting dialog appears.
        this.bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.showDeviceListDialog(MainActivity.this);
                updateBluetoothBtn(3);
            }
        };
        bluetoothDialogUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.updateData();
            }
        };

        this.progressDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter in registerReceivers admits only these four actions; any other action
                // matches no case and does nothing.
                switch (intent.getAction()) {
                    case "ShowPairingDialog":
                        bluetoothUtil.showPairingDialog(MainActivity.this);
                        break;
                    case "ShowConnectingDialog":
                        // The pairing dialog is closed first so that only the connecting dialog
                        // stays on screen.
                        bluetoothUtil.hidePairingDialog();
                        bluetoothUtil.showConnectingDialog(MainActivity.this);
                        updateBluetoothBtn(3);
                        break;
                    case "HidePairingDialog":
                        bluetoothUtil.hidePairingDialog();
                        break;
                    case "HideConnectingDialog":
                        bluetoothUtil.hideConnectingDialog();
                        onHideConnection(intent);
                        break;
                }
            }
        };

        this.bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, which updateBluetoothBtn ignores, so the icon keeps
                // its current background.
                final int btStatus = intent.getIntExtra("ExtraBtStatus", -1);
                updateBluetoothBtn(btStatus);
            }
        };
    }

    private void updateBluetoothBtn(int btStatus) {
        // -1 marks an unknown status; returning early leaves the previous icon instead of falling
        // through to the red default.
        if (btStatus == -1)
            return;
        imgBluetooth.setBackgroundResource(getResourceByBluetoothState(btStatus));
    }

    private int getResourceByBluetoothState(int btStatus) {
        // Pending is tested before connected, so a status for which both checks hold gets the
        // yellow icon; a status passing neither gets red.
        if (BtStatus.isPending(btStatus)) {
            return R.drawable.bluetooth_yellow_pressable;
        } else if (BtStatus.isConnected(btStatus)) {
            return R.drawable.bluetooth_green_pressable;
        }
        return R.drawable.bluetooth_red_pressable;
    }

    private void onHideConnection(Intent intent) {
        // A missing ConnectingStatus extra counts as a failed connection.
        final boolean status = intent.getBooleanExtra("ConnectingStatus", false);
        if (status) {
            // The message text comes from the current-language resources returned by LocaleUtil,
            // not from the activity's own resources; the text is then recoloured white.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, LocaleUtil.getCurrentLanguageResource(getBaseContext()).getString(R.string.connection_success), Snackbar.LENGTH_LONG);

            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
            // Success passes 8 and failure passes 0 into updateBluetoothBtn, which maps them to an
            // icon through the BtStatus checks.
            updateBluetoothBtn(8);

        } else {
            updateBluetoothBtn(0);
        }
    }

    /**
     * Reloads every menu label from the current-language resources; onResume calls it, so a
     * language change made on another screen shows as soon as this one returns.
     */
    public void updateLanguguae(){
        Resources resources = LocaleUtil.getCurrentLanguageResource(getBaseContext());

        textViewDiagnostics.setText(resources.getString(R.string.diagnosis));
        textViewDownload.setText(resources.getString(R.string.download));
        textViewHelp.setText(resources.getString(R.string.help));
        textViewLibrary.setText(resources.getString(R.string.library));
        textViewNewInst.setText(resources.getString(R.string.new_installation));
        textViewSettings.setText(resources.getString(R.string.settings));
    }
    @OnClick(R.id.settings_btn)
    protected void onSettingsClicked() {
        openActivity(SettingsActivity.class);
    }

    @OnClick(R.id.new_install_btn)
    protected void onInstallClick(View view) {
        openActivity(NewInstalationActivity.class);
    }

    @OnClick(R.id.configuration_reading_btn)
    protected void onConfigurationClick(View view) {
        openActivity(ConfigurationActivity.class);
    }

    @OnClick(R.id.diagnosis_btn)
    protected void onDiagnosisClick(View view) {
        // Asks the service to connect with argument 1 before opening the status screen, so the
        // connection attempt starts before that screen appears.
        startService(BluetoothService.createConnectIntent(this, 1));
        Intent intent = new Intent(MainActivity.this, StatusActivity.class);
        openActivityByIntent(intent);
    }

    @OnClick(R.id.bluetooth_btn)
    protected void onBluetoothClick(View view) {
        // Only asks the service to toggle; the icon changes later, when the state broadcast
        // reaches bluetoothStateReceiver.
        startService(BluetoothService.createToggleStatusIntent(this));
    }

    @OnClick(R.id.library_btn)
    protected void onLibraryClick(View view) {
        openActivity(LibraryActivity.class);
    }

    @OnClick(R.id.help_btn)
    protected void onHelpClick(View view) {
        openActivity(HelpActivity.class);
    }

    private void openActivity(Class<? extends Activity> activity) {
        openActivityByIntent(new Intent(MainActivity.this, activity));
    }

    private void openActivityByIntent(Intent intent) {
        // If the target activity is already in the back stack, the activities above it are
        // finished and it is brought forward instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLanguguae();
        registerReceivers();
        // Closes dialogs left open while paused unless BluetoothUtil still reports pairing or
        // connecting, so a Hide broadcast missed in the background does not leave a stale dialog.
        hideDialogs();
        // The service answers through bluetoothStateReceiver, so this request has to come after
        // registerReceivers or the reply would be missed.
        startService(BluetoothService.createAskStatusIntent(this));
    }

    private void hideDialogs() {
        if (!bluetoothUtil.isPairing())
            bluetoothUtil.hidePairingDialog();
        if (!bluetoothUtil.isConnecting())
            bluetoothUtil.hideConnectingDialog();
    }

    private void registerReceivers() {
        // The state and progress receivers are registered on this activity, while the two
        // device-dialog receivers go through BluetoothUtil.registerAppReceiver.
        registerReceiver(this.bluetoothStateReceiver, new IntentFilter("BluetoothConnectionStateBroadcast"));
        BluetoothUtil.registerAppReceiver(this, this.bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(this, this.bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
        IntentFilter filter = new IntentFilter();
        filter.addAction("ShowPairingDialog");
        filter.addAction("ShowConnectingDialog");
        filter.addAction("HideConnectingDialog");
        filter.addAction("HidePairingDialog");
        registerReceiver(this.progressDialogReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceivers();
    }

    private void unregisterReceivers() {
        // All four calls share one try block, so an exception on one skips the remaining
        // unregistrations; the exception is only printed.
        try {
            unregisterReceiver(this.bluetoothDialogReceiver);
            unregisterReceiver(this.bluetoothDialogUpdateReceiver);
            unregisterReceiver(this.progressDialogReceiver);
            unregisterReceiver(this.bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service started in onCreate is stopped when this screen is destroyed.
        stopBluetoothService();
    }

    private void stopBluetoothService() {
        stopService(new Intent(this, BluetoothService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The service starts only when this is the location request and permissionUtil reports the
        // grant; any other result leaves it stopped.
        if(requestCode == LOCATION_PERMISSION_REQUEST_CODE && permissionUtil.permissionWasGranted(grantResults)) {
            startBluetoothService();
        }
    }
}
