/*
 * Checked exception that carries a caller-supplied message and adds no other state.
 */
package pl.obdafen.cpxlib.utils;

public class AccessException extends Exception {

    public AccessException(String message) {
        super(message);
    }
}
