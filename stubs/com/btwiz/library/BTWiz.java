/*
 * Stand-in for the com.btwiz.library library, which no registry serves: connects to a device as an
 * RFCOMM client through Android's Bluetooth API, off the main thread.
 */
package com.btwiz.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BTWiz {

    private static final List<BTSocket> sockets = new ArrayList<>();

    private BTWiz() {
    }

    /** Opens and connects the device's RFCOMM socket for uuid; the listener hears the outcome on that thread. */
    public static void connectAsClientAsync(Context context, BluetoothDevice device, IDeviceConnectionListener listener,
                                            SecureMode mode, UUID uuid) {
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = mode == SecureMode.SECURE ? device.createRfcommSocketToServiceRecord(uuid)
                        : device.createInsecureRfcommSocketToServiceRecord(uuid);
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
                socket.connect();
            } catch (Exception e) {
                if (socket != null) {
                    new BTSocket(socket).close();
                }
                listener.onConnectionError(e, "Cannot connect to " + device.getAddress());
                return;
            }
            BTSocket btSocket = new BTSocket(socket);
            synchronized (sockets) {
                sockets.add(btSocket);
            }
            listener.onConnectSuccess(btSocket);
        }, "BTWiz-connect").start();
    }

    /** Closes the sockets this class opened. */
    public static void cleanup(Context context) {
        synchronized (sockets) {
            for (BTSocket socket : sockets) {
                socket.close();
            }
            sockets.clear();
        }
    }
}
