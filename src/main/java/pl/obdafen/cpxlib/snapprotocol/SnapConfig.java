/*
 * Named integer constants for SNAP framing: addresses, sync byte, header bits, masks, CRC8
 * polynomial and sizes, each read through getValue. The byte cast on SNAP_SOURCE_ADDRESS still
 * yields 1.
 */
package pl.obdafen.cpxlib.snapprotocol;

public enum SnapConfig {
    SNAP_DESTINATION_ADDRESS(0x03),
    SNAP_SOURCE_ADDRESS((byte) 0x01),
    SNAP_SYNC(0x54), //'T'
    SNAP_HDB2(0x50),
    SNAP_REQUEST_MASK(0x3),
    SNAP_HDB2_MASK(0xFC), // 252
    SNAP_HDB1(0x30),
    SNAP_HDB1_MASK(0xF0), // 240
    SNAP_LEN_MASK(0xF), // 15
    SNAP_CRC8_POLY(0x18),
    SNAP_MAX_DTA_SIZE(256),
    SNAP_HEADER_SIZE(0x05),
    SNAP_MIN_PACKET_SIZE(0x06),
    SNAP_LAST_LINEAR(0x8);

    private final int value;

    private SnapConfig(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
