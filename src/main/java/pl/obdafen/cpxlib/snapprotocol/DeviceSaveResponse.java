/*
 * Three-constant enum with no fields or methods beyond standard enum ones.
 */
package pl.obdafen.cpxlib.snapprotocol;

public enum DeviceSaveResponse {
    OK,
    ERROR_AUTHORIZATION_REST,
    ERROR
}
