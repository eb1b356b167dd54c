/*
 * Maps the three behaviours for arming when partitions are not ready to a numeric index and a pair
 * of failure flags, and two static lookups turn either form back into a constant. Both lookups
 * fall back to ARM_WITHOUT_CONFIRMATION when nothing matches.
 */
package pl.obdafen.cpxlib.models.systemoption;

public enum WhenPartitionsSystemAreNotReady {
    ARM_WITHOUT_CONFIRMATION(0, false, false),
    CONFIRM_ARMING(1, true, false),
    PREVENT_ARMING(2, true, true);

    private final int index;
    private final boolean armPreventionOnFailure;
    private final boolean armImpossibleOnFailure;

    WhenPartitionsSystemAreNotReady(int index, boolean armPreventionOnFailure, boolean armImpossibleOnFailure) {
        this.index = index;
        this.armPreventionOnFailure = armPreventionOnFailure;
        this.armImpossibleOnFailure = armImpossibleOnFailure;
    }

    public boolean isArmPreventionOnFailure() {
        return armPreventionOnFailure;
    }

    public boolean isArmImpossibleOnFailure() {
        return armImpossibleOnFailure;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Scans every constant and keeps the last match; each declared pair is unique, so at most one
     * matches. The pair (false, true) matches none and returns ARM_WITHOUT_CONFIRMATION, while
     * (true, true) returns PREVENT_ARMING.
     */
    public static WhenPartitionsSystemAreNotReady getType(boolean armPreventionOnFailure, boolean armImpossibleOnFailure) {
        WhenPartitionsSystemAreNotReady result = ARM_WITHOUT_CONFIRMATION;
        for (WhenPartitionsSystemAreNotReady state : values()) {
            if (state.isArmImpossibleOnFailure() == armImpossibleOnFailure
                    && state.isArmPreventionOnFailure() == armPreventionOnFailure) {
                result = state;
            }
        }
        return result;
    }

    /**
     * Indexes equal declaration order, but the lookup compares the stored index, so reordering
     * constants does not change it; an unknown index such as 5 or -1 yields
     * ARM_WITHOUT_CONFIRMATION.
     */
    public static WhenPartitionsSystemAreNotReady getType(int index) {
        WhenPartitionsSystemAreNotReady result = ARM_WITHOUT_CONFIRMATION;
        for (WhenPartitionsSystemAreNotReady state : values()) {
            if (state.getIndex() == index) {
                result = state;
            }
        }
        return result;
    }
}
