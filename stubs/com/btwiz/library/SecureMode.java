/*
 * Stand-in for the com.btwiz.library library, which no registry serves: whether the RFCOMM link is
 * opened as a secure (authenticated) or an insecure socket.
 */
package com.btwiz.library;

public enum SecureMode {
    SECURE, INSECURE
}
