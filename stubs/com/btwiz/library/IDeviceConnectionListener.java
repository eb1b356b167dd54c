/*
 * Stand-in for the com.btwiz.library library, which no registry serves: what BTWiz reports when a
 * client connection attempt ends. Called on the connecting thread, not the main thread.
 */
package com.btwiz.library;

public interface IDeviceConnectionListener {

    void onConnectSuccess(BTSocket socket);

    void onConnectionError(Exception ex, String message);
}
