/*
 * Seven states numbered 0 to 6 in the order SYNC, HDB2, HDB1, DA, SA, DTA, CRC. getValue matches
 * each state's ordinal.
 */
package pl.obdafen.cpxlib.snapprotocol;

public enum SnapState {
    SNAP_SYNC_STATE(0),
    SNAP_HDB2_STATE(1),
    SNAP_HDB1_STATE(2),
    SNAP_DA_STATE(3),
    SNAP_SA_STATE(4),
    SNAP_DTA_STATE(5),
    SNAP_CRC_STATE(6);

    private final int value;

    private SnapState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
