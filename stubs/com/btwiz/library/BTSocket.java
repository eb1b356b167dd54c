/*
 * Stand-in for the com.btwiz.library library, which no registry serves: a connected RFCOMM socket.
 */
package com.btwiz.library;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BTSocket {

    private final BluetoothSocket socket;

    public BTSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    public BluetoothSocket getBluetoothSocket() {
        return socket;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
