/*
 * Manages one Bluetooth link to a device. It controls the adapter, looks up bonded devices, shows
 * a device chooser, and connects through BTWiz. After connecting it runs a polling loop that reads
 * diagnostic packets into DiagnosticsManager until close() clears keepBT or the socket drops. The
 * connection state is static and shared by every instance: the socket, the DeviceApi, the loop
 * flags and the last results. Each one-shot task comes back as an RxJava Observable and starts by
 * switching the device into programming mode, which makes the polling loop sleep instead of
 * reading; most tasks then check a PIN and switch back to diagnostic mode when they finish.
 * connectToDevice must have succeeded before any task is subscribed, because the tasks call the
 * static deviceApi directly; progress goes to the emitter and state changes go out through
 * sendBroadcast.
 */
package com.norrito.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.norrito.R;
import com.norrito.controller.adapters.BluetoothDeviceAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.BluetoothManager;
import com.norrito.core.managers.BroadcastHistoryManager;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.HistoryParser;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.model.StringList;
import com.norrito.model.UploadConfigData;
import com.norrito.utils.exception.ConfigurationLoadStatusException;
import com.norrito.utils.exception.ReconnectRequiredException;
import com.norrito.utils.exception.WrongPinException;
import com.norrito.utils.rx.NullObject;
import com.btwiz.library.BTSocket;
import com.btwiz.library.BTWiz;
import com.btwiz.library.IDeviceConnectionListener;
import com.btwiz.library.SecureMode;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import pl.obdafen.cpxlib.deviceapi.DeviceApi;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.WiLessDeviceInfo;
import pl.obdafen.cpxlib.diagnostics.DiagnosticDataListener;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticModel;
import pl.obdafen.cpxlib.models.events.ProgressEvent;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;
import pl.obdafen.cpxlib.snapprotocol.SnapDeviceInfo;
import pl.obdafen.cpxlib.utils.AccessException;
import pl.obdafen.cpxlib.utils.CanceledTaskException;
import pl.obdafen.cpxlib.utils.Logger;
import pl.obdafen.cpxlib.utils.StatusWarpper;

/**
 * Mixes per-instance UI state (the list adapter and the two progress dialogs) with static
 * connection state, so a new instance still sees the link opened by an earlier one.
 */
public class BluetoothUtil {
    /**
     * Preferences key for a JSON array of MAC addresses; saveDevice always overwrites it with a
     * one-element array.
     */
    private static final String SAVED_DEVICES = "SavedDevices";

    private static final String TAG = "SNAP";

    /**
     * Injected fields stay null until the constructor's inject call has run.
     */
    @Inject
    protected SharedPreferencesUtil sharedPreferencesUtil;
    @Inject
    protected BluetoothManager bluetoothManager;
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected DefaultConfigurationLoader defaultConfigurationLoader;
    @Inject
    protected DiagnosticsManager diagnosticsManager;

    @Inject
    protected BroadcastHistoryManager broadcastHistoryManager;
    /**
     * Created fresh by each showDeviceListDialog call; until then updateData does nothing.
     */
    private BluetoothDeviceAdapter bluetoothDeviceAdapter;
    private ProgressDialog connectingDialog;
    private ProgressDialog pairingDialog;


    /**
     * Context used for injection, broadcasts, the pairing dialog's resources and BTWiz cleanup.
     */
    private Context base;

    /**
     * Static results of the last successful downloadEvents, shared across instances; they stay
     * zero or null until a history read gets past the PIN check.
     */
    private static int lastEfifoVersion;
    private static String lastDeviceType;
    private static String lastDeviceSerial;
    private static int lastFirmwareVersion;
    private static int lastHardwareVersion;

    /**
     * Returns the efifo version stored by the last downloadEvents.
     */
    public int gettLastEfifoVersion() {
        return lastEfifoVersion;
    }

    public String getLastDeviceType() {
        return lastDeviceType;
    }

    public String getLastDeviceSerial() {
        return lastDeviceSerial;
    }

    public int getLastFirmwareVersion() {
        return lastFirmwareVersion;
    }

    public int getLastHardwareVersion() {
        return lastHardwareVersion;
    }

    /**
     * Injection has to run here, before any method touches the managers or the preferences helper.
     */
    public BluetoothUtil(Context base) {
        this.base = base;
        AvaApplication.getAvaApplication(base).getSingleComponent().inject(this);
    }

    /**
     * The adapter starts empty, and the rows appear only when updateData pushes bluetoothManager's
     * device list into it. A tap closes the dialog and broadcasts only the row position.
     */
    public void showDeviceListDialog(Activity activity) {

        bluetoothDeviceAdapter = new BluetoothDeviceAdapter(base, new ArrayList<>());

        int layoutId = R.layout.dialog_bt_list;

        View dialogView = LayoutInflater.from(activity).inflate(layoutId, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.choose_device)
                .setView(dialogView)
                .create();

        View emptyView = dialogView.findViewById(R.id.empty_view);
        ListView listView = (ListView) dialogView.findViewById(R.id.list_items);
        listView.setAdapter(bluetoothDeviceAdapter);
        listView.setEmptyView(emptyView);
        // The receiver gets a position and not a device, so it has to resolve that position
        // against the same list the adapter was filled from.
        listView.setOnItemClickListener((parent, view, position, id) -> onDeviceChosen(alertDialog, position));

        alertDialog.show();
    }

    /**
     * Adapter changes must happen on the main thread, so a call from a background thread, such as
     * a discovery callback, is posted to the main looper instead of run directly.
     */
    public void updateData() {
        if (bluetoothDeviceAdapter != null) {
            if (Looper.myLooper() == Looper.getMainLooper())
                bluetoothDeviceAdapter.setValues(bluetoothManager.getBluetoothDevices());
            else
                new Handler(Looper.getMainLooper()).post(() -> bluetoothDeviceAdapter.setValues(bluetoothManager.getBluetoothDevices()));
        }
    }

    /**
     * Dismisses before broadcasting so the dialog is gone even if the receiver starts a long
     * connect.
     */
    private void onDeviceChosen(AlertDialog alertDialog, int position) {
        alertDialog.dismiss();
        Intent intent = new Intent("BluetoothDeviceChosen");
        intent.putExtra("BluetoothDevicePosition", position);
        sendBroadcast(intent);
    }

    /**
     * Asks the default adapter to turn off; the change happens asynchronously.
     */
    public void disableBluetooth() {
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    /**
     * Returns true only when this call requested enabling. enable() is asynchronous, so the
     * adapter may still be off right after a true result.
     */
    public boolean turnBluetoothOnIfDisabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            return true;
        }
        return false;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    /*
     * Returns the address of the single bonded device that was saved before, or null
     * when none or more than one match.
     */
    public String checkDeviceList() {
        // Each bonded device adds at most one to found, thanks to the break. With the one-address
        // list that saveDevice writes, the result is that address if it is bonded and null
        // otherwise; for example, saved [A] and bonded {A, B} gives found = 1 and returns A.
        String macAddress = "";
        int found = 0;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        List<String> macAddresses = getSavedDevices();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            // getBondedDevices may hold null entries here; they are skipped.
            if (device == null) {
                continue;
            }
            for (String macAddressFromListDevice : macAddresses) {
                if (macAddressFromListDevice.equals(device.getAddress())) {
                    macAddress = device.getAddress();
                    found++;
                    break;
                }
            }
        }
        if (found == 1) {
            return macAddress;
        } else {
            return null;
        }
    }

    /**
     * An interruption is printed and swallowed, so a caller cannot tell the sleep was cut short.
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comparison uses equals, so the given address must match the exact case and format that
     * getAddress returns.
     */
    public boolean isBounded(final String macAdress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices()) {
            if (bluetoothDevice != null && macAdress.equals(bluetoothDevice.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Seeds the shared device list with bonded devices so they show up before any scan result.
     * Clearing it first keeps repeated calls from adding duplicates.
     */
    public void startDiscovery() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        bluetoothManager.getBluetoothDevices().clear();
        bluetoothManager.getBluetoothDevices().addAll(bluetoothAdapter.getBondedDevices());


        // Discovery runs asynchronously; devices it finds come through system broadcasts, not
        // through this method.
        bluetoothAdapter.startDiscovery();
    }

    public void stopDiscovery() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.cancelDiscovery();
    }

    /**
     * Dismisses any earlier dialog first so dialogs don't stack. The text comes from the given
     * context's locale-updated resources, and the dialog can be cancelled.
     */
    public void showConnectingDialog(Context context) {
        hideConnectingDialog();
        Resources res = getResources(context);
        connectingDialog = ProgressDialog.show(context, "", res.getString(R.string.connecting), false, true);
    }

    /**
     * Resources for base in the app's current language; the pairing dialog and all progress texts
     * use this.
     */
    private Resources getResources() {
        return LocaleUtil.getCurrentLanguageResource(base);
    }

    /**
     * Resources of the context after LocaleUtil.updateLocale; used only by the connecting dialog.
     */
    private Resources getResources(Context context) {
        return LocaleUtil.updateLocale(context).getResources();
    }

    /**
     * The field is kept after dismissing, so a later show replaces it and dismisses the old dialog
     * again.
     */
    public void hideConnectingDialog() {
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
    }

    /**
     * Unlike the connecting dialog, its text comes from base's resources even though it is shown
     * on the given context.
     */
    public void showPairingDialog(Context context) {
        hidePairingDialog();
        pairingDialog = ProgressDialog.show(context, "", getResources().getString(R.string.pairing), false, true);
    }

    public void hidePairingDialog() {
        if (pairingDialog != null) {
            pairingDialog.dismiss();
        }
    }

    /**
     * Replaces the whole saved list with just this address; a null or empty address leaves the
     * stored value unchanged.
     */
    public void saveDevice(final String macAdress) {
        if (TextUtils.isEmpty(macAdress)) {
            return;
        }
        Gson gson = new Gson();
        // Gson turns the single address into a one-element JSON array, which getSavedDevices reads
        // back as a StringList.
        String deviceJson = gson.toJson(new String[]{macAdress});
        sharedPreferencesUtil.savePreference(SAVED_DEVICES, deviceJson);
    }


    /**
     * A missing or empty preference gives an empty list, so checkDeviceList then finds nothing and
     * returns null.
     */
    private List<String> getSavedDevices() {
        String deviceJson = sharedPreferencesUtil.loadString(SAVED_DEVICES);
        if (TextUtils.isEmpty(deviceJson)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(deviceJson, StringList.class);
        }
    }

    /**
     * Sleep used by the polling loop while a task holds the device in programming mode.
     */
    private static final long BLUETOOTH_SERVICE_LOOP_DELAY = 500L;
    /**
     * Pause after entering programming mode and after the PIN check, before the first real
     * command.
     */
    private static final long CONFIGURATION_DELAY = 1000L;
    /**
     * Pause after a diagnostic packet has been handled, and once before the firmware blocks.
     */
    private static final long DIAGNOSTIC_MODEL_DELAY = 50L;
    /**
     * Shorter pause when a read brings no packet, so the loop polls again soon.
     */
    private static final long DIAGNOSTIC_NO_MODEL_DELAY = 10L;

    /**
     * Volatile because close() and setKeepBT write it from other threads while the polling loop
     * reads it on the connection thread.
     */
    private static volatile boolean keepBT = true;

    /**
     * Static so isConnected and close() on any instance see the socket opened by connectToDevice.
     */
    private static BTSocket btSocket;


    /**
     * Emission order: PIN step, one progress event per block, then three verification steps on
     * their own 0..3 scale, and finally completion. Any failure first tries to restore diagnostic
     * mode and then reports the error.
     */
    public Observable<ProgressEvent> uploadFirmware(byte[] firmwareData) {
        return Observable.create(observableEmitter -> {
            try {
                // Payload bytes per block sent to the device.
                int bytesPacketSize = 249;
                // The progress total reserves two steps ahead of the blocks. For 1000 bytes, cnt =
                // 1000/249 + 2 = 6; the blocks at offsets 0, 249, 498, 747 and 996 report 2
                // through 6. For an exact multiple such as 498 bytes, cnt = 4, but the two blocks
                // report only 2 and 3.
                int cnt = firmwareData.length / bytesPacketSize + 2;
                observableEmitter.onNext(ProgressEvent.message(R.string.checking_connection, 0, cnt));
                deviceApi.setProgrammingModeOn();
                Thread.sleep(CONFIGURATION_DELAY);
                // Uses the fixed PIN "0000"; a null result is the only case treated as no
                // connection, and a wrong-PIN answer is not checked here.
                DeviceApi.Pincode access = deviceApi.checkDevicePin("0000");
                if (access == null) {
                    throw new RuntimeException("no connection");
                }
                Thread.sleep(CONFIGURATION_DELAY);

                Thread.sleep(DIAGNOSTIC_MODEL_DELAY);
                for (int offset = 0; offset < firmwareData.length; offset += bytesPacketSize) {
                    observableEmitter.onNext(ProgressEvent.message(R.string.firmware_upload, offset / bytesPacketSize + 2, cnt));
                    // The last block is cut to the remaining length, and the offset serves both as
                    // the source position and as the block's offset argument to the device. With
                    // 1000 bytes, the block at 996 sends 4 bytes.
                    deviceApi.sendBlock(firmwareData, offset, Math.min(bytesPacketSize, (firmwareData.length - offset)), offset);
                }

                observableEmitter.onNext(ProgressEvent.message(R.string.firmware_check, 0, 3));
                deviceApi.checkUpdateFirmware();
                observableEmitter.onNext(ProgressEvent.message(R.string.firmware_reset_dev, 1, 3));
                deviceApi.resetAndWait();
                observableEmitter.onNext(ProgressEvent.message(R.string.firmware_reset_dev, 3, 3));
                deviceApi.ackFirmware();

                deviceApi.setDiagnosticModeOn();
                observableEmitter.onComplete();
            } catch (Throwable throwable) {
                // Switching back to diagnostic mode lets the polling loop resume reading after a
                // failed upload. An IOException from that call is only printed, and the original
                // throwable is still emitted.
                try {
                    deviceApi.setDiagnosticModeOn();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                observableEmitter.onError(throwable);
            }
        });
    }


    /**
     * Exceptions thrown from the async part are printed and turned into onError.
     */
    public Observable<ProgressEvent> uploadConfiguration(final String pin, final UploadConfigData uploadConfigData) {
        return Observable.create(observableEmitter -> {
            try {
                uploadConfigurationAsync(observableEmitter, pin, uploadConfigData);
            } catch (Exception e) {
                e.printStackTrace();
                observableEmitter.onError(e);
            }
        });
    }

    /**
     * Sends the same broadcast action that uploadConfigurationAsync uses, carrying an ERROR
     * status.
     */
    public void sendUploadConfigurationError() {
        sendError("ConfigurationUploadBT");
    }

    /**
     * The status travels as its ordinal, so receivers must decode it with the same
     * ConfigurationLoadStatus order. A messageID of -1 marks no message.
     */
    public void sendStatus(String action, ConfigurationLoadStatus status, int messageID) {
        Intent intent = new Intent(action);
        intent.putExtra("ConfigStatus", status.ordinal());
        intent.putExtra("messageID", messageID);

        sendBroadcast(intent);
    }

    /**
     * Records the intent in the history before sending it, so a screen that registers later can
     * read the last state for each action.
     */
    public void sendBroadcast(Intent intent) {
        broadcastHistoryManager.setLastBroadcast(intent.getAction(), intent);
        base.sendBroadcast(intent);
    }

    private void sendError(String action) {
        sendStatus(action, ConfigurationLoadStatus.ERROR, -1);
    }

    /**
     * Steps in order: programming mode, a delay, the PIN check, the configuration, the optional
     * remotes, wireless inputs and users, the time, and a SUCCESS broadcast. The finally block
     * always tries to restore diagnostic mode, even after an early return.
     */
    private void uploadConfigurationAsync(final ObservableEmitter<? super ProgressEvent> observableSubscriber, final String pin, final UploadConfigData uploadConfigData) throws Exception {
        deviceApi.setProgrammingModeOn();
        try {

            Thread.sleep(CONFIGURATION_DELAY);
            observableSubscriber.onNext(ProgressEvent.message(getResources().getString(R.string.checking_service_code), 0, 2));

            DeviceApi.Pincode access = deviceApi.checkDevicePin(pin);
            // Any non-null answer other than WRONG_PIN counts as correct, which is looser than
            // downloadEvents and loadConfiguration; those require ACCESS_FULL or
            // ACCESS_RESTRICTED.
            boolean isPinCorrect = access != null && access != DeviceApi.Pincode.WRONG_PIN;
            if (!isPinCorrect) {
                // After onError the method returns, the finally block still restores diagnostic
                // mode, and the onComplete at the end is never reached.
                observableSubscriber.onError(new WrongPinException());

                return;
            } else {
                observableSubscriber.onNext(ProgressEvent.message(getResources().getString(R.string.checking_service_code), 1, 2));
            }
            try {
                // The configuration comes from ConfigurationManager, and the library reports its
                // progress to the same emitter.
                deviceApi.sendConfigToDevice(configurationManager.getConfiguration(), observableSubscriber);
            } catch (AccessException e) {

                // An access failure is reported only through a WRONG_ACCESS_DATA broadcast. The
                // method returns before onComplete, so subscribers learn of it only from that
                // broadcast.
                Intent intent = new Intent("ConfigurationUploadBT");
                intent.putExtra("ConfigStatus", ConfigurationLoadStatus.WRONG_ACCESS_DATA.ordinal());
                sendBroadcast(intent);
                return;
            }

            // The optional sections go out only when their flag is set, always in this order:
            // remotes, wireless inputs, users, time.
            if (uploadConfigData.isHasRemotes()) {

                deviceApi.sendRemotesData();
            }

            if (uploadConfigData.isHasWirelessControllers()) {

                deviceApi.sendWirelessInputs();
            }

            if (uploadConfigData.isHasUsers()) {

                // The user data is sent with the same PIN that passed the check above.
                deviceApi.sendUsersData(pin);
            }

            if (uploadConfigData.isSendTime()) {

                // Sets the device clock to the phone's current time at this moment.
                deviceApi.sendDate(new Date());
            }

            // The success broadcast goes out before diagnostic mode is restored and before
            // onComplete.
            Intent intent = new Intent("ConfigurationUploadBT");
            intent.putExtra("ConfigStatus", ConfigurationLoadStatus.SUCCESS.ordinal());
            sendBroadcast(intent);

        } finally {
            try {
                deviceApi.setDiagnosticModeOn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only on the normal path, after the finally block has already run.
        observableSubscriber.onComplete();
    }


    /**
     * Parsed history pages, published as sorted copies by feedAndUpdate while the download runs,
     * so callers can show partial results.
     */
    static List<HistoryParser.HistoryPage> pages;
    /**
     * Raw event bytes in ring order after a download; null while one is starting.
     */
    private static byte[] pagesRaw;

    public List<HistoryParser.HistoryPage> getPages() {
        return pages;
    }

    public byte[] getPagesRaw() {
        return pagesRaw;
    }

    /**
     * Created in onConnectionSuccess and set to null by close; every task dereferences it without
     * a null check.
     */
    private static DeviceApi deviceApi;

    /**
     * Clears the previous results when this method is called, not when the Observable is
     * subscribed. The progress steps follow the five device-info reads, and the parsed pages then
     * fill in block by block.
     */
    public Observable<ProgressEvent> downloadEvents(final String pin) {
        pages = null;
        pagesRaw = null;
        return Observable.create(observableEmitter -> {
            try {
                DeviceApi.Pincode access;
                deviceApi.setProgrammingModeOn();
                observableEmitter.onNext(ProgressEvent.message(R.string.checking_service_code, 0, 5));
                access = deviceApi.checkDevicePin(pin);
                // Only full or restricted access is accepted; any other answer, including null,
                // emits WrongPinException.
                boolean isPinCorrect = ((access == DeviceApi.Pincode.ACCESS_FULL
                        || access == DeviceApi.Pincode.ACCESS_RESTRICTED));
                if (isPinCorrect) {
                    observableEmitter.onNext(ProgressEvent.message(R.string.progress_reading_devinfo, 1, 5));
                    //Получаение efifofirst, efifolast, efifover, эвенфайрст, эвенласт
                    int efifoFirst = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_EFIFO_BEGIN);

                    observableEmitter.onNext(ProgressEvent.message(R.string.progress_reading_devinfo, 2, 5));
                    int efifoLast = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_EFIFO_END);

                    observableEmitter.onNext(ProgressEvent.message(R.string.progress_reading_devinfo, 3, 5));
                    // The chained assignment also stores the version in the static field for
                    // gettLastEfifoVersion.
                    int efifoVersion = lastEfifoVersion = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_EFIFO_VERSION);

                    observableEmitter.onNext(ProgressEvent.message(R.string.progress_reading_devinfo, 4, 5));
                    int eventsFirst = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_SYS_EVENTS_BEGIN);

                    // This step is tagged EVENTS_READY so subscribers can get ready for the block
                    // events that follow.
                    observableEmitter.onNext(ProgressEvent.message(getResources().getString(R.string.progress_reading_devinfo), 5, 5).tag(ProgressEvent.EVENTS_READY));
                    int eventsLast = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_SYS_EVENTS_END);

                    Logger.i(TAG, "efifo=[" + efifoFirst + "," + efifoLast + "] \n" +
                            "events=[" + eventsFirst + "," + eventsLast + "]");

                    // Type and serial come from the last status model the polling loop stored, and
                    // stay unchanged if none has arrived yet.
                    if (diagnosticsManager != null && diagnosticsManager.getStatusModel() != null) {
                        lastDeviceType = diagnosticsManager.getStatusModel().getDeviceType();
                        lastDeviceSerial = diagnosticsManager.getStatusModel().getDeviceSerial();
                    }
                    // Firmware and hardware versions are read after the history bounds and kept in
                    // static fields.
                    lastFirmwareVersion = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_FVERSION);
                    lastHardwareVersion = (int) deviceApi.readDeviceInfo(SnapDeviceInfo.SCMD_ID_BOARD_VER);

                    // Rounds eventsFirst down to a page boundary so parsing starts at a page
                    // start. With a step of 16, 100 becomes 96, while 96 stays 96.
                    int step = HistoryParser.getFifoPageSize(efifoVersion);
                    if (eventsFirst % step != 0) {
                        eventsFirst = eventsFirst / step * step;
                    }
                    HistoryParser parser = new HistoryParser(step, efifoVersion);
                    // The strict comparison sends equal bounds to the wrap branch, which then
                    // reads the whole ring. For example, efifo [0,1000] with both events bounds at
                    // 300 reads 300..1000 and then 0..300.
                    if (eventsLast > eventsFirst) {
                        // Start < end
                        pagesRaw = new byte[eventsLast - eventsFirst];
                        // The buffer is passed in and filled in place, and its length serves as
                        // the progress total.
                        pagesRaw = loadEvents(pin, observableEmitter,
                                eventsFirst, eventsLast, efifoVersion, step, 0, pagesRaw.length, parser, pagesRaw);
                    } else {
                        // Start > end
                        pagesRaw = new byte[efifoLast - eventsFirst];
                        // The total for both segments drives one progress scale. With efifo
                        // [0,1000] and events from 800 to 200, the size is 1000 - 0 + 200 - 800 =
                        // 400, split into 200 bytes from 800 to 1000 and 200 bytes from 0 to 200.
                        // The second read starts alreadyDown at the first segment's length so the
                        // progress keeps rising. The same parser gets both segments in order, so
                        // pages that cross the wrap point are parsed.
                        int historySize = efifoLast - efifoFirst + eventsLast - eventsFirst;
                        //load from eventsfirst to efifolast
                        byte[] eventsFirstEfifoLast = loadEvents(pin, observableEmitter,
                                eventsFirst, efifoLast, efifoVersion, step, 0,
                                historySize, parser, pagesRaw);

                        //load from efifofirst to eventslast
                        byte[] efifoFirstEventsLast = loadEvents(pin, observableEmitter,
                                efifoFirst, eventsLast, efifoVersion, step, eventsFirstEfifoLast.length,
                                historySize, parser);

                        //sticking
                        pagesRaw = new byte[eventsFirstEfifoLast.length + efifoFirstEventsLast.length];
                        // Places the tail of the ring before its head so the bytes follow the
                        // order in which they were recorded.
                        System.arraycopy(eventsFirstEfifoLast, 0, pagesRaw, 0, eventsFirstEfifoLast.length);
                        System.arraycopy(efifoFirstEventsLast, 0, pagesRaw, eventsFirstEfifoLast.length, efifoFirstEventsLast.length);
                    }

                    // Restores diagnostic mode before completion; the finally block below calls it
                    // once more.
                    deviceApi.setDiagnosticModeOn();
                    observableEmitter.onComplete();

                } else {
                    // The return still runs the finally block, so diagnostic mode is restored on a
                    // wrong PIN as well.
                    observableEmitter.onError(new WrongPinException());
                    return;
                }
            } catch (Exception e) {
                // Errors from the restore call are ignored so that the original exception is the
                // one emitted.
                try {
                    deviceApi.setDiagnosticModeOn();
                } catch (Exception e1) {
                }
                observableEmitter.onError(e);
                return;
            } finally {
                try {
                    deviceApi.setDiagnosticModeOn();
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Splits the low three bytes into major, minor and last. A last byte of 128 or more marks a
     * release and prints last - 128; anything lower prints as RC. For example, 0x010283 gives
     * 1.2.3 and 0x010205 gives 1.2.RC5.
     */
    private String formatVersion(long version) {
        int major = (int) ((0xff0000 & version) >> 16);
        int minor = (int) ((0xff00 & version) >> 8);
        int last = (int) ((0xff & version));

        if (last >= 128) {
            return major + "." + minor + "." + (last - 128);
        } else {
            return major + "." + minor + ".RC" + last;
        }
    }

    /**
     * Allocates a new buffer of exactly stopAdr - startAdr bytes; the second segment of a wrapped
     * download uses this overload.
     */
    private byte[] loadEvents(String pin, ObservableEmitter<? super ProgressEvent> observableSubscriber,
                              int startAdr, int stopAdr, int efifoVersion, int step,
                              int alreadyDown, int historySize, HistoryParser parser) throws Exception {
        return loadEvents(pin, observableSubscriber, startAdr, stopAdr, efifoVersion, step, alreadyDown, historySize, parser, new byte[stopAdr - startAdr]);
    }

    /**
     * Reads [startAdr, stopAdr) in windows of up to 250 bytes, storing each at adr - startAdr in
     * received. After each window the parser gets every complete step-sized chunk, and after the
     * final window it also gets the partial tail.
     */
    private byte[] loadEvents(String pin, ObservableEmitter<? super ProgressEvent> observableSubscriber,
                              int startAdr, int stopAdr, int efifoVersion, int step,
                              int alreadyDown, int historySize, HistoryParser parser, byte[] received) throws Exception {
        int bytesToFeed = 0;
        for (int adr = startAdr; adr < stopAdr; ) {
            int block_size = 250;
            // The last window is cut at stopAdr. With a range of 0 to 600, the windows are 0-250,
            // 250-500 and 500-600.
            int end = (adr + block_size > stopAdr ? stopAdr : adr + block_size);
            byte[] packet = deviceApi.getMemoryBlock(adr, end, pin);
            // the first 6 bytes of a packet are a header
            System.arraycopy(packet, 6, received, adr - startAdr, end - adr);
            adr = end;

            // Tracing step 256 over 0 to 600: after 250 nothing is fed, after 500 the chunk 0-256
            // is fed, and at 600 the chunks 256-512 and 512-768 are fed. Arrays.copyOfRange pads
            // the bytes past 600 with zeros.
            while (bytesToFeed + step <= adr - startAdr || adr == stopAdr && bytesToFeed < adr - startAdr) {
                bytesToFeed = feedAndUpdate(observableSubscriber, startAdr, efifoVersion, step, alreadyDown, historySize, parser, received, bytesToFeed, adr);
            }
        }
        return received;
    }

    /**
     * Feeds one step-sized chunk starting at bytesToFeed and returns the next feed offset.
     * Progress is emitted only when the parser's page count changes, so events follow new pages
     * rather than blocks. The value reported is alreadyDown + adr - startAdr against historySize.
     */
    private int feedAndUpdate(ObservableEmitter<? super ProgressEvent> observableSubscriber, int startAdr, int efifoVersion, int step, int alreadyDown, int historySize, HistoryParser parser, byte[] received, int bytesToFeed, int adr) {
        int begin = bytesToFeed;
        bytesToFeed = begin + step;
        byte[] event_block = Arrays.copyOfRange(received, begin, bytesToFeed);
        parser.feed(event_block, efifoVersion);
        if (parser.getPages().size() != 0) {
            if (pages == null || pages.size() != parser.getPages().size()) {
                // Sorting a copy keeps the parser's own list untouched and publishes pages in
                // order.
                List<HistoryParser.HistoryPage> tmp = new ArrayList<>(parser.getPages());
                Collections.sort(tmp);
                // Swaps in a whole new list instead of changing the old one, so a caller of
                // getPages never sees a list half rebuilt.
                pages = tmp;
                observableSubscriber.onNext(ProgressEvent.message(getResources().getString(R.string.progress_reading_devinfo), alreadyDown + adr - startAdr, historySize).tag(ProgressEvent.EVENTS_BLOCK));
                Logger.d(TAG, "loadEvents: " + " feedhistory" + "  progress:" + (alreadyDown + adr - startAdr) + " \tmax:" + historySize + " \ti:" + adr);
                Logger.v(TAG, () -> "");
            }
        }
        return bytesToFeed;
    }


    /**
     * On failure it restores diagnostic mode before emitting the error. Only a
     * NullPointerException from that restore call is caught here.
     */
    public Observable<ProgressEvent> loadConfiguration(final String pin) {
        return Observable.create(observableEmitter -> {
                    try {
                        loadConfigurationAsync(observableEmitter, pin);
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (NullPointerException e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    }
                }
        );
    }

    /**
     * Sends the download action with an ERROR status, mirroring sendUploadConfigurationError.
     */
    public void sendDownloadConfigurationError() {
        sendError("ConfigurationDownloadBT");
    }

    /**
     * An IOException while entering programming mode becomes ReconnectRequiredException. A failed
     * device-type check is only printed and leaves the type null. The PIN check throws before any
     * default model is loaded. The download's completion and errors come from the subscribe
     * callback, not from this method.
     */
    private void loadConfigurationAsync(final ObservableEmitter<ProgressEvent> observableSubscriber, final String pin) throws Exception, WrongPinException {
        try {
            deviceApi.setProgrammingModeOn();
        } catch (IOException e) {
            throw new ReconnectRequiredException();
        }
        DeviceApi.Pincode access;
        observableSubscriber.onNext(ProgressEvent.message(getResources().getString(R.string.checking_service_code), 0, 4));
        access = deviceApi.checkDevicePin(pin);
        // May stay null and is passed on like that to the default configuration loader.
        DeviceType deviceType = null;
        try {
            deviceType = deviceApi.checkDeviceType();
        } catch (Exception es) {
            es.printStackTrace();
        }

        boolean isPinCorrect = (access == DeviceApi.Pincode.ACCESS_FULL
                || access == DeviceApi.Pincode.ACCESS_RESTRICTED);
        if (!isPinCorrect) {
            throw new WrongPinException();
        }
        // The default model for the detected type serves as the template that the device
        // configuration is read into.
        defaultConfigurationLoader.loadDefaultConfigurationWithoutIO(deviceType).subscribe((model) ->
                onModelInitiatedForConfigurationDownloadSecured(observableSubscriber, model, pin));

    }

    /**
     * Catches everything from the download, restores diagnostic mode and emits the error, because
     * the subscribe callback has no error path of its own.
     */
    private void onModelInitiatedForConfigurationDownloadSecured(ObservableEmitter<? super ProgressEvent> observableSubscriber, ConfigurationModel model, String pin) {
        try {
            onModelInitiatedForConfigurationDownload(observableSubscriber, model, pin);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                deviceApi.setDiagnosticModeOn();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            observableSubscriber.onError(e);
        }
    }

    private void onModelInitiatedForConfigurationDownload(ObservableEmitter<? super ProgressEvent> observableSubscriber, ConfigurationModel model, String pin) throws Exception {
        // The library fills the configuration by using the default model as a template and reports
        // its progress to the emitter.
        ConfigurationModel configuration = deviceApi.getConfigFromDevice(pin, model, observableSubscriber);


        // Stores the configuration together with the type and name the device reported during the
        // same read.
        configurationManager.setConfiguration(configuration);
        configurationManager.setDeviceType(deviceApi.getDeviceType());
        configurationManager.setConfigurationName(deviceApi.getDeviceName());

        deviceApi.setDiagnosticModeOn();

        observableSubscriber.onComplete();
    }

    /**
     * Clearing keepBT and closing the socket make the polling loop leave on its next check. If the
     * loop ticked within the last 5 s, this waits up to ten times 500 ms for the loop's finally
     * block to set keepBT back to true and btItTick to 0. Once btItTick is 7 s or more in the
     * past, which includes the reset to 0, the wait stops early. The statics are cleared even if
     * the wait is interrupted.
     */
    public void close() throws InterruptedException {
        Logger.i(TAG, "close:" + hashCode());
        try {
            keepBT = false;
            if (btSocket != null)
                btSocket.close();
            // wait for a recently active connection loop to finish
            if (System.currentTimeMillis() - btItTick < 5000L) {
                for (int i = 0; i < 10 && !keepBT; i++) {
                    if (System.currentTimeMillis() - btItTick >= 7000L) {
                        break;
                    }
                    Logger.i(TAG, "WaitBT" + i);
                    Thread.sleep(500);
                }
            }
        } finally {
            btSocket = null;
            deviceApi = null;
        }
    }


    /**
     * Returns true once a connect has started or a live link already exists, and false only when
     * setup throws. On success the BTWiz callback runs the polling loop itself, so that callback's
     * thread stays busy for as long as the connection lasts.
     */
    public boolean connectToDevice(final String macAddress, final ObservableEmitter<? super Object> subscriber, DiagnosticDataListener diagnosticDataSubscriber) {
        Logger.i(TAG, "connectToDevice " + macAddress);

        // An existing link is reused: the subscriber gets one NullObject and no new socket is
        // opened.
        if (isConnected()) {
            subscriber.onNext(NullObject.instance());
            return true;
        }
        // The resolved device is kept for getActualDevice.
        actual = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        // getUuids may return null when the system has no cached UUIDs for the device.
        ParcelUuid[] uuids = actual.getUuids();
        try {
            // Fallback UUID, used when the device reports no UUIDs.
            UUID mUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            List<UUID> uuidList = new ArrayList<UUID>();
            UUID uuidWorkedBothFirstLastPosition = UUID.fromString("883E9846-A153-4C29-8104-CDF9A457BE89");

            // The fixed UUID sits at index 0, and the device's own UUIDs follow it.
            uuidList.add(uuidWorkedBothFirstLastPosition);
            if (uuids != null)
                for (ParcelUuid parcelUuid : uuids) {
                    uuidList.add(parcelUuid.getUuid());
                }
            bluetoothManager.setConnecting(true);
            sendBroadcast(new Intent("ShowConnectingDialog"));
            // Index 1 is the device's first reported UUID, so the fixed entry at index 0 is never
            // the one chosen. For example, a device reporting [U1, U2] gives [fixed, U1, U2] and
            // picks U1; a device reporting nothing leaves size 1 and falls back to mUuid.
            mUuid = uuidList.size() > 1 && uuidList.get(1) != null ? uuidList.get(1) : mUuid;
            Logger.i(TAG, "BTWiz.connectAsClientAsync " + actual);
            BTWiz.connectAsClientAsync(base, actual, new IDeviceConnectionListener() {

                @Override
                public void onConnectSuccess(BTSocket socket) {
                    try {
                        // Stored before the loop starts so that isConnected and close() can see it
                        // while the loop runs.
                        btSocket = socket;
                        onConnectionSuccess(socket, subscriber, diagnosticDataSubscriber);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from setup or from the loop closes this socket and ends
                        // the subscriber with an error.
                        closeSocket(socket);
                        subscriber.onError(e);
                    }

                }

                @Override
                public void onConnectionError(final Exception ex, final String message) {
                    if (!TextUtils.isEmpty(message)) {
                        Logger.e("NorriTo", "Connection Error: " + message);
                    }
                    if (ex != null) {
                        StringWriter errors = new StringWriter();
                        ex.printStackTrace(new PrintWriter(errors));
                        Logger.e("NorriTo", ex.toString() + "/" + ex.getMessage() + "/" + errors.toString());
                    }
                    onConnectionFailed(subscriber, ex);
                }
            }, SecureMode.INSECURE, mUuid);


        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
            return false;
        }

        return true;
    }

    /**
     * A null exception is replaced with a generic one so that onError always gets a value. The
     * connection flags are cleared and the dialog is told the connect failed.
     */
    private void onConnectionFailed(ObservableEmitter<? super Object> subscriber, Exception ex) {
        if (ex != null) {
            ex.printStackTrace();
        }
        subscriber.onError(ex != null ? ex : new Exception("Connection Error"));
        bluetoothManager.setConnecting(false);
        bluetoothManager.setConnected(false);
        hideConnectionDialog(false);
    }

    /**
     * Exceptions from close are only printed, so the caller's own error still reaches the
     * subscriber.
     */
    private void closeSocket(BTSocket btSocket) {
        if (btSocket == null) {
            return;
        }
        try {
            btSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the BTWiz callback thread and returns only when the link ends, leaving through the
     * finally block.
     */
    private void onConnectionSuccess(BTSocket btSocket, ObservableEmitter<? super Object> subscriber, DiagnosticDataListener
            diagnosticDataSubscriber) throws Exception {

        Logger.e("NorriTo", "Connecting...");
        bluetoothManager.setConnecting(false);
        bluetoothManager.setConnected(true);
        hideConnectionDialog(true);

        Logger.e("NorriTo", "Connected");
        // Resets keepBT in case an earlier close left it false, which would otherwise stop the new
        // loop at once.
        BluetoothUtil.keepBT = true;

        // Replaces the shared DeviceApi with one bound to the new socket's streams and to the
        // caller's diagnostic listener.
        deviceApi = new DeviceApi(btSocket.getInputStream(), btSocket.getOutputStream(), diagnosticDataSubscriber);
        deviceApi.setDiagnosticModeOn();
        Logger.e("NorriTo", "Ready");
        // Signals readiness before the loop starts; this path never calls onComplete.
        subscriber.onNext(NullObject.instance());
        try {
            Logger.e("NorriTo", "Ready2");
            // Ends when close or setKeepBT clears keepBT, when close sets deviceApi to null, or
            // when the socket reports it is no longer connected.
            while (keepBT && deviceApi != null) {
                if (!isConnected())
                    break;
                // This timestamp is what close() uses to decide whether the loop is still running
                // and worth waiting for.
                btItTick = System.currentTimeMillis();
                // While a task holds the device in programming mode, the loop leaves the streams
                // to that task and only sleeps.
                if (deviceApi.isProgrammingEnabled()) {
                    Thread.sleep(BLUETOOTH_SERVICE_LOOP_DELAY);
                    continue;
                }

                loadDiagnosticModel();
            }
        } finally {
            Logger.e("NorriTo", "Disconnected");
            // Resets the state and sets keepBT back to true, which also tells a waiting close()
            // the loop has ended. The disconnect broadcast is skipped while a new connect or a
            // pairing is in progress.
            BTWiz.cleanup(base);

            bluetoothManager.setConnected(false);
            keepBT = true;

            if (!isConnecting() && !isPairing()) {
                Intent intent = new Intent("BluetoothConnectionStateBroadcast");
                intent.putExtra("ExtraBtStatus", 0);
                sendBroadcast(intent);
            }
            // Zero makes the tick checks in close() see the loop as finished.
            this.btItTick = 0;
        }
    }

    /**
     * Receivers get true after a successful connect and false after a failed one.
     */
    private void hideConnectionDialog(boolean status) {
        Intent intent = new Intent("HideConnectingDialog");
        intent.putExtra("ConnectingStatus", status);
        sendBroadcast(intent);
    }

    /**
     * Each non-empty packet updates the IO and status models that are present, broadcasts
     * BluetoothUpdate and sleeps 50 ms. An empty read sleeps 10 ms.
     */
    private void loadDiagnosticModel() throws Exception {

        if (deviceApi.readDiagnosticPacket().size() > 0) {
            DiagnosticModel newModele = deviceApi.getDiagnosticModel();
            if (newModele != null) {
                if (newModele.getDiagnosticIOModel() != null)
                    diagnosticsManager.setInputOutputModel(newModele.getDiagnosticIOModel());
                if (newModele.getStatusModel() != null)
                    diagnosticsManager.setStatusModel(newModele.getStatusModel());

                sendBroadcast(new Intent("BluetoothUpdate"));
                Thread.sleep(DIAGNOSTIC_MODEL_DELAY);
            }
        } else {
            Thread.sleep(DIAGNOSTIC_NO_MODEL_DELAY);
        }


    }

    /**
     * Appends each non-empty entry with an H:M:S stamp whose fields are not zero-padded, for
     * example 9:5:3. When the log grows past 500,000 characters its first 100,000 are dropped:
     * 499,990 plus a 30-character entry gives 500,020, trimmed to 400,020. It always sleeps 250 ms
     * at the end, even for an empty list.
     */
    private void loadLog(List<String> log) throws Exception {
        for (String entry : log) {
            if (entry.length() > 0) {
                Calendar calendar = Calendar.getInstance();
                String timeStamp = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
                String historyLog = diagnosticsManager.getLog() + "\n\n" + timeStamp + " " + entry;
                if (historyLog.length() > 500_000) {
                    historyLog = historyLog.substring(100_000);
                }
                diagnosticsManager.setLog(historyLog);
                Intent intent = new Intent("BluetoothLogUpdate");
                sendBroadcast(intent);
            }
        }
        Thread.sleep(250);
    }

    /**
     * Marks pairing and clears connected before the bond request, which is made through
     * reflection. A failure is only logged, and the pairing flag stays true until finishPairing is
     * called.
     */
    public void pairDevice(BluetoothDevice device) {
        bluetoothManager.setPairing(true);
        bluetoothManager.setConnected(false);
        sendBroadcast(new Intent("ShowPairingDialog"));
        try {
            Logger.d("pairDevice()", "Start Pairing...");
            java.lang.reflect.Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            Logger.d("pairDevice()", "Pairing finished.");
        } catch (Exception e) {
            Logger.e("pairDevice()", e.getMessage());
        }
    }

    /**
     * Clears the flag that also keeps the disconnect broadcast from being sent.
     */
    public void finishPairing() {
        bluetoothManager.setPairing(false);
    }

    public boolean isPairing() {
        return bluetoothManager.isPairing();
    }

    public boolean isConnecting() {
        return bluetoothManager.isConnecting();
    }

    /**
     * Calls removeBond through reflection; failures are only logged.
     */
    private void unpairDevice(final BluetoothDevice device) {
        try {
            Logger.d("unpairDevice()", "Start Un-Pairing...");
            java.lang.reflect.Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            Logger.d("unpairDevice()", "Un-Pairing finished.");
        } catch (Exception e) {
            Logger.e("NorriTo", e.getMessage());
        }
    }

    /**
     * Passing false stops the polling loop at its next check without closing the socket.
     */
    public void setKeepBT(boolean keep) {
        keepBT = keep;
    }

    public void setConnected(boolean connected) {
        bluetoothManager.setConnected(connected);
    }

    /**
     * True before any connect and after close.
     */
    public boolean isDeviceApiNull() {
        return deviceApi == null ? true : false;
    }

    /**
     * The last device resolved by connectToDevice; it is not cleared by close.
     */
    private BluetoothDevice actual;

    public BluetoothDevice getActualDevice() {
        return actual;
    }

    /**
     * True only while the shared socket and its underlying BluetoothSocket exist and report
     * connected.
     */
    public boolean isConnected() {
        return btSocket != null && btSocket.getBluetoothSocket() != null && btSocket.getBluetoothSocket().isConnected();
    }

    /**
     * Time of the last loop iteration in milliseconds, or 0 when no loop is running.
     */
    private transient long btItTick;

    /**
     * Goes straight to the shared DeviceApi, so it needs a live connection.
     */
    public void setDiagnosticModeOn() throws IOException {
        deviceApi.setDiagnosticModeOn();
    }


    /**
     * Result of the last detectWirelessDevice; a cancelled detection sets it to null.
     */
    static String detectedWireless;

    public static String getDetectedWireless() {

        return detectedWireless;
    }

    /**
     * Registers a receiver for the app's own broadcasts; from Android 13 on, other apps can't send to it.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * A null wrapper never counts as cancelled.
     */
    public static void checkIfIsCancel(StatusWarpper statusWarpper) throws CanceledTaskException {
        if (statusWarpper != null && statusWarpper.getStatus() == StatusWarpper.Status.CANCEL) {
            throw new CanceledTaskException();
        }
    }

    /**
     * A cancellation ends the stream with onComplete rather than onError, leaving detectedWireless
     * null; other failures restore diagnostic mode and emit the error. The status wrapper must not
     * be null, since setStatus is called on it at once.
     */
    public Observable<ProgressEvent> detectWirelessDevice(StatusWarpper status) {
        StatusWarpper statusWarpper = status;
        return Observable.<ProgressEvent>create(observableEmitter -> {
                    try {
                        statusWarpper.setStatus(StatusWarpper.Status.IN_PROGRESS);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.connecting),
                                0, 2));
                        deviceApi.setProgrammingModeOn();
                        checkIfIsCancel(statusWarpper);
                        // The PIN answer is not checked here; only cancellation and exceptions
                        // stop the detection.
                        deviceApi.checkDevicePin("0000");
                        checkIfIsCancel(statusWarpper);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.detect_wireless),
                                1, 2));

                        // The wrapper goes to the library so it can watch for cancellation while
                        // it waits.
                        detectedWireless = deviceApi.getWirelessByTamper(statusWarpper);
                        checkIfIsCancel(statusWarpper);
                        deviceApi.setDiagnosticModeOn();
                        observableEmitter.onComplete();
                    } catch (CanceledTaskException e) {
                        try {
                            detectedWireless = null;
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    }
                }
        );
    }


    /**
     * On a CPX200NW the input number is reduced by 8, otherwise by 1. For example, input 9 on a
     * CPX200NW gives id 1, and input 1 on another type gives id 0.
     */
    public Observable<ProgressEvent> deleteWirelessDevice(StatusWarpper status, WirelessDetectorModel.WirelessDetector setDeviceSerial) {
        StatusWarpper statusWarpper = status;
        return Observable.<ProgressEvent>create(observableEmitter -> {
                    try {
                        statusWarpper.setStatus(StatusWarpper.Status.IN_PROGRESS);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.connecting),
                                0, 2));
                        deviceApi.setProgrammingModeOn();
                        checkIfIsCancel(statusWarpper);
                        int wiLessIdOffset = 1;

                        if (deviceApi.checkDeviceType() == DeviceType.CPX200NW) {
                            wiLessIdOffset = 8;
                        }
                        checkIfIsCancel(statusWarpper);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.saving),
                                1, 2));
                        int wilessId = setDeviceSerial.getNumberOfInput() - wiLessIdOffset;
                        char errCode = deviceApi.removeWiLessInputWithErrorCode(wilessId);
                        // Only the answer '1' counts as success; any other code becomes an error
                        // built from that code.
                        if (errCode != '1') {
                            {
                                observableEmitter.onError(ConfigurationLoadStatusException.createForAddDeviceErrorCode(errCode));
                            }
                        } else {
                            checkIfIsCancel(statusWarpper);
                            deviceApi.setDiagnosticModeOn();
                            observableEmitter.onComplete();
                        }
                    } catch (CanceledTaskException e) {
                        try {
                            detectedWireless = null;
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    } finally {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Unlike deleteWirelessDevice, this uses the remote's id as it is, with no offset and no
     * device-type check.
     */
    public Observable<ProgressEvent> deleteRemoteController(StatusWarpper status, RemoteControllerModel.RemoteControllerBasic setDeviceSerial) {
        StatusWarpper statusWarpper = status;
        return Observable.<ProgressEvent>create(observableEmitter -> {
                    try {
                        statusWarpper.setStatus(StatusWarpper.Status.IN_PROGRESS);

                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.connecting),
                                0, 2));
                        deviceApi.setProgrammingModeOn();
                        checkIfIsCancel(statusWarpper);
                        checkIfIsCancel(statusWarpper);

                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.saving),
                                1, 2));
                        int wilessId = setDeviceSerial.getId();
                        char errCode = deviceApi.removeRemoteWithErrorCode(wilessId);

                        if (errCode != '1') {
                            {
                                observableEmitter.onError(ConfigurationLoadStatusException.createForAddDeviceErrorCode(errCode));
                            }
                        } else {
                            checkIfIsCancel(statusWarpper);
                            observableEmitter.onComplete();
                        }
                    } catch (CanceledTaskException e) {
                        try {
                            detectedWireless = null;
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    } finally {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Sends an add request with the computed id, the serial parsed as hexadecimal and a sync
     * counter of 0. For example, input 3 on a non-CPX200NW type with serial "1A2B" sends id 2 and
     * serial 6699. A serial that is not valid hex throws NumberFormatException, which ends up in
     * onError.
     */
    public Observable<ProgressEvent> updateWirelessDevice(StatusWarpper status, WirelessDetectorModel.WirelessDetector setDeviceSerial) {
        StatusWarpper statusWarpper = status;
        return Observable.<ProgressEvent>create(observableEmitter -> {
                    try {
                        statusWarpper.setStatus(StatusWarpper.Status.IN_PROGRESS);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.connecting),
                                0, 2));
                        deviceApi.setProgrammingModeOn();
                        checkIfIsCancel(statusWarpper);
                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.saving),
                                1, 2));

                        int wiLessIdOffset = 1;

                        if (deviceApi.checkDeviceType() == DeviceType.CPX200NW) {
                            wiLessIdOffset = 8;
                        }

                        int wilessId = setDeviceSerial.getNumberOfInput() - wiLessIdOffset;
                        WiLessDeviceInfo deviceInfo = new WiLessDeviceInfo();
                        deviceInfo.id = wilessId;
                        // The serial string is read in base 16, so it must hold only hex digits
                        // and fit in a long.
                        deviceInfo.serialNumber = Long.parseLong(setDeviceSerial.getSerialNumber(), 16);
                        deviceInfo.syncCounter = 0;
                        char errCode = deviceApi.wiLessAddRequest(deviceInfo);
                        if (errCode != '1') {
                            {
                                observableEmitter.onError(ConfigurationLoadStatusException.createForAddDeviceErrorCode(errCode));
                            }
                        } else {
                            checkIfIsCancel(statusWarpper);
                            deviceApi.setDiagnosticModeOn();
                            observableEmitter.onComplete();
                        }
                    } catch (CanceledTaskException e) {
                        try {
                            detectedWireless = null;
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    } finally {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Same flow as updateWirelessDevice, but it uses the remote's id directly and sends through
     * remoteAddRequest.
     */
    public Observable<ProgressEvent> updateRemoteController(StatusWarpper status, RemoteControllerModel.RemoteControllerBasic
            remoteControllerBasic) {
        StatusWarpper statusWarpper = status;
        return Observable.<ProgressEvent>create(observableEmitter -> {
                    try {
                        statusWarpper.setStatus(StatusWarpper.Status.IN_PROGRESS);

                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.connecting),
                                0, 2));
                        deviceApi.setProgrammingModeOn();
                        checkIfIsCancel(statusWarpper);

                        observableEmitter.onNext(new ProgressEvent(getResources().getString(R.string.saving),
                                1, 2));
                        WiLessDeviceInfo deviceInfo = new WiLessDeviceInfo();
                        deviceInfo.id = remoteControllerBasic.getId();
                        // Base 16 here too, so "FF" is sent as 255.
                        deviceInfo.serialNumber = Long.parseLong(remoteControllerBasic.getSerialNumber(), 16);
                        deviceInfo.syncCounter = 0;
                        char errCode = deviceApi.remoteAddRequest(deviceInfo);
                        if (errCode != '1') {
                            {
                                observableEmitter.onError(ConfigurationLoadStatusException.createForAddDeviceErrorCode(errCode));
                            }
                        } else {
                            checkIfIsCancel(statusWarpper);
                            deviceApi.setDiagnosticModeOn();
                            observableEmitter.onComplete();
                        }
                    } catch (CanceledTaskException e) {
                        try {
                            detectedWireless = null;
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        observableEmitter.onError(e);
                    } finally {
                        try {
                            deviceApi.setDiagnosticModeOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
