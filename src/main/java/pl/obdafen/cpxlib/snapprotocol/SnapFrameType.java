/*
 * Numbers four frame kinds from 0 to 3, two requests and two responses. getValue gives the number
 * for each kind.
 */
package pl.obdafen.cpxlib.snapprotocol;

public enum SnapFrameType {
    SNAP_NO_ACK_REQUEST(0),
    SNAP_ACK_REQUEST(1),
    SNAP_ACK_RESPONSE(2),
    SNAP_NAK_RESPONSE(3);

    private final int value;

    private SnapFrameType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
