/*
 * Checked exception adding nothing to Exception; only the implicit no-argument constructor.
 */
package pl.obdafen.cpxlib.snapprotocol;

public class AuthorizationExecption extends Exception {
}
