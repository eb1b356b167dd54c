/*
 * Pairs each data-size code from 0 to 15 with a byte count. The two static helpers round a
 * requested length up to the smallest entry that can hold it. One helper returns that entry's byte
 * count and the other returns its code, so callers can size a buffer and encode the length from
 * the same lookup.
 */
package pl.obdafen.cpxlib.snapprotocol;

public enum SnapDataSize {
    SNAP_DATA_BYTES_0(0, 0),
    SNAP_DATA_BYTES_1(1, 1),
    SNAP_DATA_BYTES_2(2, 2),
    SNAP_DATA_BYTES_3(3, 3),
    SNAP_DATA_BYTES_4(4, 4),
    SNAP_DATA_BYTES_5(5, 5),
    SNAP_DATA_BYTES_6(6, 6),
    SNAP_DATA_BYTES_7(7, 7),
    SNAP_DATA_BYTES_8(8, 8),
    SNAP_DATA_BYTES_16(9, 16),
    SNAP_DATA_BYTES_32(10, 32),
    SNAP_DATA_BYTES_64(11, 64),
    SNAP_DATA_BYTES_128(12, 128),
    SNAP_DATA_BYTES_256(13, 256),
    SNAP_DATA_BYTES_512(14, 512),
    /**
     * This entry's byte count of 64 equals that of SNAP_DATA_BYTES_64. The helpers stop at the
     * first entry that fits, scanning in declaration order, so they return code 11 for sizes 33 to
     * 64 and never pick this entry.
     */
    SNAP_DATA_BYTES_USER_SPECIFIED(15, 64);

    private final int value;
    private final int size;

    private SnapDataSize(int value, int size) {
        this.value = value;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getValue() {
        return value;
    }

    /**
     * Declaration order is ascending by byte count, so the first entry that fits is the smallest.
     * For example, 10 becomes 16, 8 stays 8 and 0 stays 0. A size above 512 matches nothing and
     * comes back unchanged.
     */
    public static int adjustSnapSize(int size) {
        SnapDataSize[] array = SnapDataSize.values();
        for (SnapDataSize dataSize : array) {
            if (size <= dataSize.getSize()) {
                size = dataSize.getSize();
                break;
            }
        }
        return size;
    }

    /**
     * Uses the same scan but returns the code: 10 gives 9 and 200 gives 13. A size above 512
     * matches nothing and yields 0, the same code as zero bytes.
     */
    public static int adjustSnapIndex(int size) {
        SnapDataSize[] array = SnapDataSize.values();
        int index = 0;
        for (SnapDataSize dataSize : array) {
            if (size <= dataSize.getSize()) {
                index = dataSize.getValue();
                break;
            }
        }
        return index;
    }
}
