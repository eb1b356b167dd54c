/*
 * Unchecked exception with no message or fields, so it can be thrown without being declared.
 */
package pl.obdafen.cpxlib.utils;

public class LongOpCanceled extends RuntimeException {
}
