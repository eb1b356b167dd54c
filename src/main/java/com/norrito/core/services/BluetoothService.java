/*
 * Runs an Android service that drives a Bluetooth device. It turns start intents into commands,
 * runs each one as an RxJava stream on the io scheduler through the inherited util, and reports
 * progress, errors and results as broadcast intents keyed by the action strings below. When the
 * link isn't ready, the command is parked in commandData and continueSetup is called.
 * onConnectionSuccess then replays it with wasReconnect true, while onConnectionError turns it
 * into an error broadcast. Raw diagnostic bytes flow through DiagnosticParser into frames and
 * packets, which bound clients read through the IDiagnosticProvider binder.
 */
package com.norrito.core.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.norrito.controller.activities.MainActivity;
import com.norrito.model.BluetoothCommand;
import com.norrito.model.BluetoothCommandData;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.model.UploadConfigData;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.ProgressMessageTranslator;
import com.norrito.utils.exception.ConfigurationLoadStatusException;
import com.norrito.utils.exception.ReconnectRequiredException;
import com.norrito.utils.exception.WrongPinException;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;

import pl.obdafen.cpxlib.deviceapi.DeviceApi;
import pl.obdafen.cpxlib.diagnostics.DiagnosticDataListener;
import pl.obdafen.cpxlib.models.events.ProgressEvent;
import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;
import pl.obdafen.cpxlib.snapprotocol.AuthorizationExecption;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.InvalidDeviceType;
import pl.obdafen.cpxlib.utils.Logger;
import pl.obdafen.cpxlib.utils.ProgressMesseageEnume;
import pl.obdafen.cpxlib.utils.StatusWarpper;

/**
 * util, taskStatus, diagnosticDataListener, continueSetup and setupDeviceList come from the
 * superclass. This class adds command dispatch, result broadcasting and diagnostic frame parsing
 * on top of them.
 */
public class BluetoothService extends BluetoothConnectionService {
	/**
	 * Two-byte frame start that reduce scans for: FRAME_BEGIN_1 must be followed directly by
	 * FRAME_BEGIN_2.
	 */
	private static int FRAME_BEGIN_1 = 0x5a;
	private static int FRAME_BEGIN_2 = 0xa5;
	// One sub-second tick = 10 milliseconds
	private static long TIME_BASE = new Date(2000 - 1900, 0, 2).getTime(); // milliseconds

    /**
     * Carries two kinds of value: a JSON string for uploadConfiguration and a raw byte array for
     * uploadFirmware.
     */
    public static final String UPLOAD_CONFIG_DATA = "UploadConfigData";
	public static final String DETECTED_WIRELESS_DEVICE = "DetectedWirelessDevice";
	public static final String DELETE_WIRELESS_DEVICE = "DeleteWirelessDevice";

	public static final String DETECT_WIRELESS_DEVICE = "BtDetectWirelessDevice";

	public static final String FIRMWARE_UPLOAD = "FirmwareBT";

	public static final String DIAGNOSTIC_UPDATE = "BluetoothUpdate";
	/**
	 * Broadcast by onData only when a newly queued packet has moved lastEvent forward.
	 */
	public static final String DIAGNOSTIC_LOG_UPDATE = "BluetoothLogUpdate";

    /**
     * Progress events flagged EVENTS_BLOCK use this action and go through LocalBroadcastManager
     * instead of a global broadcast.
     */
    public static final String EVENT_DOWNLOAD = "EventDownloadBT";
	public static final String CONFIGURATION_DOWNLOAD = "ConfigurationDownloadBT";

    public static final String CONFIGURATION_UPLOAD = "ConfigurationUploadBT";

	public static final String CONFIGURATION_STATUS = "ConfigStatus";
	public static final String CONFIGURATION_MESSAGE = "StatusMsg";
	public static final String CONFIGURATION_PROGRESS = "Progress";
	public static final String CONFIGURATION_PROGRESS_MAX = "ProgressMax";
	public static final String CONFIGURATION_PIN = "ConfigurationPin";
	public static final String DEVICE_DATA = "DeviceData";
	/**
	 * The caller's message id is echoed back in result intents so the caller can match replies to
	 * requests.
	 */
	public static final String ID = "messageID";
	public static final int NONE_ID = -1;
    /**
     * Holds a BluetoothCommand ordinal. The default of -1 matches no ordinal, so handleCommand
     * does nothing for an intent without it.
     */
    public static final String COMMAND = "Command";
	private static final int DEFAULT_COMMAND_ORDINAL = -1;
	private static final String TAG = "SNAP";
	private static final String TAG_DATA = "SNAP_DTA";
	private static final String ACTION_GET_STATUS = "BtGetStatus";
	private static final String ACTION_TOGGLE_STATUS = "BtToggleStatus";

    /**
     * The single command waiting for a connection. A newer parked command overwrites an older one.
     */
    private BluetoothCommandData commandData;
	/**
	 * Only the configuration-download subscription is kept here, so onDestroy can dispose it.
	 */
	private Disposable work = null;
	Gson gson = new Gson();
	/**
	 * Set by the binder's cancel and cleared by newOperation, except on replays. Error and
	 * completion callbacks check it first so that a cancelled run reports CANCEL whatever the
	 * error was.
	 */
	private boolean isCanceled = false;

	public BluetoothService() {
		// The superclass delivers raw bytes to this listener, and the same object serves as the
		// lock guarding packets.
		diagnosticDataListener = new DiagnosticParser();
	}

	@Override
	public void onCreate() {
		Logger.i(TAG, "create bt service start");
		super.onCreate();

		Logger.i(TAG, "create bt service done");

		testDataInput();
	}

	@Override
	public void onDestroy() {
		Logger.i(TAG, "destroy bt service begin");
		// Disposing before super.onDestroy stops the download callbacks from broadcasting or
		// calling stopSelf on a dying service.
		try {
			if(work!=null) {
				work.dispose();
			}
			super.onDestroy();
		}finally {
			Logger.i(TAG, "destroy bt service end");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// restore if killed
		if (intent == null)
			return Service.START_STICKY;

		String action = intent.getAction();
		if (ACTION_GET_STATUS.equals(action)) {
			sendBtStatus();
			return Service.START_NOT_STICKY;
		}

		if (ACTION_TOGGLE_STATUS.equals(action)) {
			// The two reads use different defaults. With no ExtraBtStatus extra, a connected link
			// is closed (default 0), while a disconnected one goes to continueSetup (default 8).
			if (util.isConnected() && !BtStatus.isConnected(intent.getIntExtra("ExtraBtStatus", 0))) {
				try {
					util.close();
					sendBtStatus();
					// stopSelf(startId) stops the service only if no newer start request has
					// arrived since.
					stopSelf(startId);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
                if (BtStatus.isConnected(intent.getIntExtra("ExtraBtStatus", 8))) {
					continueSetup();
				}
				// ExtraBtMode 1, set through createConnectIntent's mode, switches the device into
				// diagnostic mode once connected.
				if(util.isConnected() && intent.getIntExtra("ExtraBtMode", 0) == 1) {
					try {
						util.setDiagnosticModeOn();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return Service.START_STICKY;
		}

		int command = intent.getIntExtra(COMMAND,DEFAULT_COMMAND_ORDINAL);

		handleCommand(command,intent, false);
		return Service.START_STICKY;
	}

	private void sendBtStatus() {
		// 8 = connected, 3 = connecting, 2 = pairing, 0 = disconnected
		int status = util.isConnected() ? 8 : util.isConnecting() ? 3 : util.isPairing() ? 2 : 0;
		
		Intent intent = new Intent("BluetoothConnectionStateBroadcast");
		intent.putExtra("ExtraBtStatus", status);
		sendBroadcast(intent);
	}

	/**
	 * The independent ifs still run at most one branch, because ordinals are distinct. On a
	 * replay, wasReconnect true skips newOperation so the restored taskStatus is kept. START_LOG
	 * and CANCEL never create a new status.
	 */
	private void handleCommand(int command,Intent intent, boolean wasReconnect) {
		if (command == BluetoothCommand.DOWNLOAD_CONFIGURATION.ordinal()) {
			newOperation(wasReconnect);
			downloadConfiguration(intent, wasReconnect);
		}

		if (command == BluetoothCommand.UPLOAD_CONFIGURATION.ordinal()) {
			newOperation(wasReconnect);
			uploadConfiguration(intent, wasReconnect);
		}
		if (command == BluetoothCommand.DOWNLOAD_EVENTS.ordinal()) {
			newOperation(wasReconnect);
			downloadEvents(intent, wasReconnect);
		}
		if (command == BluetoothCommand.UPLOAD_FIRMWARE.ordinal()) {
			newOperation(wasReconnect);
			uploadFirmware(intent, wasReconnect);
		}
		if (command == BluetoothCommand.DETECT_WIRELESS_DEVICE.ordinal()) {
			newOperation(wasReconnect);
			detectWirelessDevice(intent, wasReconnect);
		}
		if (command == BluetoothCommand.DELETE_DEVICE.ordinal()) {
			newOperation(wasReconnect);
			deleteWirelessDevice(intent, wasReconnect);
		}
		if (command == BluetoothCommand.UPDATE_DEVICE.ordinal()) {
			newOperation(wasReconnect);
			updateWirelessDevice(intent, wasReconnect);
		}
		if (command == BluetoothCommand.DELETE_REMOTE_CONTROLLER.ordinal()) {
			newOperation(wasReconnect);
			deleteRemoteController(intent, wasReconnect);
		}
		if (command == BluetoothCommand.UPDATE_REMOTE_CONTROLLER.ordinal()) {
			newOperation(wasReconnect);
			updateRemoteController(intent, wasReconnect);
		}
		if (command == BluetoothCommand.START_LOG.ordinal()) {
			turnOfDialog(intent, wasReconnect);
		}
		if(command == BluetoothCommand.CANCEL.ordinal()) {
			cancelOperation();
		}
	}

	/**
	 * Marks the running operation's status object CANCEL, which its stream still holds, then
	 * installs a fresh one so later work doesn't start cancelled. Unlike cancel, it neither sets
	 * isCanceled nor stops the service.
	 */
	private void cancelOperation() {
		if(taskStatus != null) {
			taskStatus.setStatus(StatusWarpper.Status.CANCEL);
		}
		taskStatus = new StatusWarpper();
	}

	private void newOperation(boolean wasReconnect) {
		if(!wasReconnect) {
			isCanceled = false;
			taskStatus = new StatusWarpper();
			taskStatus.setStatus(StatusWarpper.Status.IN_PROGRESS);
		}
	}

	/**
	 * Switches diagnostics on when connected. Otherwise it parks START_LOG so onConnectionSuccess
	 * retries with wasReconnect true.
	 */
	private void turnOfDialog(Intent intent,boolean wasReconnect) {
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			try {
				util.setDiagnosticModeOn();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			commandData = new BluetoothCommandData(BluetoothCommand.START_LOG.ordinal(), intent);
			continueSetup();
		}
	}

	protected void detectWirelessDevice(Intent intent, boolean wasReconnect) {
		// Captures the current status before any reconnect. The parked command carries it, and
		// onConnectionSuccess copies it back into taskStatus before the replay.
		StatusWarpper tempTask = taskStatus;
		// wasReconnect bypasses the isConnected test because the replay comes straight from
		// onConnectionSuccess.
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			int msgID = intent.getIntExtra(ID, NONE_ID);
			// On completion the result is read from BluetoothUtil.getDetectedWireless rather than
			// from the stream items, which only report progress.
			util.detectWirelessDevice(tempTask).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(DETECT_WIRELESS_DEVICE, x, msgID),
							e -> sendError(DETECT_WIRELESS_DEVICE, e, msgID),
							() -> sendWirelessDetected(DETECT_WIRELESS_DEVICE, BluetoothUtil.getDetectedWireless(), msgID));


		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.DETECT_WIRELESS_DEVICE.ordinal(), intent);
			continueSetup();
			commandData.setTaskStatus(tempTask);
		}
	}

	protected void deleteWirelessDevice(Intent intent, boolean wasReconnect) {
		StatusWarpper tempTask = taskStatus;
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			int msgID = intent.getIntExtra(ID, NONE_ID);
			// The DEVICE_DATA JSON is parsed with Gson for the device call, and the same string is
			// echoed back in the success broadcast.
			String jsonDeviceData = intent.getStringExtra(DEVICE_DATA);
			WirelessDetectorModel.WirelessDetector wireless = gson.fromJson(jsonDeviceData, WirelessDetectorModel.WirelessDetector.class);
			util.deleteWirelessDevice(tempTask,wireless).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(DELETE_WIRELESS_DEVICE, x, NONE_ID),
							e -> sendError(DELETE_WIRELESS_DEVICE, e, NONE_ID),
							() -> sendDeleteWirelessDevice(DELETE_WIRELESS_DEVICE, jsonDeviceData));
		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.DELETE_DEVICE.ordinal(), intent);
			continueSetup();
			commandData.setTaskStatus(tempTask);
		}
	}

	protected void deleteRemoteController(Intent intent, boolean wasReconnect) {
		StatusWarpper tempTask = taskStatus;
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			int msgID = intent.getIntExtra(ID, NONE_ID);
			String jsonDeviceData = intent.getStringExtra(DEVICE_DATA);
			RemoteControllerModel.RemoteControllerBasic wireless = gson.fromJson(jsonDeviceData, RemoteControllerModel.RemoteControllerBasic.class);
			util.deleteRemoteController(tempTask,wireless).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(DELETE_WIRELESS_DEVICE, x, msgID),
							e -> sendError(DELETE_WIRELESS_DEVICE, e, msgID),
							() -> sendDeleteWirelessDevice(DELETE_WIRELESS_DEVICE, jsonDeviceData));
		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.DELETE_REMOTE_CONTROLLER.ordinal(), intent);
			continueSetup();
			commandData.setTaskStatus(tempTask);
		}
	}

	protected void updateWirelessDevice(Intent intent, boolean wasReconnect) {
		StatusWarpper tempTask = taskStatus;
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			int msgID = intent.getIntExtra(ID, NONE_ID);
			String jsonDeviceData = intent.getStringExtra(DEVICE_DATA);
			WirelessDetectorModel.WirelessDetector wireless = gson.fromJson(jsonDeviceData, WirelessDetectorModel.WirelessDetector.class);
			// Updates report under the literal action "UpdateDevice" and reuse
			// sendDeleteWirelessDevice for their success broadcast.
			util.updateWirelessDevice(tempTask,wireless).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress("UpdateDevice", x, msgID),
							e -> sendError("UpdateDevice", e, msgID),
							() -> sendDeleteWirelessDevice("UpdateDevice", jsonDeviceData));
		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.UPDATE_DEVICE.ordinal(), intent);
			continueSetup();
			commandData.setTaskStatus(tempTask);
		}
	}

	protected void updateRemoteController(Intent intent, boolean wasReconnect) {
		StatusWarpper tempTask = taskStatus;
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			String jsonDeviceData = intent.getStringExtra(DEVICE_DATA);
			int msgID = intent.getIntExtra(ID, NONE_ID);
			RemoteControllerModel.RemoteControllerBasic wireless = gson.fromJson(jsonDeviceData, RemoteControllerModel.RemoteControllerBasic.class);
			util.updateRemoteController(tempTask, wireless).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress("UpdateDevice", x, msgID),
							e -> sendError("UpdateDevice", e, msgID),
							() -> sendDeleteWirelessDevice("UpdateDevice", jsonDeviceData));
		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.UPDATE_REMOTE_CONTROLLER.ordinal(), intent);
			continueSetup();
			commandData.setTaskStatus(tempTask);
		}
	}

	/**
	 * Resets the shared taskStatus to NONE, then broadcasts the device JSON with SUCCESS under the
	 * given action.
	 */
	private void sendDeleteWirelessDevice(String intentAction, String jsonDeviceData) {
		taskStatus.setStatus(StatusWarpper.Status.NONE);
		Intent intent = new Intent(intentAction);
		intent.putExtra(DEVICE_DATA, jsonDeviceData);
		intent.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.SUCCESS.ordinal());

		sendBroadcast(intent);
	}

	/**
	 * When nothing was detected (null), no broadcast is sent and taskStatus is left as it was.
	 */
	private void sendWirelessDetected(String intentAction, String jsonDetectedData, int msgID) {
		if (jsonDetectedData != null) {
			taskStatus.setStatus(StatusWarpper.Status.NONE);
			Intent intent = new Intent(intentAction);
			intent.putExtra(DETECTED_WIRELESS_DEVICE, jsonDetectedData);
			intent.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.SUCCESS.ordinal());
			intent.putExtra(ID,msgID);

			sendBroadcast(intent);
		}
	}

	/**
	 * The firmware bytes are read from the UPLOAD_CONFIG_DATA extra. Success and failure both go
	 * to FIRMWARE_UPLOAD with NONE_ID.
	 */
	protected void uploadFirmware(Intent intent, boolean wasReconnect) {
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			byte[] firmware = intent.getByteArrayExtra(UPLOAD_CONFIG_DATA);

			util.uploadFirmware(firmware).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(FIRMWARE_UPLOAD, x, NONE_ID),
							e -> sendError(FIRMWARE_UPLOAD, e, NONE_ID),
							() -> sendStatus(FIRMWARE_UPLOAD, ConfigurationLoadStatus.SUCCESS));

		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.UPLOAD_FIRMWARE.ordinal(), intent);
			continueSetup();
		}
	}


	protected void downloadEvents(Intent intent, boolean wasReconnect) {
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			String configPin = intent.getStringExtra(CONFIGURATION_PIN);

			// Progress items are routed by type: EVENTS_BLOCK items go to EVENT_DOWNLOAD, the rest
			// to CONFIGURATION_DOWNLOAD. Completion reports EVENTS_READY.
			util.downloadEvents(configPin).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(x.is(ProgressEvent.EVENTS_BLOCK) ? EVENT_DOWNLOAD : CONFIGURATION_DOWNLOAD, x, NONE_ID),
							e -> sendError(CONFIGURATION_DOWNLOAD, e, NONE_ID),
							() -> sendResult(CONFIGURATION_DOWNLOAD, ConfigurationLoadStatus.EVENTS_READY));

		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.DOWNLOAD_EVENTS.ordinal(), intent);
			continueSetup();
		}
	}

	/**
	 * The order of checks decides the status. A wrong PIN reports INVALID_PIN and leaves the
	 * service running so the user can retry. Otherwise cancellation beats every error type. A
	 * ConfigurationLoadStatusException supplies its own status, anything else becomes ERROR, and
	 * in all these cases the service stops.
	 */
	private void sendError(String intentAction, Throwable err, int msgID) {
		taskStatus.setStatus(StatusWarpper.Status.NONE);
		// TODO Separtion of causes
		if(err instanceof WrongPinException) {
			util.sendStatus(intentAction, ConfigurationLoadStatus.INVALID_PIN,msgID);
		}else {
			if (isCanceled)
				util.sendStatus(intentAction, ConfigurationLoadStatus.CANCEL,msgID);
			else if(err instanceof DeviceApi.BadFirmwareException) {
				util.sendStatus(intentAction, ConfigurationLoadStatus.BAD_FIRMWARE_ERROR,msgID);
			}else if(err instanceof ConfigurationLoadStatusException) {
				ConfigurationLoadStatusException ex = (ConfigurationLoadStatusException) err;
				util.sendStatus(intentAction, ex.getStatus(),msgID);
			}else
				util.sendStatus(intentAction, ConfigurationLoadStatus.ERROR,msgID);
			stopSelf();
		}
	}

	private void sendResult(String intentAction, ConfigurationLoadStatus result) {
		util.sendStatus(intentAction, result, NONE_ID);
	}

	protected void uploadConfiguration(Intent intent, boolean wasReconnect) {
		if (!util.isDeviceApiNull() && (util.isConnected() || wasReconnect)) {
			UploadConfigData configData = extractUploadConfigData(intent);
			String configPin = intent.getStringExtra(CONFIGURATION_PIN);

			// The error handler checks isCanceled first. WrongPinException and
			// AuthorizationExecption both map to INVALID_PIN. Unlike sendError, it neither resets
			// taskStatus nor stops the service.
			util.uploadConfiguration(configPin, configData).
					subscribeOn(Schedulers.io())
					.subscribe(x -> sendProgress(CONFIGURATION_UPLOAD, x, NONE_ID),
							e -> {
								if(isCanceled) {
									Intent iError = new Intent(CONFIGURATION_UPLOAD);
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.CANCEL.ordinal());
									sendBroadcast(iError);
								} else if (e instanceof WrongPinException || e instanceof AuthorizationExecption) {
									Intent iError = new Intent(CONFIGURATION_UPLOAD);
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.INVALID_PIN.ordinal());
									sendBroadcast(iError);
								}else if(e instanceof InvalidDeviceType) {
									Intent iError = new Intent(CONFIGURATION_UPLOAD);
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.INVALID_DEVICE_TYPE.ordinal());
									sendBroadcast(iError);
								} else{
									util.sendUploadConfigurationError();
								}
							});

		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.UPLOAD_CONFIGURATION.ordinal(), intent);
			continueSetup();
		}
	}

    /**
     * Gson turns the JSON extra into UploadConfigData. A missing extra yields a null string, which
     * Gson returns as null.
     */
    protected UploadConfigData extractUploadConfigData(Intent intent) {
        String configJSON = intent.getStringExtra(UPLOAD_CONFIG_DATA);
        return new Gson().fromJson(configJSON, UploadConfigData.class);
    }

    protected void downloadConfiguration(Intent intent, boolean wasReconnect) {
		// Unlike the other commands, this test requires a live connection even on a replay.
		if (!util.isDeviceApiNull() && util.isConnected()) {
			final String configPin = intent.getStringExtra(CONFIGURATION_PIN);
			work = util.loadConfiguration(configPin).
					subscribeOn(Schedulers.io())
					.subscribe(x -> {
								sendProgress(CONFIGURATION_DOWNLOAD, x, NONE_ID);
							},
							e -> {
								if(isCanceled) {
									Intent iError = new Intent(CONFIGURATION_DOWNLOAD);
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.CANCEL.ordinal());
									sendBroadcast(iError);
									stopSelf();
									return;

								}
							    // A ReconnectRequiredException on the first attempt parks the
							    // command and reconnects. On the replay, wasReconnect is true, so
							    // the same error falls through to the error broadcast instead of
							    // looping.
							    if(!wasReconnect && e instanceof ReconnectRequiredException){
							        // ignore this error but reconnect
                                    commandData = new BluetoothCommandData(BluetoothCommand.DOWNLOAD_CONFIGURATION.ordinal(), intent);
                                    continueSetup();
                                    return;
                                }
								// A wrong PIN broadcasts INVALID_PIN without stopSelf so a retry
								// can follow. Every other error stops the service.
								if (e instanceof WrongPinException) {
									Intent iError = new Intent(CONFIGURATION_DOWNLOAD);
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.INVALID_PIN.ordinal());
									sendBroadcast(iError);							} else{
									util.sendDownloadConfigurationError();
									stopSelf();
								}
							},
							() -> {
								// Clears the finished subscription, then reports CANCEL or SUCCESS
								// depending on isCanceled before stopping.
								work = null;
								Intent iError = new Intent(CONFIGURATION_DOWNLOAD);
								if(isCanceled) {
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.CANCEL.ordinal());
								}else {
									iError.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.SUCCESS.ordinal());
								}
								sendBroadcast(iError);
								stopSelf();
							});
		} else {
			commandData = new BluetoothCommandData(BluetoothCommand.DOWNLOAD_CONFIGURATION.ordinal(), intent);
			continueSetup();
		}
	}

	private void sendStatus(String intentAction, ConfigurationLoadStatus status) {
		Intent iError = new Intent(intentAction);
		iError.putExtra(CONFIGURATION_STATUS, status.ordinal());
		sendBroadcast(iError);
	}

	/**
	 * Picks the message in order of precedence. The explicit message comes first, and a resource
	 * id is translated only when it is null, but any progress enum other than NONE overrides both.
	 * For example, a message "x" plus a non-NONE enum yields the enum's translation.
	 */
	private void sendProgress(String intentAction, ProgressEvent progress, int msgID) {
		Intent iProgress = new Intent(intentAction);
		String msg = progress.getMessage();
		if(progress.getResId() != null && msg == null) {
			msg = getStringTrans(progress.getResId());
		}
		if(progress.getProgressMessageEnume()!= ProgressMesseageEnume.NONE) {
			msg = getStringTrans(ProgressMessageTranslator.translation(progress.getProgressMessageEnume()));
		}
		iProgress.putExtra(CONFIGURATION_MESSAGE, msg);
		iProgress.putExtra(ID,msgID);
		iProgress.putExtra(CONFIGURATION_PROGRESS, progress.getProgress());
		iProgress.putExtra(CONFIGURATION_PROGRESS_MAX, progress.getMax());
		// EVENTS_READY items additionally carry that status, so the receiver learns the events are
		// ready from the progress intent itself.
		if (progress.is(ProgressEvent.EVENTS_READY)) {
			iProgress.putExtra(CONFIGURATION_STATUS, ConfigurationLoadStatus.EVENTS_READY.ordinal());
		}
		// EVENTS_BLOCK items stay inside the app through LocalBroadcastManager, while all other
		// progress uses a global broadcast.
		if(progress.is(ProgressEvent.EVENTS_BLOCK)) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(iProgress);
		} else
			sendBroadcast(iProgress);
	}
	
	
	/**
	 * Clears commandData before replaying so that a replay that parks the command again starts
	 * clean. It restores the task status captured when the command was parked.
	 */
	@Override
	protected void onConnectionSuccess() {
		if(commandData == null) return;
		int cmd = commandData.getCommand();
		Intent intent = commandData.getIntent();
		taskStatus = commandData.getTaskStatus();
		commandData = null;
		handleCommand(cmd,intent,true);
	}
	
	@Override
	protected void onConnectionError(Throwable err) {
		// With no parked command, the failure only refreshes the device list. Otherwise each
		// command type gets its own ERROR broadcast, and START_LOG gets none.
		Logger.w(TAG,"onConnectionError "+err+"/cmd="+ commandData);
		if(commandData ==null){
            setupDeviceList();
        	return;
		}
		int cmd = commandData.getCommand();
		Intent intent = commandData.getIntent();
		commandData = null;
		if (cmd == BluetoothCommand.DOWNLOAD_CONFIGURATION.ordinal()) {
			util.sendDownloadConfigurationError();
		}
		if (cmd == BluetoothCommand.UPLOAD_CONFIGURATION.ordinal()) {
            util.sendUploadConfigurationError();
		}
		// Firmware and event errors report NONE_ID, while the device commands echo the caller's
		// message id.
		int msgID = intent != null ? intent.getIntExtra(ID, NONE_ID) : NONE_ID;
		if (cmd == BluetoothCommand.UPLOAD_FIRMWARE.ordinal()) {
			util.sendStatus(FIRMWARE_UPLOAD, ConfigurationLoadStatus.ERROR, NONE_ID);
		}
		if (cmd == BluetoothCommand.DOWNLOAD_EVENTS.ordinal()) {
			util.sendStatus(CONFIGURATION_DOWNLOAD, ConfigurationLoadStatus.ERROR, NONE_ID);
		}
		if (cmd == BluetoothCommand.DETECT_WIRELESS_DEVICE.ordinal()) {
			util.sendStatus(DETECT_WIRELESS_DEVICE, ConfigurationLoadStatus.ERROR, msgID);
		}
		if (cmd == BluetoothCommand.DELETE_DEVICE.ordinal() || cmd == BluetoothCommand.DELETE_REMOTE_CONTROLLER.ordinal()) {
			util.sendStatus(DELETE_WIRELESS_DEVICE, ConfigurationLoadStatus.ERROR, msgID);
		}
		if (cmd == BluetoothCommand.UPDATE_DEVICE.ordinal() || cmd == BluetoothCommand.UPDATE_REMOTE_CONTROLLER.ordinal()) {
			util.sendStatus("UpdateDevice", ConfigurationLoadStatus.ERROR, msgID);
		}
    }
	
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

	/**
	 * Binder handed to bound clients. It exposes the queued diagnostic packets, the latest special
	 * packets and a command channel.
	 */
	private final IDiagnosticProvider.Stub mBinder = new IDiagnosticProvider.Stub() {
		@Override
		public int getLog(DiagnosticPacket[] logs, long afterTs) throws RemoteException {
			synchronized (diagnosticDataListener) {
				int counter = 0;
				for(DiagnosticPacket d: packets) {
					if(d.getTs()>afterTs)
						counter++;
				}

				int length = counter;
				if (length > logs.length)
					length = logs.length;

				Iterator<DiagnosticPacket> it = packets.descendingIterator();

				while(it.hasNext() && length>0){
					DiagnosticPacket p = it.next();
					if(p!=null && p.getTs()>afterTs){
						length--;
						logs[length] = p;
					}
				}
				return counter;
			}
		}

		@Override
		public DiagnosticPacket getLastMultiStatus()  {
			return BluetoothService.this.lastMultiStatusPacket;
		}

		@Override
        public DiagnosticPacket getLastDescPacket()  {
            return BluetoothService.this.lastDescPacket;
        }

		@Override
        public DiagnosticPacket getLastStatusPacket()  {
            return BluetoothService.this.lastStatusPacket;
        }


		@Override
		public int[] getPages() throws RemoteException {
			return new int[0];
		}

		@Override
		public DiagnosticPacket[] getPage(int page) throws RemoteException {
			return new DiagnosticPacket[0];
		}

		// Only SEND_DEBUG and CANCEL are acted on. Other commands, and a null result of the
		// lookup, are ignored.
		@Override
		public void send(int command) throws RemoteException {
			BluetoothCommand btCmd = BluetoothCommand.valueOf(command);
			if (btCmd != null)
				switch (btCmd) {
					case SEND_DEBUG:
						testDataInput();
						break;
					case CANCEL:
						cancel();
						break;
				}
		}
	};

	/**
	 * Sets isCanceled so pending callbacks report CANCEL, switches the device into diagnostic mode
	 * (any exception is only printed), and stops the service.
	 */
	private void cancel() {
        isCanceled = true;
		try {
			util.setDiagnosticModeOn();
		} catch (Exception e) {
			e.printStackTrace();
		}
        stopSelf();
	}

	public static Intent createAskStatusIntent(Context ctx) {
		Intent requestService = new Intent(ctx,
				BluetoothService.class);
		requestService.setAction(ACTION_GET_STATUS);
		return requestService;
	}

	public static Intent createToggleStatusIntent(MainActivity ctx) {
		Intent requestService = new Intent(ctx,
				BluetoothService.class);
		requestService.setAction(ACTION_TOGGLE_STATUS);
		return requestService;
	}

	/**
	 * ExtraBtStatus 8 sends onStartCommand down the continueSetup path. The mode extra is added
	 * only when one is given.
	 */
	public static Intent createConnectIntent(MainActivity ctx,Integer mode) {
		Intent requestService = new Intent(ctx,
				BluetoothService.class);
		requestService.setAction(ACTION_TOGGLE_STATUS);
		requestService.putExtra("ExtraBtStatus", 8);
		if(mode!=null)
			requestService.putExtra("ExtraBtMode",(int)mode);
		return requestService;
	}

	/**
	 * The flag selects the command: configuration download when true, event download when false.
	 * Both carry the PIN.
	 */
	public static Intent createDownloadIntent(Context ctx, String configPin, boolean download_configuration) {
		Intent i = new Intent(ctx,BluetoothService.class);
		i.putExtra(CONFIGURATION_PIN,configPin);
		if(download_configuration) {
			i.putExtra(COMMAND, BluetoothCommand.DOWNLOAD_CONFIGURATION.ordinal());
		} else {
			i.putExtra(COMMAND,BluetoothCommand.DOWNLOAD_EVENTS.ordinal());
		}
		return i;
	}

	public static Intent createSetDiagnosticModeIntent(Context ctx) {
		Intent i = new Intent(ctx,BluetoothService.class);
		i.putExtra(COMMAND,BluetoothCommand.START_LOG.ordinal());
		return i;
	}

	private void testDataInput() {
	}

	// reverses the bit order of a byte using a nibble lookup table
	static private int revByte(int inByte)
	{
		long o = 0;

		int i = (inByte >> 4);
		int j = inByte & 0x0f;
		if (i != 0)
			o = (1115552785675988040L >> (((i - 1) * 4))) & 0x0f;
		if (j != 0) {
			// Low nibble 1 is handled separately because its index j-2 would give a negative
			// shift. Other low nibbles take the field masked with 0xf0, which fills the upper half
			// of the result.
			if (j == 0x01)
				o |= 0x80;
			else
				o |= (1115552785675988040L >> (((j - 2) * 4))) & 0xf0;
		}

		return (int) o;
	}

	/**
	 * Holds the packets that are neither description, status nor multi-status. It is guarded by
	 * the diagnosticDataListener lock, and onData trims it to 1000 entries.
	 */
	private ArrayDeque<DiagnosticPacket> packets = new ArrayDeque<DiagnosticPacket>();
    /**
     * The latest packet of each special kind. appendPacket replaces each one on arrival, and they
     * never enter the queue.
     */
    private DiagnosticPacket lastDescPacket = null;
	private DiagnosticPacket lastStatusPacket = null;
	private DiagnosticPacket lastMultiStatusPacket = null;

	/**
	 * Collects bit-reversed bytes in a 1024-byte buffer, then has reduce cut out complete frames,
	 * check their CRC and turn them into DiagnosticPacket objects.
	 */
	private class DiagnosticParser implements DiagnosticDataListener {

		// magic(2b), crc, size, timestamp(4b), ticks, quality, ber, payload type, payload
		private byte [] buffer = new byte[1024];
		/**
		 * Count of pending bytes at the start of buffer. Bytes before it are either unparsed or
		 * part of a frame that isn't complete yet.
		 */
		private int position = 0;

		/**
		 * Timestamp of the newest packet queued in packets. onData compares it before and after
		 * parsing to decide whether to broadcast.
		 */
		private long lastEvent = 0;
		
		@Override
		public void onData(byte[] packet, int offset, int len){
			long lte = lastEvent;
			int max = offset+len;
			int old = position;

			for(int i=offset;i < max; i++) {
				buffer[position++] = (byte)revByte(packet[i]&0xff);
				// Once more than 512 bytes are pending, reduce runs mid-loop to compact the buffer
				// and keep writes inside the 1024-byte array.
				if (position > 512) {
					Log.w(TAG, "packet too big");
					reduce();
				}
			}
			if(Log.isLoggable(TAG_DATA,Log.DEBUG) && position>old){
				StringBuilder b = new StringBuilder();
				for(int i=old;i<position; i++){
					b.append(':');
					// OR-ing with 256 forces three hex digits, and the first is dropped. For
					// example, 0x0a becomes "10a" and then "0a".
					b.append(Integer.toHexString(256|(buffer[i]&0xff)).substring(1));
				}
				Logger.d(TAG_DATA, "packet=" + b);
			}

			// Parsing waits for more than 9 bytes, because reduce needs at least ten bytes from a
			// frame start before it reads the header.
			if (position > 9)
				reduce();
			synchronized (diagnosticDataListener) {
				// Drops the oldest packets under the same lock that getLog uses, so readers never
				// see more than 1000.
				while(packets.size()>1000){
					packets.removeFirst();
				}
			}
			if (lte != lastEvent) {
				sendBroadcast(new Intent(DIAGNOSTIC_LOG_UPDATE));
            }
		}

		/**
		 * Scans for frames starting at start. When the loop ends, i marks the first byte not
		 * consumed, and everything before it is discarded when the buffer is compacted.
		 */
		private void reduce() {
			// hf 0x5a 0xa5
			// crc8 hdr_size - start with 0x18 at checking packet, including crc
			// event_time - see TIME_BASE

			int i;
			int start = 0;

			while (true) {
				// skip garbage
				for(i=start;i<position && (buffer[i]&0xff) !=FRAME_BEGIN_1 ;i++)
					;

				if(start!=i){
					Logger.w(TAG,"diag skip "+(i-start));
				}
				// min frame len, no content
				if(i>=position || i+9>=position)
					break;

				if ((buffer[i+1]&0xff) != FRAME_BEGIN_2) {
					Logger.w(TAG, "DIAG: skip h2");
					// A lone FRAME_BEGIN_1 is skipped along with the byte after it, and the scan
					// resumes there.
					start = i+2;
					continue;
				}
				start = i+2;
				// The CRC byte sits at i+2 and the size byte at i+3. Size counts from the CRC
				// byte, so a frame spans i to i+2+len.
				int crc = buffer[start] & 0xff;
				int len = buffer[i+3] & 0xff;
				// header: size, timestamp(4b), ticks, quality, ber, payload type, plus crc
				if (len < 10) {
					Logger.w(TAG, "DIAG: frame too short, skiping packet");
					// A short size skips only the two magic bytes (start is already i+2), so the
					// scan resumes just after them.
					continue;
				}
				int end = start+len;
				// wait for the rest of the frame
				if(end>position)
					break;
				// The checksum covers len-1 bytes starting at the size byte. A mismatch drops only
				// the magic bytes, and scanning resumes inside the rejected frame.
				if(crc != Common.crc_8(buffer,i+3,len-1,24,0)){
					Logger.e(TAG,"DIAG: Bad CRC, skiping packet");
					continue;
				}

				// The body begins after the size byte and spans len-2 bytes. With len 10 that is 4
				// timestamp bytes plus 4 single-byte fields and an empty payload.
				ByteBuffer bb = ByteBuffer.wrap(buffer, i+4, len-2);
				bb.order(ByteOrder.LITTLE_ENDIAN);

				long devTimestamp = bb.getInt() & 0xFFFFFFFFL;
				int unknown1 = bb.get()&0xff;
				int signalQuality = bb.get() & 0xff;
				int unknown3 = bb.get() & 0xff;
				int format = bb.get() & 0xff;
				byte[] payload = new byte[bb.remaining()];
				bb.get(payload);
				DiagnosticPacket p = new DiagnosticPacket();
				p.setTs(System.currentTimeMillis());
				// Device seconds and ticks are added to TIME_BASE. For example, devTimestamp 60
				// and ticks 5 give TIME_BASE + 60000 + 50 ms.
				p.setDevTs(TIME_BASE + devTimestamp*1000 + unknown1*10);
				p.setSignalQuality(signalQuality);
				p.setSignalBER(unknown3);
				p.setFormat(format);
				p.setBytes(payload);
				Logger.d(TAG, "x:"+p);
				appendPacket(p);
				start = end;
			}
					
			// If everything was consumed or skipped, the buffer simply empties. Otherwise the
			// bytes from i onward move to the front. For example, position 20 and i 14 move 6
			// bytes and leave position 6.
			if(i>=position){
				position = 0;
			}else{
				int pos = position-i;
				
				// shift data to the front
				for(int k=0;k<pos;k++){
					buffer[k]=buffer[k+i];
				}
				
				position=pos;
			}
		}
		
		/**
		 * Checks packet kinds in order: description, then status, then format 0x24, then
		 * everything else. Only the last group is queued and moves lastEvent, so only it triggers
		 * DIAGNOSTIC_LOG_UPDATE.
		 */
		public void appendPacket(DiagnosticPacket p) {
            boolean intDescription = p.hasDescription();
            LogPacket("hasDescription",p);
            if (intDescription) {
                LogPacket("Description",p);
                lastDescPacket = p;
            }else if (p.hasStatus()) {
                LogPacket("Status", p);
                lastStatusPacket = p;
            }else if (p.getFormat() == 0x24) {
                LogPacket("DBG_FORMAT_MULTI_STATUS", p);
                lastMultiStatusPacket = p;
            } else synchronized (diagnosticDataListener) {
                LogPacket("Other", p);
                packets.addLast(p);
                if(p.getTs()>lastEvent)
                    lastEvent = p.getTs();
            }
        }

        private void LogPacket(String s, DiagnosticPacket p) {
        }
	}
}
