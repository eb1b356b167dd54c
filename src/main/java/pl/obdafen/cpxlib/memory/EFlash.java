package pl.obdafen.cpxlib.memory;

/**
 * Layout constants of the panel's configuration flash.
 */
public final class EFlash {
    /** Value of erased flash. */
    public static final int DEFAULT_MAP_MEMORY_EMPTY_VALUE = 0xFF;
    /** Pointer that points nowhere. */
    public static final long DEFAULT_PTR_NULL = 0xFFFFFFFFL;
    public static final long DEFAULT_VERSION_VALUE = 1;
    /** Address of the first configuration block; ConfigChoice lies below it, at 0. */
    public static final int FIRST_BLOCK_ADDR = 0x200;
    /** Begin/end pairs of the eleven parameter types that follow the five header fields. */
    public static final int BLOCK_START_DATA_LEN = 11 * 8;
    /** Size of the panel's write buffer. */
    public static final int CONST_DEVICE_BUFFER_SIZE = 256;

    private EFlash() {
    }
}
