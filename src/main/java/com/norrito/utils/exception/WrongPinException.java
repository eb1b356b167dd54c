/*
 * Unchecked exception; the no-argument form leaves the message null.
 */
package com.norrito.utils.exception;

public class WrongPinException extends RuntimeException {

    public WrongPinException(String format) {
        super(format);
    }

    public WrongPinException() {

    }
}
