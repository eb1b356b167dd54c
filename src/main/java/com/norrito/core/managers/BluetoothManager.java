/*
 * Holds the Bluetooth devices found during discovery and three connection-phase flags. The
 * connection service adds devices to this list in place and picks one from it by index.
 */
package com.norrito.core.managers;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class BluetoothManager {
    /**
     * The list is returned by reference: callers add to it directly, and its indices are the
     * positions sent with a device-chosen broadcast.
     */
    private List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    private boolean isPairing;
    private boolean isConnecting;
    private boolean isConnected;

    public List<BluetoothDevice> getBluetoothDevices() {
        return bluetoothDevices;
    }

    /**
     * Assigns a new list instead of clearing the old one, so a list obtained earlier from
     * getBluetoothDevices keeps its old contents.
     */
    public void resetDeviceList() {
        bluetoothDevices = new ArrayList<>();
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public boolean isPairing() {
        return isPairing;
    }

    public void setPairing(boolean pairing) {
        isPairing = pairing;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
