/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package com.norrito.utils.exception;

public class ReconnectRequiredException extends Exception {
}
