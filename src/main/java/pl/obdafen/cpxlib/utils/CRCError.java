/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package pl.obdafen.cpxlib.utils;

public class CRCError extends Exception {
}
