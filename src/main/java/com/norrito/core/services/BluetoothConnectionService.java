/*
 * Base Android service that brings Bluetooth up, finds or pairs a device, and connects to it,
 * leaving the handling of success and failure to subclasses. onCreate injects the dependencies and
 * registers receivers. When the adapter has to be switched on, it waits for STATE_ON before
 * calling continueSetup. continueSetup connects to the saved address, or, when none is saved,
 * shows the device dialog and starts discovery. Devices found are added to the shared
 * BluetoothManager list; a chosen position either connects to a bonded device or starts pairing,
 * and a completed bond leads to a connection. Connection attempts run on an Rx io thread with
 * retries, and every outgoing broadcast is also recorded in BroadcastHistoryManager.
 */
package com.norrito.core.services;

import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import pl.obdafen.cpxlib.diagnostics.DiagnosticDataListener;
import pl.obdafen.cpxlib.utils.Logger;
import pl.obdafen.cpxlib.utils.StatusWarpper;

public abstract class BluetoothConnectionService extends Service {
    /**
     * Extra key read by onDeviceChosen: an int index into the BluetoothManager device list.
     */
    public static final String BLUETOOTH_DEVICE_POSITION = "BluetoothDevicePosition";
    /**
     * Extra key that carries the system action string inside connection-state broadcasts.
     */
    public static final String BLUETOOTH_MESSAGE = "BluetoothMessage";
    /**
     * Action of the broadcast built by sendBluetoothStateUpdate.
     */
    public static final String BLUETOOTH_CONNECTION_STATE_BROADCAST = "BluetoothConnectionStateBroadcast";
    public static final String BLUETOOTH_BROADCAST = "BluetoothBroadcast";
    /**
     * Action that deviceChosenReceiver listens for; it is registered through
     * BluetoothUtil.registerAppReceiver.
     */
    public static final String BLUETOOTH_DEVICE_CHOSEN = "BluetoothDeviceChosen";
    /**
     * Sent by onDiscovery after each ACTION_FOUND event.
     */
    public static final String UPDATE_BLUETOOTH_DEVICE_DIALOG = "UpdateBluetoothDeviceDialog";
    /**
     * Sent by setupDeviceList just before discovery starts.
     */
    public static final String SHOW_BLUETOOTH_DEVICE_DIALOG = "ShowBluetoothDeviceDialog";
    public static final String SHOW_CONNECTING_DIALOG = "ShowConnectingDialog";
    public static final String SHOW_PAIRING_DIALOG = "ShowPairingDialog";
    public static final String UPDATE_DEVICE = "UpdateDevice";
    public static final String CONNECTING_STATUS = "ConnectingStatus";
    public static final String HIDE_CONNECTING_DIALOG = "HideConnectingDialog";
    /**
     * Sent by onPairComplete once the bond state has left BONDING.
     */
    public static final String HIDE_PAIRING_DIALOG = "HidePairingDialog";

    private static final String TAG = "SNAP";

    protected static boolean isConnected = false;
    private static final long BLUETOOTH_RESTART_DELAY = 500;
    /**
     * Passed to every util.connectToDevice call. This class never assigns it, so it stays null
     * unless a subclass sets it.
     */
    protected DiagnosticDataListener diagnosticDataListener;

    /**
     * The injected fields are filled by the inject call in onCreate and are null before it runs.
     */
    @Inject
    protected BluetoothUtil util;
    @Inject
    protected com.norrito.core.managers.BluetoothManager bluetoothManager;
    @Inject
    protected BroadcastHistoryManager broadcastHistoryManager;
    @Inject
    protected SettingsProvider settingsProvider;

    protected BroadcastReceiver bluetoothStateReceiver;
    protected BroadcastReceiver deviceChosenReceiver;
    protected BroadcastReceiver pairReceiver;
    protected BroadcastReceiver discoveryReceiver;
    protected BroadcastReceiver deviceStateReceiver;

    protected AlertDialog discoveryDialog;
    protected ProgressDialog pairDialog;
    /**
     * Address of the device being bonded. It is kept from onDeviceChosen until onPairComplete uses
     * it, then cleared.
     */
    protected String pairedDevice;
    /**
     * While its status is CANCEL, connectWithDevice returns at once, which also stops any retries
     * still pending.
     */
    protected StatusWarpper taskStatus = new StatusWarpper();
    /**
     * Holds every connection subscription so that onDestroy can dispose of all of them together.
     */
    private final CompositeDisposable connectDisposables = new CompositeDisposable();
    /**
     * Locale-adjusted context, set in attachBaseContext and set again in onCreate.
     */
    protected Context translatedContext;

    @Override
    public void onCreate() {
        Logger.i(TAG, "onCreate: " + util);
        super.onCreate();
        // Injection must come before setupReceivers and the util calls below, because those use
        // the injected fields.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);

        translatedContext = LocaleUtil.onAttach(getBaseContext());

        // This registers the device-state, discovery, pairing and device-chosen receivers. The
        // adapter-state receiver is registered only in the branch below.
        setupReceivers();

        // A true result means the adapter is being switched on. The service then waits for
        // ACTION_STATE_CHANGED, and onBluetoothOn calls continueSetup. Otherwise it only logs;
        // continueSetup is not called from here.
        if (util.turnBluetoothOnIfDisabled()) {
            registerReceiver(
                    bluetoothStateReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            );
        } else {
            Logger.i(TAG, "starting connection");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app locale, so resources the service resolves follow
        // that language.
        translatedContext = LocaleUtil.onAttach(newBase);
        super.attachBaseContext(translatedContext);
    }

    /**
     * After bluetooth is turned on, it executes actual bluetooth connection service logic.
     */
    protected void continueSetup() {
        String address = util.checkDeviceList();
        // TextUtils.isEmpty covers both a null and an empty address from checkDeviceList, and
        // either one sends the user through discovery.
        if (TextUtils.isEmpty(address)) {
            setupDeviceList();
        } else if (!util.isConnecting()) {
            connectWithDevice(address);
        }
    }

    /**
     * Shows the device dialog and starts searching for bluetooth devices.
     */
    protected void setupDeviceList() {
        // Discovery results come back through discoveryReceiver into onDiscovery, which adds them
        // to the list the dialog shows.
        sendBroadcast(new Intent(SHOW_BLUETOOTH_DEVICE_DIALOG));
        util.startDiscovery();
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Recording the intent under its action before sending keeps the most recent intent of
        // each action available for later lookup. Subclasses calling sendBroadcast are recorded
        // too.
        broadcastHistoryManager.setLastBroadcast(intent.getAction(), intent);
        super.sendBroadcast(intent);
    }

    /**
     * Callback after device choose. Attempts to connect to server if device is paired,
     * otherwise try to pair device.
     *
     * @param intent received intent.
     */
    protected void onDeviceChosen(Intent intent) {
        // The position defaults to 0 when the extra is missing. get throws if the list is empty or
        // the position is out of range; with three devices, position 1 picks the second.
        int pos = intent.getIntExtra(BLUETOOTH_DEVICE_POSITION, 0);
        BluetoothDevice dev = bluetoothManager.getBluetoothDevices().get(pos);
        // The list is replaced right after the pick, so devices found later go into a fresh list.
        bluetoothManager.resetDeviceList();
        util.stopDiscovery();
        // A bonded device is saved and connected at once. Otherwise its address is remembered and
        // pairing starts, and onPairComplete finishes the job when the bond state changes.
        if (util.isBounded(dev.getAddress())) {
            util.saveDevice(dev.getAddress());
            connectWithDevice(dev.getAddress());
        } else {
            pairedDevice = dev.getAddress();
            util.pairDevice(dev);
        }
    }

    /**
     * Each receiver only forwards to a protected method, so subclasses can override the handling
     * without touching registration. bluetoothStateReceiver is created here but registered only in
     * onCreate.
     */
    protected void setupReceivers() {
        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothConnectionService.this.onBluetoothState(intent);
            }
        };
        discoveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothConnectionService.this.onDiscovery(intent);
            }
        };
        pairReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothConnectionService.this.onPairComplete(intent);
            }
        };
        deviceChosenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothConnectionService.this.onDeviceChosen(intent);
            }
        };
        deviceStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothConnectionService.this.onDeviceState(intent);
            }
        };
        // All three ACL actions share one receiver, and onDeviceState tells them apart.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(deviceStateReceiver, intentFilter);

        registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        registerReceiver(pairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        BluetoothUtil.registerAppReceiver(this, deviceChosenReceiver, new IntentFilter(BLUETOOTH_DEVICE_CHOSEN));
    }

    /**
     * Ignores events unless both the event's device and util's current device have non-empty
     * addresses and those addresses are equal.
     */
    protected void onDeviceState(Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        BluetoothDevice actualDevice = util.getActualDevice();
        if (actualDevice == null) return;
        if (TextUtils.isEmpty(actualDevice.getAddress())) return;

        if (device == null) return;
        if (TextUtils.isEmpty(device.getAddress())) return;
        if (!device.getAddress().equals(actualDevice.getAddress())) return;
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            sendBluetoothStateUpdate(action);
        }
        // Both disconnect actions clear keepBT and the connected flag before broadcasting, so the
        // status sent with them is no longer S_CONNECTED.
        if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            util.setKeepBT(false);
            util.setConnected(false);
            sendBluetoothStateUpdate(action);
        }
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            util.setKeepBT(false);
            util.setConnected(false);
            sendBluetoothStateUpdate(action);
        }
    }

    /**
     * Priority is connected, then connecting, then pairing. Pairing gives 0 | 2 = 2. Connected
     * gives 8, which BtStatus.isConnected accepts. S_CONNECTING is 3, which shares bit 2 with
     * S_PARING, so BtStatus.isPending also returns true for it.
     */
    protected void sendBluetoothStateUpdate(String action) {
        int btStatus = BtStatus.S_NONE;
        if (util.isConnected()) {
            btStatus = BtStatus.S_CONNECTED;
        } else if (util.isConnecting()) {
            btStatus = BtStatus.S_CONNECTING;
        } else if (util.isPairing()) {
            btStatus = btStatus | BtStatus.S_PARING;
        }

        Intent intent = new Intent(BluetoothConnectionService.BLUETOOTH_CONNECTION_STATE_BROADCAST);
        intent.putExtra(BluetoothConnectionService.BLUETOOTH_MESSAGE, action);
        intent.putExtra(BtStatus.EXTRA_INT_STATUS, btStatus);
        sendBroadcast(intent);
    }

    protected void onBluetoothState(Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state reads as ERROR. States other than OFF and ON, such as TURNING_ON,
            // are ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    onBluetoothOff();
                    break;
                case BluetoothAdapter.STATE_ON:
                    onBluetoothOn();
                    break;
            }
        }
    }

    private void onBluetoothOff() {
        // Only keepBT is cleared here; the adapter-state receiver stays registered.
        util.setKeepBT(false);
    }

    protected void onBluetoothOn() {
        // Unregistering first stops later STATE_ON events from running the setup again. If the
        // receiver is already unregistered, the exception is caught in unregisterReceiver below.
        unregisterReceiver(bluetoothStateReceiver);
        Logger.i(TAG, "onBluetoothOn");

        continueSetup();
    }

    protected void onPairComplete(Intent intent) {
        String action = intent.getAction();
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) return;

        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                BluetoothDevice.ERROR);
        int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                BluetoothDevice.ERROR);
        // BONDING is an intermediate state. Any other state ends pairing: the dialog is hidden,
        // and a connection follows only for a BONDING to BONDED change.
        if (state == BluetoothDevice.BOND_BONDING) return;
        util.finishPairing();
        sendBroadcast(new Intent(HIDE_PAIRING_DIALOG));
        // Example: BONDING to NONE, a rejected pairing, hides the dialog and returns without
        // connecting.
        if (state != BluetoothDevice.BOND_BONDED || prevState != BluetoothDevice.BOND_BONDING) {
            return;
        }

        if (TextUtils.isEmpty(pairedDevice)) return;

        // The address comes from pairedDevice, not from the device in the intent.
        util.saveDevice(pairedDevice);
        connectWithDevice(pairedDevice);

        // Clearing the address stops a later bond event from connecting again.
        pairedDevice = null;
    }

    protected void onDiscovery(Intent intent) {
        if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) return;
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // BluetoothDevice equality compares addresses, so a device reported twice is listed once.
        // The update broadcast is still sent on every event.
        if (!bluetoothManager.getBluetoothDevices().contains(device)) {
            bluetoothManager.getBluetoothDevices().add(device);
        }
        sendBroadcast(new Intent(UPDATE_BLUETOOTH_DEVICE_DIALOG));
    }

    /**
     * Called from the Rx subscriber on the io thread, once for each item that connectToDevice
     * emits.
     */
    protected abstract void onConnectionSuccess();

    /**
     * Called on the io thread once all retries have failed, with the last error.
     */
    protected abstract void onConnectionError(Throwable error);

    protected void connectWithDevice(String address) {
        // Two retries means up to three attempts; the first attempt does not close the link
        // beforehand.
        connectWithDevice(address, 2, false);
    }

    /**
     * Resolves the string through an application context updated to the app locale, not through
     * the service's own context.
     */
    protected String getStringTrans(@StringRes int resource) {
        return LocaleUtil
                .updateLocale(getApplicationContext())
                .getString(resource);
    }

    /**
     * Trace from the default call: times 2 fails, then times 1 with close, then times 0 with
     * close, and a third failure calls onConnectionError. Each retry first closes util and sleeps
     * 1 s on the io thread. An error thrown while closing is logged and the connect attempt still
     * runs.
     */
    protected void connectWithDevice(String address, int times, boolean close) {
        Logger.i(TAG, "connect " + times);
        if (taskStatus.getStatus() == StatusWarpper.Status.CANCEL) return;

        connectDisposables.add(Observable.create((ObservableEmitter<Object> e) -> {
            if (close) {
                try {
                    util.close();
                    Thread.sleep(1000L);
                } catch (Throwable thr) {
                    Logger.e(TAG, "close", thr);
                }
            }
            // The emitter is handed to util.connectToDevice. The subscriber below treats each item
            // it receives as success and an error as failure.
            util.connectToDevice(address, e, diagnosticDataListener);
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (Object obj) -> onConnectionSuccess(),
                        (Throwable thr) -> {
                            if (times > 0) {
                                connectWithDevice(address, times - 1, true);
                            } else {
                                onConnectionError(thr);
                            }
                        }));
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "Destroy");
        super.onDestroy();
        // Disposing before closing stops pending retry callbacks from starting new attempts during
        // teardown.
        connectDisposables.dispose();
        try {
            util.close();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        unregisterReceivers();
    }

    protected void unregisterReceivers() {
        // Some of these receivers may never have been registered or may already be unregistered.
        // The overridden unregisterReceiver catches the resulting exception, so teardown
        // continues.
        unregisterReceiver(discoveryReceiver);
        unregisterReceiver(pairReceiver);
        unregisterReceiver(deviceChosenReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        unregisterReceiver(deviceStateReceiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Catches every exception from the framework call, so unregistering twice or unregistering
        // something never registered only prints a stack trace.
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
