package com.norrito.core.services;

/**
 * Defines status of connection.
 */
public class BtStatus {
    /**
     * No any bluetooth connection status.
     */
    public static final int S_NONE = 0;
    /**
     * Connecting with device.
     */
    public static final int S_CONNECTING = 3;
    /**
     * Pairing with device.
     */
    public static final int S_PARING = 2;
    /**
     * Service is connected.
     */
    public static final int S_CONNECTED = 8;

    /**
     * Extra for bluetooth connection status.
     */
    public static final String EXTRA_INT_STATUS = "ExtraBtStatus";

    /**
     * Bluetooth connection operation modes.
     */
    public static final int M_NONE = 0;
    public static final int M_DEBUG = 1;
    public static final int M_PROGRAMMING = 2;

    /**
     * Bluetooth connection operation mode extra.
     */
    public static final String EXTRA_INT_MODE = "ExtraBtMode";

    public static boolean isConnected(int status) {
        return (status & S_CONNECTED) != 0;
    }

    public static boolean isPending(int status) {
        return (status & S_PARING) != 0;
    }

}
