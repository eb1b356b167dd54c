/*
 * Enumerates Bluetooth commands, each paired with a fixed integer index from 0 to 13, and maps an
 * integer back to its constant.
 */
package com.norrito.model;

public enum BluetoothCommand {
	DOWNLOAD_CONFIGURATION(0), DOWNLOAD_EVENTS(1), START_IO(2), START_LOG(3), UPLOAD_CONFIGURATION(4), RESET_CONNECTION(5),
	UPLOAD_FIRMWARE(6), DETECT_WIRELESS_DEVICE(7), CANCEL(8), SEND_DEBUG(9), DELETE_DEVICE(10), UPDATE_DEVICE(11), DELETE_REMOTE_CONTROLLER(12),
	UPDATE_REMOTE_CONTROLLER(13);

	private final int index;

	BluetoothCommand(int index){
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Scans every constant in turn; an index with no constant, such as 14 or -1, yields null, so
	 * callers must check for it.
	 */
	public static BluetoothCommand valueOf(int index) {
		for( BluetoothCommand cmd : BluetoothCommand.values() ) {
			if( cmd.getIndex() == index ) return cmd;
		}
		return null;
	}
}
