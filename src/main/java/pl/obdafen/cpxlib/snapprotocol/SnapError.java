/*
 * Lists result codes, negative for failures, 0 for OK and positive for other outcomes. A map
 * filled once when the class loads turns a raw int back into its constant.
 */
package pl.obdafen.cpxlib.snapprotocol;

import java.util.HashMap;
import java.util.Map;

public enum SnapError {
    NAK(-4),
    PIN_WRONG( -3),
    TIMEOUT(-2),
    UNKNOWN( -1),
    OK( 0),
    TERMINATE(1),
    NONE(2);

    private static Map<Integer, SnapError> map = new HashMap<Integer, SnapError>();

    private final int value;

    static {
        for (SnapError _enum : SnapError.values()) {
            map.put(_enum.value, _enum);
        }
    }

    private SnapError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the generated valueOf(String). An int with no constant, such as 3 or -5, returns
     * null.
     */
    public static SnapError valueOf(int value) {
        return map.get(value);
    }
}
