/*
 * Enumerates the reaction modes, each tied to a numeric code, a position in a GUI list and the
 * device types it is listed for. The static valueOf(int) turns a code back into its constant, and
 * getValue goes the other way.
 */
package pl.obdafen.cpxlib.devices;

import com.annimon.stream.Stream;

public enum ReactionMode {

    /**
     * INSTANT and ARMING_DISARMING_BY_STATE_CHANGE leave out CPX200NW. The modes from PERIMETER
     * through NIGHT_WITH_PREALARM list four types or fewer, and the last two list CPX230NWB alone.
     */
    INSTANT(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 0, 0),
    DELAY(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 1, 1),
    N24H_BURGLARY(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 2, 2),
    ARMING_DISARMING(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 3, 3),
    N24H_TAMPER(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 4, 4),
    INTERIOR_DELAY(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 5, 5),
    N24H_BURGLARY_SILENT(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 6, 6),
    N24H_FIRE(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 7, 7),
    PERIMETER(new DeviceType[]{DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 8, 8),
    PERIMETER_EXIT(new DeviceType[]{DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 9, 9),
    N24H_GAS(new DeviceType[]{DeviceType.CPX200NW, DeviceType.CPX200NWB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 10, 10),
    N24H_WATER_LEAKAGE(new DeviceType[]{DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 11, 11),
    NIGHT_BYPASSED(new DeviceType[]{DeviceType.CPX230NWB}, 12, 12),
    NIGHT_WITH_PREALARM(new DeviceType[]{DeviceType.CPX230NWB}, 13, 13),
    ARMING_DISARMING_BY_STATE_CHANGE(new DeviceType[]{DeviceType.CPX200N, DeviceType.CPX200NWB, DeviceType.CPX200NB, DeviceType.CPX220NWB, DeviceType.CPX230NWB}, 14, 14);
    private DeviceType[] deviceTypes;
    private int value;
    /**
     * In every constant this equals value, 0 through 14 in declaration order.
     */
    private int positionInGui;

    public DeviceType[] getDeviceTypes() {
        return this.deviceTypes;
    }

    public int getValue() {
        return this.value;
    }

    public int getPositionInGui() {
        return this.positionInGui;
    }

    /**
     * Overloads the built-in valueOf(String) to look up a constant by code instead of by name.
     * findSingle yields an empty Optional when nothing matches, and that becomes null. For
     * example, valueOf(8) gives PERIMETER and valueOf(15) gives null. All fifteen codes are
     * distinct, so it never meets two matches.
     */
    public static ReactionMode valueOf(int val) {
        return (ReactionMode) Stream.of(values()).filter(rm -> {
            return rm.value == val;
        }).findSingle().orElse((null));
    }

    private ReactionMode(DeviceType[] deviceTypes, int value, int positionInGui) {
        this.deviceTypes = deviceTypes;
        this.value = value;
        this.positionInGui = positionInGui;
    }
}
